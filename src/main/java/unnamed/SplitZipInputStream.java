/*
 * Reads a zip archive that may be split across numbered files as one continuous stream, using the
 * zip4j read mode to open each part. readPayload() seeks to an entry's local header and first
 * switches to the split named by its start disk when split mode is on. Reads that come back short
 * continue into the next split. currentFile must already be open before any call, and currentSplit
 * tracks which part it is.
 */
package unnamed;

import net.lingala.zip4j.model.enums.RandomAccessFileMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class SplitZipInputStream extends AbstractPayloadStream {
    public File baseFile;
    public int baseIndex;
    public RandomAccessFile currentFile;
    public int currentSplit;
    public boolean hasSplits;
    public byte[] singleByteBuffer;

    @Override
    public final void close() throws IOException {
        RandomAccessFile randomAccessFile = this.currentFile;
        if (randomAccessFile != null) {
            randomAccessFile.close();
        }
    }

    @Override
    public final void readPayload(PayloadHeader payloadHeader) throws IOException {
        if (this.hasSplits) {
            int i = this.currentSplit;
            int i2 = payloadHeader.diskNumberStart;
            if (i != i2) {
                openSplit(i2);
                this.currentSplit = payloadHeader.diskNumberStart;
            }
        }
        this.currentFile.seek(payloadHeader.localHeaderOffset);
    }

    /**
     * Passing baseIndex reopens the base file. Any other index strips the extension and adds ".z0"
     * plus i+1 below 9, or ".z" plus i+1 from 9 on: 0 gives .z01, and 9 gives .z10.
     */
    public final void openSplit(int i) throws IOException {
        File file = this.baseFile;
        if (i != this.baseIndex) {
            String canonicalPath = file.getCanonicalPath();
            StringBuilder sb = new StringBuilder();
            sb.append(canonicalPath.substring(0, canonicalPath.lastIndexOf(".")));
            sb.append(i >= 9 ? ".z" : ".z0");
            sb.append(i + 1);
            file = new File(sb.toString());
        }
        // A missing split throws before the current file is closed, so the stream stays on its old
        // split.
        if (!file.exists()) {
            throw new FileNotFoundException("zip split file does not exist: " + file);
        }
        this.currentFile.close();
        this.currentFile = new RandomAccessFile(file, RandomAccessFileMode.READ.getValue());
    }

    @Override
    public final int read() throws IOException {
        byte[] bArr = this.singleByteBuffer;
        // Returns the first buffer byte as 0 to 255, or -1 when nothing was read.
        return read(bArr, 0, bArr.length) == -1 ? -1 : bArr[0] & 0xff;
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        return read(bArr, 0, bArr.length);
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        int read = this.currentFile.read(bArr, i, i2);
        // A short read means the current split is exhausted; continue in the next one
        if ((read != i2 || read == -1) && this.hasSplits) {
            // The rollover happens once per call, so a request spanning more than two splits can
            // return fewer bytes than asked.
            openSplit(this.currentSplit + 1);
            this.currentSplit++;
            if (read < 0) {
                // An end-of-split -1 counts as zero bytes so the offset and length for the next
                // split stay correct.
                read = 0;
            }
            int read2 = this.currentFile.read(bArr, i + read, i2 - read);
            if (read2 > 0) {
                read += read2;
            }
        }
        return read;
    }
}
