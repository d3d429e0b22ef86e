package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Removes entries from a zip that is not split by copying every kept entry into a temporary file,
 * rewriting the central directory there, and then swapping that file in for the original.
 */
public final class RemoveEntryAction extends DataSource2
{
    public final ZipModel zipModel;
    public final Analytics writer;

    public RemoveEntryAction(final ZipModel zipModel, final Analytics writer, final CacheHelper progressMonitor)
    {
        super(progressMonitor);
        this.zipModel = zipModel;
        this.writer = writer;
    }

    /**
     * Replace [file] that was modified with new modified file. The provided `success`
     * argument determines if the operation on the zip file was a success.
     * If the operation was a failure, we just discard the newly created file,
     * otherwise [file] is replaced with the new modified file.
     *
     * @param file         File to be replaced with modified file
     * @param modifiedFile modified file that needs to be used to replace [file]
     * @param success      Boolean to determine if the operation on the zip file was a success or not
     * @throws TypedIOException if any file operation fails
     */
    public static void replaceFile(final File file, final File modifiedFile, final boolean success) throws TypedIOException
    {
        // On success the old file is deleted before the rename, so the rename never targets an
        // existing file. On failure only the temporary file is removed and the original stays
        // untouched.
        if (success)
        {
            if (!file.delete())
            {
                throw new TypedIOException("cannot delete old zip file");
            }

            if (!modifiedFile.renameTo(file))
            {
                throw new TypedIOException("cannot rename modified zip file");
            }
        }
        else
        {
            if (!modifiedFile.delete())
            {
                throw new TypedIOException("Could not delete temporary file");
            }
        }
    }

    /**
     * Copies bytes from the [inputFileHandler] starting at [inputStart] to the [outputFileHandler].
     * <p>
     * [bytesToCopy] determines how many bytes are copied
     *
     * @param inputFileHandler  The input source
     * @param outputFileHandler The output source
     * @param inputStart        Offset to start copying from
     * @param bytesToCopy       No of bytes to be copied
     * @throws TypedIOException In case of any IO failure
     */
    public static void copyBytes(final RandomAccessFile inputFileHandler, final ZipFileOutput outputFileHandler, final long inputStart, final long bytesToCopy, final ProgressTracker progressMonitor, final int bufferSize) throws TypedIOException
    {
        // An overflowing sum turns negative and is rejected below. A negative bytesToCopy makes
        // inputStart > inputEnd, which is rejected too.
        long inputEnd = inputStart + bytesToCopy;
        int bufferLength = 0;
        long totalBytesRead = 0;

        if (inputStart < 0 || inputEnd < 0 || inputStart > inputEnd)
        {
            throw new TypedIOException("invalid offsets");
        }

        // Zero bytes to copy returns before any seek or read.
        if (inputStart == inputEnd)
        {
            return;
        }

        try
        {
            inputFileHandler.seek(inputStart);
            long bytesLeft = inputEnd - inputStart;

            // Buffer size is the lesser of bytesLeft and bufferSize
            byte[] buff;
            // With bytesLeft 100 and bufferSize 4096 the buffer is 100 bytes, so the first read
            // cannot run past the range.
            if (bytesLeft < bufferSize)
            {
                buff = new byte[(int) bytesLeft];
            }
            else
            {
                buff = new byte[bufferSize];
            }

            // If the input ends before bytesLeft is reached, read returns -1 and the loop stops
            // with fewer bytes copied and no error.
            while ((bufferLength = inputFileHandler.read(buff)) != -1)
            {
                outputFileHandler.write(buff, 0, bufferLength);
                progressMonitor.addProgress(bufferLength);
                totalBytesRead += bufferLength;

                // read may return fewer bytes than the buffer holds, so the stop is based on the
                // running total, not on the number of reads.
                if (totalBytesRead == bytesLeft)
                {
                    break;
                }

                // Shrinks the buffer for the last read. For example, with bytesLeft 10000 and a
                // 4096 buffer, after 8192 bytes the buffer becomes 1808.
                if ((buff.length + totalBytesRead) > bytesLeft)
                {
                    buff = new byte[(int) (bytesLeft - totalBytesRead)];
                }
            }
        }
        catch (IOException e)
        {
            throw new TypedIOException(e);
        }
    }

    /**
     * Finds the position of [fileHeader] in [headerList]
     *
     * @param headerList The container list of file headers in which to search for [fileHeader]
     * @param fileHeader The fileHeader being searched
     * @return The index of [fileHeader] in [headerList]
     * @throws TypedIOException If [fileHeader] could not be found in [headerList]
     */
    public static int indexOfHeader(final ArrayList headerList, PayloadHeader fileHeader) throws TypedIOException
    {
        // Matches with equals and returns the first hit. It throws instead of returning -1 when
        // nothing matches.
        for (int i = 0; i < headerList.size(); i++)
        {
            PayloadHeader currFileHeader = (PayloadHeader) headerList.get(i);
            if (currFileHeader.equals(fileHeader))
            {
                return i;
            }
        }
        throw new TypedIOException("Could not find file header in list of central directory file headers");
    }

    @Override
    public final UpdateAction getUpdateAction()
    {
        return UpdateAction.REMOVE_ENTRY;
    }

    @Override
    public final void execute(final DataSource2 value, final ProgressTracker progressTracker) throws IOException
    {
        ListWrapper obj = (ListWrapper) value;
        // Split or spanned archives are rejected before anything is read or written.
        if (zipModel.splitArchive)
        {
            throw new TypedIOException("This is a split archive. Zip file format does not allow updating split/spanned files");
        }

        List localFileList = obj.items;
        BitFlagSet removeFileParams = (BitFlagSet) obj.flags;

        ArrayList fileHeadersToRemove = new ArrayList();

        Iterator it = localFileList.iterator();
        while (it.hasNext())
        {
            String removeFile = (String) it.next();

            // Names that have no header in the model are dropped. If none remain, the method
            // returns without creating a temporary file.
            if (DateFormatter.findFileHeader(zipModel, removeFile) != null)
            {
                fileHeadersToRemove.add(removeFile);
            }
        }

        if (fileHeadersToRemove.isEmpty())
        {
            return;
        }

        String zipFilePath = zipModel.zipFile.getPath();
        File inputFile = null;
        Random random = new SecureRandom();

        // The temporary name is the zip path with a random 0-9999 suffix, retried until no file of
        // that name exists.
        do
        {
            inputFile = new File(AppUtils3.newBuilderFrom(zipFilePath).append(random.nextInt(10000)).toString());
        }
        while (inputFile.exists());

        boolean successfullyRemoved = false;
        // try-with-resources closes both handles before the finally block, so the temporary file
        // is closed before it is renamed or deleted.
        try (ZipFileOutput outputHandler = new ZipFileOutput(inputFile);
             RandomAccessFile inputHandler = new RandomAccessFile(zipModel.zipFile, AccessMode.READ.getValue()))
        {
            List fileHeaders = zipModel.headerList.entries;
            ArrayList sourcefileHeaders = new ArrayList(fileHeaders);
            // The loop below treats each header's successor in this list as the next entry in the
            // file, so this order must match the order of the local headers.
            Collections.sort(sourcefileHeaders, new ComparatorFactory(0));
            long currOffset = 0;

            Iterator it1 = sourcefileHeaders.iterator();

            while (it1.hasNext())
            {
                final PayloadHeader currFile = (PayloadHeader) it1.next();

                final int currFileIndex = indexOfHeader(sourcefileHeaders, currFile);
                long offsetNextEntry = 0;
                // If current entry is the last file then offset will be
                // start of central dir
                // else the offset will be of the next file header
                if (currFileIndex == (sourcefileHeaders.size() - 1))
                {
                    if (zipModel.isZip64)
                    {
                        offsetNextEntry = zipModel.zip64EndRecord.lastTimestamp;
                    }
                    else
                    {
                        offsetNextEntry = zipModel.endOfCentralDir.offset;
                    }
                }
                else
                {
                    final PayloadHeader nextFile = (PayloadHeader) sourcefileHeaders.get(currFileIndex + 1);
                    offsetNextEntry = nextFile.localHeaderOffset;
                }

                // if this is the file being removed,
                // skip this file and increment current offset for the new
                // offset value
                long sizeOfEntryBeingRemoved = offsetNextEntry - outputHandler.file.getFilePointer();

                boolean removeEntry = false;

                Iterator it3 = fileHeadersToRemove.iterator();
                while (it3.hasNext())
                {
                    String removeFile = (String) it3.next();

                    // A name ending in "/" removes every entry whose name starts with it, which
                    // covers the directory and its contents. Any other name must match exactly.
                    if ((removeFile.endsWith("/") && currFile.fileName.startsWith(removeFile)) ||
                            currFile.fileName.equals(removeFile))
                    {
                        removeEntry = true;
                        break;
                    }
                }

                if (removeEntry)
                {
                    // sourcefileHeaders is a shallow copy, so shifting offsets here changes the
                    // same header objects that the model later writes.
                    shiftOffsets(sourcefileHeaders, currFile, sizeOfEntryBeingRemoved);

                    // The entry is removed only from the model's list. sourcefileHeaders keeps it,
                    // so the iteration is not disturbed.
                    if (!zipModel.headerList.entries.remove(currFile))
                    {
                        throw new TypedIOException("Could not remove entry from list of central directory headers");
                    }

                    currOffset += sizeOfEntryBeingRemoved;
                }
                else
                {
                    // if this is not the header to remove, copy bytes from
                    // current offset to the offset of next header
                    copyBytes(inputHandler, outputHandler, currOffset, sizeOfEntryBeingRemoved, progressTracker, removeFileParams.bits);
                    currOffset += sizeOfEntryBeingRemoved;
                }
            }

            // write the remaining zip file headers
            writer.writeZipFile(zipModel, outputHandler);

            // Set only once everything is written. Any exception leaves it false, and the finally
            // block then discards the temporary file.
            successfullyRemoved = true;
        }
        finally
        {
            replaceFile(zipModel.zipFile, inputFile, successfullyRemoved);
        }
    }

    /**
     * Offsets for file headers and sub-sequent data structures after removal
     * are modified based on [sizeOfRemovedEntry]. [fileHeaderToStart] is the
     * removed entry.
     *
     * @param fileHeaderList    List of file headers
     * @param fileHeaderToStart The entry after which changes will be applied
     * @param sizeOfRemovedEntry The size of removed entry
     * @throws TypedIOException if [fileHeaderToStart] cannot be located in [fileHeaderList]
     */
    public final void shiftOffsets(final ArrayList fileHeaderList, final PayloadHeader fileHeaderToStart, final long sizeOfRemovedEntry) throws TypedIOException
    {
        // Negating Long.MIN_VALUE overflows back to itself, so that value is refused before the
        // negation.
        if (sizeOfRemovedEntry == Long.MIN_VALUE)
        {
            throw new ArithmeticException("long overflow");
        }
        long localsizeOfRemovedEntry = -sizeOfRemovedEntry;

        final int indexOfFileToStart = indexOfHeader(fileHeaderList, fileHeaderToStart);
        if (indexOfFileToStart == -1)
        {
            throw new TypedIOException("Could not locate modified file header in zipModel");
        }

        // update central directory
        for (int i = indexOfFileToStart + 1; i < fileHeaderList.size(); i++)
        {
            final PayloadHeader currFileHeader = (PayloadHeader) fileHeaderList.get(i);
            currFileHeader.localHeaderOffset += localsizeOfRemovedEntry;

            if (zipModel.isZip64)
            {
                final ByteStreamState zip64ExtraDataRecord = currFileHeader.extra;
                if (zip64ExtraDataRecord != null)
                {
                    long offset = zip64ExtraDataRecord.markPosition;
                    // -1 marks a zip64 offset that is not present, and it is left as is.
                    if (offset != -1)
                    {
                        zip64ExtraDataRecord.markPosition = offset + localsizeOfRemovedEntry;
                    }
                }
            }
        }

        // update end of central
        zipModel.endOfCentralDir.offset -= sizeOfRemovedEntry;
        zipModel.endOfCentralDir.entryCount--;
        // The disk entry count is never decremented below zero.
        if (zipModel.endOfCentralDir.diskEntryCount > 0)
        {
            zipModel.endOfCentralDir.diskEntryCount--;
        }

        // update Zip64
        if (zipModel.isZip64)
        {
            zipModel.zip64EndRecord.lastTimestamp = zipModel.zip64EndRecord.lastTimestamp - sizeOfRemovedEntry;
            zipModel.zip64EndRecord.startTime = zipModel.zip64EndRecord.startTime - 1;
            zipModel.writer.payload = zipModel.writer.payload - sizeOfRemovedEntry;
        }
    }
}
