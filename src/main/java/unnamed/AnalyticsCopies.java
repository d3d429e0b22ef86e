package unnamed;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Trace;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Choreographer;
import android.view.KeyEvent;
import android.view.View;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.PricingPhases;
import com.bumptech.glide.request.ResourceCallback;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.rd.PageIndicatorView;
import com.smartlook.android.core.api.Smartlook;
import com.smartlook.android.core.api.model.Properties;
import com.ui.PlanWizApplication;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import net.lingala.zip4j.headers.HeaderSignature;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import org.json.JSONObject;

/**
 * Analytics' copies of library internals that R8 had merged into it: zip4j's header reader and
 * writer (readZipFile, writeZipFile and their header, extra-field and zip64 record steps),
 * ConstraintLayout's measurer steps (measureConstraintWidget, layoutWidget,
 * collectConstraintWidgets), emoji2's span deletion (deleteSpanAtCursor), androidx.biometric's
 * authenticator check (canAuthenticate, checkFingerprint), androidx.startup's component
 * creation (initComponents, createComponent), and Glide's factory pool (acquire, release) and
 * image reader (getOrientation, decodeBitmap, stopGrowingBuffers, getImageType) roles, which
 * only Glide copies hand this class (Analytics no longer lists those roles' interfaces). The emoji
 * compat processor role (the metadata constructor and the emoji-trie walk `process` it runs) also
 * stands here: nothing in the app builds it. Moved here
 * unchanged: nothing in the app calls them, the served libraries keep these internals private,
 * and the app uses their public APIs, so this class stays out of the build.
 * More members moved here the same way, unchanged: library roles R8 had merged into the
 * holder, which no app code reaches.
 */
public final class AnalyticsCopies {
    public Object first;
    public Object second;
    public Object third;
    public int mode;

    /**
     * Deletes a whole emoji span in one key press. This only happens for an unmodified key with a
     * collapsed cursor. For example, with a span at [3,5) and the cursor at 5, backspace removes
     * 3..5. Returns true when it consumed the key.
     */
    public static boolean deleteSpanAtCursor(Editable editable, KeyEvent event, boolean forwardDelete) {
        if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                EmojiMarkerSpan[] spans = editable.getSpans(selectionStart, selectionEnd, EmojiMarkerSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiMarkerSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // Forward delete takes a span starting at the cursor, backspace takes one
                        // ending at the cursor, and a cursor strictly inside a span takes it
                        // either way.
                        if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart
                                || selectionStart > spanStart && selectionStart < spanEnd) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Fills the shared MeasureResult from the widget, lets the measurer size it, and copies the
     * size and baseline back. Returns whether the measurer asked for another solver pass.
     */
    public boolean measureConstraintWidget(int strategy, WidgetMeasurer measurer, LayoutWidget widget) {
        MeasureResult measure = (MeasureResult) this.third;
        DimensionBehaviour[] behaviours = widget.dimensionBehaviours;
        int[] matchConstraintDefaults = widget.matchConstraintDefaults;
        measure.horizontalBehaviour = behaviours[0];
        measure.verticalBehaviour = behaviours[1];
        measure.horizontalDimension = widget.getWidth();
        measure.verticalDimension = widget.getHeight();
        measure.needsSolverPass = false;
        measure.measureStrategy = strategy;
        DimensionBehaviour horizontal = measure.horizontalBehaviour;
        DimensionBehaviour matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT;
        boolean horizontalMatch = horizontal == matchConstraint;
        boolean verticalMatch = measure.verticalBehaviour == matchConstraint;
        boolean horizontalUseRatio = horizontalMatch && widget.dimensionRatio > 0.0F;
        boolean verticalUseRatio = verticalMatch && widget.dimensionRatio > 0.0F;
        // A match-constraint dimension that uses a ratio with default 4 is passed to the measurer
        // as fixed.
        if (horizontalUseRatio && matchConstraintDefaults[0] == 4) {
            measure.horizontalBehaviour = DimensionBehaviour.FIXED;
        }
        if (verticalUseRatio && matchConstraintDefaults[1] == 4) {
            measure.verticalBehaviour = DimensionBehaviour.FIXED;
        }
        measurer.measure(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.hasBaseline = measure.measuredHasBaseline;
        widget.setBaselineDistance(measure.measuredBaseline);
        // The strategy is cleared afterwards because the same MeasureResult object is reused for
        // every widget.
        measure.measureStrategy = 0;
        return measure.needsSolverPass;
    }

    /**
     * Reads an archive's end records and central directory into a new model. A zero-length file
     * gives an empty model, so a new archive can be started from it.
     */
    public PayloadHeaderSet readZipFile(RandomAccessFile file, BitFlagSet options) {
        try {
            ConstraintsTracker rawIo = (ConstraintsTracker) this.third;
            byte[] shortBuffer = (byte[]) rawIo.primary;
            byte[] longBuffer = (byte[]) rawIo.tertiary;
            byte[] intBuffer = (byte[]) rawIo.secondary;
            if (file.length() == 0L) {
                return new PayloadHeaderSet();
            }
            // The end-of-central-directory record alone is 22 bytes, so anything shorter cannot be
            // an archive.
            if (file.length() < 22L) {
                throw new TypedIOException("Zip file size less than minimum expected zip file size. Probably not a zip file or a corrupted zip file");
            }
            PayloadHeaderSet model = new PayloadHeaderSet();
            // The model must be in second before the search below, because
            // findEndOfCentralDirectory stores the split flag into second.
            this.second = model;
            try {
                model.endOfCentralDirectory = findEndOfCentralDirectory(file, rawIo, options);
            } catch (TypedIOException e) {
                throw e;
            } catch (IOException e) {
                e.printStackTrace();
                throw new TypedIOException("Zip headers not found. Probably not a zip file or a corrupted zip file", e);
            }
            PayloadHeaderSet currentModel = (PayloadHeaderSet) this.second;
            CentralDirectoryEnd end = currentModel.endOfCentralDirectory;
            // With no entries there is nothing to read past the end record, so the zip64 locator
            // is not checked.
            if (end.totalEntryCount == 0) {
                return currentModel;
            }
            long recordOffset = end.recordOffset;
            LimitedBuffer locator = new LimitedBuffer(8);
            // The zip64 locator, when present, is the 20 bytes directly before the end record: a
            // 4-byte signature, 4-byte disk, 8-byte offset and 4-byte disk count.
            seekFile(file, recordOffset - 20L);
            file.readFully(intBuffer);
            long locatorSignature = ConstraintsTracker.readIntLe(0, intBuffer);
            HeaderSignature locatorType = HeaderSignature.ZIP64_END_CENTRAL_DIRECTORY_LOCATOR;
            if (locatorSignature == locatorType.getValue()) {
                ((PayloadHeaderSet) this.second).zip64Format = true;
                locator.signature = locatorType;
                file.readFully(intBuffer);
                locator.diskWithRecord = ConstraintsTracker.readIntLe(0, intBuffer);
                file.readFully(longBuffer);
                locator.recordOffset = rawIo.readLong(0, longBuffer);
                file.readFully(intBuffer);
                locator.totalDisks = ConstraintsTracker.readIntLe(0, intBuffer);
            } else {
                ((PayloadHeaderSet) this.second).zip64Format = false;
                locator = null;
            }
            currentModel.zip64Locator = locator;
            PayloadHeaderSet zip64Model = (PayloadHeaderSet) this.second;
            if (zip64Model.zip64Format) {
                LimitedBuffer zip64Locator = zip64Model.zip64Locator;
                if (zip64Locator == null) {
                    throw new TypedIOException("invalid zip64 end of central directory locator");
                }
                long zip64RecordOffset = zip64Locator.recordOffset;
                if (zip64RecordOffset < 0L) {
                    throw new TypedIOException("invalid offset for start of end of central directory record");
                }
                file.seek(zip64RecordOffset);
                FrameStats record = new FrameStats();
                file.readFully(intBuffer);
                long recordSignature = ConstraintsTracker.readIntLe(0, intBuffer);
                HeaderSignature recordType = HeaderSignature.ZIP64_END_CENTRAL_DIRECTORY_RECORD;
                if (recordSignature != recordType.getValue()) {
                    throw new TypedIOException("invalid signature for zip64 end of central directory record");
                }
                record.signature = recordType;
                file.readFully(longBuffer);
                record.recordSize = rawIo.readLong(0, longBuffer);
                file.readFully(shortBuffer);
                record.versionMadeBy = ConstraintsTracker.readUint16Le(0, shortBuffer);
                file.readFully(shortBuffer);
                record.versionNeeded = ConstraintsTracker.readUint16Le(0, shortBuffer);
                file.readFully(intBuffer);
                record.diskNumber = ConstraintsTracker.readIntLe(0, intBuffer);
                file.readFully(intBuffer);
                record.startDiskNumber = ConstraintsTracker.readIntLe(0, intBuffer);
                file.readFully(longBuffer);
                record.diskEntryCount = rawIo.readLong(0, longBuffer);
                file.readFully(longBuffer);
                record.totalEntryCount = rawIo.readLong(0, longBuffer);
                file.readFully(longBuffer);
                record.centralDirectorySize = rawIo.readLong(0, longBuffer);
                file.readFully(longBuffer);
                record.centralDirectoryOffset = rawIo.readLong(0, longBuffer);
                // Any extensible data past the fixed 44 bytes is read and discarded so the file
                // position stays consistent.
                long extensibleDataSize = record.recordSize - 44L;
                if (extensibleDataSize > 0L) {
                    file.readFully(new byte[(int) extensibleDataSize]);
                }
                zip64Model.zip64Record = record;
                PayloadHeaderSet splitModel = (PayloadHeaderSet) this.second;
                FrameStats zip64Record = splitModel.zip64Record;
                // A zip64 end record on a disk other than 0 marks the archive as split, replacing
                // the flag set from the classic record.
                if (zip64Record != null && zip64Record.diskNumber > 0) {
                    splitModel.splitArchive = true;
                } else {
                    splitModel.splitArchive = false;
                }
            }
            PayloadHeaderSet resultModel = (PayloadHeaderSet) this.second;
            TrimPathGroup centralDirectory = new TrimPathGroup(0);
            ArrayList headers = new ArrayList<>();
            PayloadHeaderSet readModel = (PayloadHeaderSet) this.second;
            boolean zip64 = readModel.zip64Format;
            // Zip64 values take precedence for the directory offset and the entry count, because
            // the classic fields may hold saturated placeholders.
            long centralDirectoryOffset = zip64 ? readModel.zip64Record.centralDirectoryOffset : readModel.endOfCentralDirectory.centralDirectoryOffset;
            long entryCount = zip64 ? readModel.zip64Record.totalEntryCount : readModel.endOfCentralDirectory.totalEntryCount;
            file.seek(centralDirectoryOffset);
            byte[] internalAttributes = new byte[2];
            byte[] wordBuffer = new byte[4];
            for (int index = 0; index < entryCount; index++) {
                PayloadHeader header = new PayloadHeader();
                file.readFully(intBuffer);
                int signature = ConstraintsTracker.readIntLe(0, intBuffer);
                HeaderSignature centralDirectoryType = HeaderSignature.CENTRAL_DIRECTORY;
                if (signature != centralDirectoryType.getValue()) {
                    throw new TypedIOException("Expected central directory entry not found (#" + (index + 1) + ")");
                }
                header.signature = centralDirectoryType;
                file.readFully(shortBuffer);
                header.versionMadeBy = ConstraintsTracker.readUint16Le(0, shortBuffer);
                file.readFully(shortBuffer);
                header.versionNeeded = ConstraintsTracker.readUint16Le(0, shortBuffer);
                byte[] generalPurposeFlag = new byte[2];
                file.readFully(generalPurposeFlag);
                header.encrypted = AssetUtil.isBitSet(generalPurposeFlag[0], 0);
                header.dataDescriptorExists = AssetUtil.isBitSet(generalPurposeFlag[0], 3);
                header.utf8 = AssetUtil.isBitSet(generalPurposeFlag[1], 3);
                header.generalPurposeFlag = (byte[]) generalPurposeFlag.clone();
                file.readFully(shortBuffer);
                header.compressionMethod = CompressionMethod.getCompressionMethodFromCode(ConstraintsTracker.readUint16Le(0, shortBuffer));
                file.readFully(intBuffer);
                header.lastModified = ConstraintsTracker.readIntLe(0, intBuffer);
                file.readFully(wordBuffer);
                header.crc = rawIo.readLong(0, wordBuffer);
                // Sizes are read into a zeroed 8-byte buffer, 4 bytes at a time. This gives the
                // unsigned value: bytes FF FF FF FF read as 4294967295, not -1, which is what the
                // zip64 sentinel tests compare against.
                Arrays.fill(longBuffer, (byte) 0);
                file.readFully(longBuffer, 0, 4);
                header.compressedSize = rawIo.readLong(0, longBuffer);
                Arrays.fill(longBuffer, (byte) 0);
                file.readFully(longBuffer, 0, 4);
                header.uncompressedSize = rawIo.readLong(0, longBuffer);
                file.readFully(shortBuffer);
                int fileNameLength = ConstraintsTracker.readUint16Le(0, shortBuffer);
                header.fileNameLength = fileNameLength;
                file.readFully(shortBuffer);
                header.extraFieldLength = ConstraintsTracker.readUint16Le(0, shortBuffer);
                file.readFully(shortBuffer);
                int commentLength = ConstraintsTracker.readUint16Le(0, shortBuffer);
                file.readFully(shortBuffer);
                header.diskNumberStart = ConstraintsTracker.readUint16Le(0, shortBuffer);
                file.readFully(internalAttributes);
                file.readFully(wordBuffer);
                header.externalAttributes = (byte[]) wordBuffer.clone();
                file.readFully(wordBuffer);
                header.localHeaderOffset = rawIo.readLong(0, wordBuffer);
                // Entries with an empty name are rejected outright.
                if (fileNameLength <= 0) {
                    throw new TypedIOException("Invalid entry name in file header");
                }
                byte[] nameBytes = new byte[fileNameLength];
                file.readFully(nameBytes);
                String fileName = AppGlobals.decodeBytes(nameBytes, header.utf8, null);
                header.fileName = fileName;
                byte[] externalAttributes = header.externalAttributes;
                byte lowByte = externalAttributes[0];
                if (lowByte == 0 || !AssetUtil.isBitSet(lowByte, 4)) {
                    byte highByte = externalAttributes[3];
                    if ((highByte == 0 || !AssetUtil.isBitSet(highByte, 6)) && !fileName.endsWith("/")) {
                        fileName.endsWith("\\");
                    }
                }
                int extraFieldLength = header.extraFieldLength;
                if (extraFieldLength > 0) {
                    List extraFields;
                    // An extra block shorter than 4 bytes cannot hold even one field header, so it
                    // is skipped and the entry gets no extra fields.
                    if (extraFieldLength < 4) {
                        if (extraFieldLength > 0) {
                            file.skipBytes(extraFieldLength);
                        }
                        extraFields = null;
                    } else {
                        byte[] extraBytes = new byte[extraFieldLength];
                        file.read(extraBytes);
                        try {
                            extraFields = parseExtraFields(extraFieldLength, extraBytes);
                        } catch (Exception e) {
                            // A malformed extra block, for example a field size that runs past the
                            // block, yields an empty list instead of failing the whole read.
                            extraFields = Collections.EMPTY_LIST;
                        }
                    }
                    header.extraFields = extraFields;
                }
                List extraFields = header.extraFields;
                if (extraFields != null && extraFields.size() > 0) {
                    FileHeaderZip64 zip64Info = parseZip64ExtraField(header.extraFields, rawIo, header.uncompressedSize,
                            header.compressedSize, header.localHeaderOffset, header.diskNumberStart);
                    // Only the values the zip64 field actually supplied replace the base header
                    // values. -1 marks a value that was not present.
                    if (zip64Info != null) {
                        header.zip64Info = zip64Info;
                        long uncompressedSize = zip64Info.uncompressedSize;
                        if (uncompressedSize != -1L) {
                            header.uncompressedSize = uncompressedSize;
                        }
                        long compressedSize = zip64Info.compressedSize;
                        if (compressedSize != -1L) {
                            header.compressedSize = compressedSize;
                        }
                        long localHeaderOffset = zip64Info.localHeaderOffset;
                        if (localHeaderOffset != -1L) {
                            header.localHeaderOffset = localHeaderOffset;
                        }
                        int diskStart = zip64Info.diskStart;
                        if (diskStart != -1) {
                            header.diskNumberStart = diskStart;
                        }
                    }
                }
                // AES parsing runs after extra fields are attached because it looks for the AES
                // record among them. It also sets the encryption method when the record is found.
                parseAesExtraField(header, rawIo);
                if (commentLength > 0) {
                    byte[] commentBytes = new byte[commentLength];
                    file.readFully(commentBytes);
                    header.fileComment = AppGlobals.decodeBytes(commentBytes, header.utf8, null);
                }
                // Bit 0 of the flags marks encryption. The method is AES when an AES record was
                // found and the standard method otherwise.
                if (header.encrypted) {
                    if (header.aesExtraData != null) {
                        header.encryptionMethod = ZipEncryptionMethod.AES;
                    } else {
                        header.encryptionMethod = ZipEncryptionMethod.ZIP_STANDARD;
                    }
                }
                headers.add(header);
            }
            centralDirectory.trimPaths = headers;
            // An optional digital signature block may follow the directory. Its bytes are read so
            // the record is consumed, but they are not kept.
            file.readFully(intBuffer);
            if (ConstraintsTracker.readIntLe(0, intBuffer) == HeaderSignature.DIGITAL_SIGNATURE.getValue()) {
                file.readFully(shortBuffer);
                int signatureLength = ConstraintsTracker.readUint16Le(0, shortBuffer);
                if (signatureLength > 0) {
                    byte[] signatureBytes = new byte[signatureLength];
                    file.readFully(signatureBytes);
                    new String(signatureBytes);
                }
            }
            resultModel.centralDirectory = centralDirectory;
            return (PayloadHeaderSet) this.second;
        } catch (Throwable undeclared) {
            // Every failure, including checked IOExceptions, leaves through rethrowUnchecked, so
            // the method declares no checked exceptions.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * The minimum sizes are zeroed while the new size is set, so no minimum is in force during
     * that step. They are then restored, with negative values restored as 0.
     */
    public void layoutWidget(WidgetContainer container, int pass, int width, int height) {
        int minWidth = container.minWidth;
        int minHeight = container.minHeight;
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(width);
        container.setHeight(height);
        if (minWidth < 0) {
            container.minWidth = 0;
        } else {
            container.minWidth = minWidth;
        }
        if (minHeight < 0) {
            container.minHeight = 0;
        } else {
            container.minHeight = minHeight;
        }
        WidgetContainer root = (WidgetContainer) this.first;
        root.pass = pass;
        root.layout();
    }

    /**
     * Rebuilds the list in second of children that match constraints on either axis. It also flags
     * the dependency graph for rebuild because the set may have changed.
     */
    public void collectConstraintWidgets(WidgetContainer container) {
        ArrayList variableWidgets = (ArrayList) this.second;
        variableWidgets.clear();
        int size = container.children.size();
        for (int i = 0; i < size; i++) {
            LayoutWidget widget = (LayoutWidget) container.children.get(i);
            DimensionBehaviour[] behaviours = widget.dimensionBehaviours;
            DimensionBehaviour horizontal = behaviours[0];
            DimensionBehaviour matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT;
            if (horizontal == matchConstraint || behaviours[1] == matchConstraint) {
                variableWidgets.add(widget);
            }
        }
        container.dependencyGraph.needsRebuild = true;
    }

    /**
     * Records which split the central directory ends on. When the stream is a CountingStream, the
     * directory offset is also taken from the stream's current position. This must run before any
     * header bytes are written, or the offset would point past the directory start.
     */
    public static void writeDiskNumbers(PayloadHeaderSet model, OutputStream stream) throws IOException {
        int diskNumber;
        if (stream instanceof CountingStream) {
            CentralDirectoryEnd record = model.endOfCentralDirectory;
            CountingStream countingStream = (CountingStream) stream;
            record.centralDirectoryOffset = countingStream.getOffset();
            diskNumber = countingStream.getSplitIndex();
        } else {
            diskNumber = 0;
        }
        if (model.zip64Format) {
            if (model.zip64Record == null) {
                model.zip64Record = new FrameStats();
            }
            if (model.zip64Locator == null) {
                model.zip64Locator = new LimitedBuffer(8);
            }
            model.zip64Record.centralDirectoryOffset = model.endOfCentralDirectory.centralDirectoryOffset;
            LimitedBuffer locator = model.zip64Locator;
            locator.diskWithRecord = diskNumber;
            // With a single disk, diskNumber is 0, so the locator reports disk 0 of 1 disk in
            // total.
            locator.totalDisks = diskNumber + 1;
        }
        CentralDirectoryEnd record = model.endOfCentralDirectory;
        record.diskNumber = diskNumber;
        record.startDiskNumber = diskNumber;
    }

    /**
     * Takes the first AES record among the extra fields. Its 7 data bytes are a 2-byte version, 2
     * vendor bytes, 1 key-strength byte and a 2-byte compression method. Any other length is
     * treated as corrupt.
     */
    public static void parseAesExtraField(BaseFileHeader header, ConstraintsTracker rawIo) throws TypedIOException {
        List extraFields = header.extraFields;
        if (extraFields != null && extraFields.size() > 0) {
            List fields = header.extraFields;
            AesExtraData aesData = null;
            if (fields != null) {
                for (ExtraField field : (List<ExtraField>) fields) {
                    if (field == null) {
                        continue;
                    }
                    long signature = field.header;
                    HeaderSignature aesSignature = HeaderSignature.AES_EXTRA_DATA_RECORD;
                    if (signature == aesSignature.getValue()) {
                        byte[] data = field.data;
                        if (data == null || data.length != 7) {
                            throw new TypedIOException("corrupt AES extra data records");
                        }
                        aesData = new AesExtraData();
                        aesData.signature = aesSignature;
                        aesData.dataSize = field.size;
                        byte[] recordData = field.data;
                        aesData.aesVersion = AesVersion.getFromVersionNumber(ConstraintsTracker.readUint16Le(0, recordData));
                        byte[] vendorBytes = new byte[2];
                        System.arraycopy(recordData, 2, vendorBytes, 0, 2);
                        // The vendor bytes are decoded with the platform default charset.
                        aesData.vendorId = new String(vendorBytes);
                        aesData.keyStrength = AesKeyStrength.getAesKeyStrengthFromRawCode(recordData[4] & 0xff);
                        aesData.compressionMethod = CompressionMethod.getCompressionMethodFromCode(ConstraintsTracker.readUint16Le(5, recordData));
                        break;
                    }
                }
            }
            if (aesData != null) {
                header.aesExtraData = aesData;
                header.encryptionMethod = ZipEncryptionMethod.AES;
            }
        }
    }

    /**
     * Returns the first zip64 extra field's values, or null when there is none or it is empty.
     * Values appear only for base fields saturated at the 32-bit or 16-bit maximum, always in the
     * order uncompressed, compressed, offset, disk. For example, if only the compressed size is
     * saturated, it is read from offset 0.
     */
    public static FileHeaderZip64 parseZip64ExtraField(List extraFields, ConstraintsTracker rawIo, long uncompressedSize,
            long compressedSize, long localHeaderOffset, int diskStart) {
        for (ExtraField field : (List<ExtraField>) extraFields) {
            if (field == null || HeaderSignature.ZIP64_EXTRA_FIELD_SIGNATURE.getValue() != field.header) {
                continue;
            }
            FileHeaderZip64 zip64Info = new FileHeaderZip64(8);
            zip64Info.compressedSize = -1L;
            zip64Info.uncompressedSize = -1L;
            zip64Info.localHeaderOffset = -1L;
            zip64Info.diskStart = -1;
            byte[] data = field.data;
            int size = field.size;
            if (size > 0) {
                int offset = 0;
                // Each present 64-bit value advances the read position by 8. The offset < size
                // checks stop reading when the field is shorter than the saturated fields would
                // require.
                if (size > 0 && uncompressedSize == 4294967295L) {
                    zip64Info.uncompressedSize = rawIo.readLong(0, data);
                    offset = 8;
                }
                if (offset < field.size && compressedSize == 4294967295L) {
                    zip64Info.compressedSize = rawIo.readLong(offset, data);
                    offset += 8;
                }
                if (offset < field.size && localHeaderOffset == 4294967295L) {
                    zip64Info.localHeaderOffset = rawIo.readLong(offset, data);
                    offset += 8;
                }
                if (offset < field.size && diskStart == 65535) {
                    zip64Info.diskStart = ConstraintsTracker.readIntLe(offset, data);
                }
                return zip64Info;
            }
            break;
        }
        return null;
    }

    /**
     * For a split file, the seek goes to the part that is currently open, so the position is
     * relative to that part.
     */
    public static void seekFile(RandomAccessFile file, long position) throws IOException {
        if (file instanceof SplitRandomAccessFile) {
            ((SplitRandomAccessFile) file).activeFile.seek(position);
            return;
        }
        file.seek(position);
    }

    /**
     * Builds the zip64 end record from the classic end record and the central directory. The
     * version fields come from the first header only, and are left unset when there are no
     * headers.
     */
    public static FrameStats buildZip64EndRecord(PayloadHeaderSet model, int centralDirectorySize, long centralDirectoryOffset)
            throws TypedIOException {
        FrameStats record = new FrameStats();
        record.signature = HeaderSignature.ZIP64_END_CENTRAL_DIRECTORY_RECORD;
        // 44 is the number of bytes after the size field itself: 2+2+4+4+8+8+8+8.
        record.recordSize = 44L;
        TrimPathGroup centralDirectory = model.centralDirectory;
        if (centralDirectory != null) {
            ArrayList headers = centralDirectory.trimPaths;
            if (headers != null && headers.size() > 0) {
                PayloadHeader firstHeader = (PayloadHeader) model.centralDirectory.trimPaths.get(0);
                record.versionMadeBy = firstHeader.versionMadeBy;
                record.versionNeeded = firstHeader.versionNeeded;
            }
        }
        CentralDirectoryEnd end = model.endOfCentralDirectory;
        record.diskNumber = end.diskNumber;
        record.startDiskNumber = end.startDiskNumber;
        long totalEntries = model.centralDirectory.trimPaths.size();
        long diskEntries;
        // In a split archive only the entries whose start disk equals the end record's disk are
        // counted for this disk. Otherwise every entry counts.
        if (model.splitArchive) {
            ArrayList headers = model.centralDirectory.trimPaths;
            diskEntries = countEntriesOnDisk(model.endOfCentralDirectory.diskNumber, headers);
        } else {
            diskEntries = totalEntries;
        }
        record.diskEntryCount = diskEntries;
        record.totalEntryCount = totalEntries;
        record.centralDirectorySize = centralDirectorySize;
        record.centralDirectoryOffset = centralDirectoryOffset;
        return record;
    }

    /**
     * Counts the headers that start on the given disk. A null list is an error, while an empty
     * list gives 0.
     */
    public static long countEntriesOnDisk(int diskNumber, ArrayList headers) throws TypedIOException {
        if (headers == null) {
            throw new TypedIOException("file headers are null, cannot calculate number of entries on this disk");
        }
        int count = 0;
        for (PayloadHeader header : (ArrayList<PayloadHeader>) headers) {
            if (header.diskNumberStart == diskNumber) {
                count++;
            }
        }
        return count;
    }

    /**
     * The field order must match the order readZipFile reads the zip64 end record in: signature,
     * size, two versions, two disk numbers, two counts, size, offset.
     */
    public static void writeZip64EndRecord(FrameStats record, ByteArrayOutputStream stream, ConstraintsTracker rawIo)
            throws IOException {
        rawIo.writeInt(stream, (int) ((HeaderSignature) record.signature).getValue());
        rawIo.writeLong(stream, record.recordSize);
        rawIo.writeShort(stream, record.versionMadeBy);
        rawIo.writeShort(stream, record.versionNeeded);
        rawIo.writeInt(stream, record.diskNumber);
        rawIo.writeInt(stream, record.startDiskNumber);
        rawIo.writeLong(stream, record.diskEntryCount);
        rawIo.writeLong(stream, record.totalEntryCount);
        rawIo.writeLong(stream, record.centralDirectorySize);
        rawIo.writeLong(stream, record.centralDirectoryOffset);
    }

    /**
     * Splits an extra block into records, each a 2-byte id, a 2-byte size and then that many data
     * bytes. For example, length 12 with a declared size of 8 gives one field ending at 12. A
     * zero-length block returns null, not an empty list.
     */
    public ArrayList parseExtraFields(int length, byte[] data) {
        ArrayList fields = new ArrayList<>();
        int offset = 0;
        while (offset < length) {
            ExtraField field = new ExtraField(8);
            field.header = ConstraintsTracker.readUint16Le(offset, data);
            int size = ConstraintsTracker.readUint16Le(offset + 2, data);
            field.size = size;
            offset += 4;
            if (size > 0) {
                byte[] fieldData = new byte[size];
                System.arraycopy(data, offset, fieldData, 0, size);
                field.data = fieldData;
            }
            offset += size;
            fields.add(field);
        }
        if (fields.size() > 0) {
            return fields;
        }
        return null;
    }

    /**
     * Locates and parses the end-of-central-directory record. The fast path assumes no archive
     * comment, so the record starts exactly 22 bytes before the end of the file.
     */
    public CentralDirectoryEnd findEndOfCentralDirectory(RandomAccessFile file, ConstraintsTracker rawIo, BitFlagSet options)
            throws IOException {
        byte[] offsetBuffer = (byte[]) this.first;
        byte[] intBuffer = (byte[]) ((ConstraintsTracker) third).secondary;
        long length = file.length();
        if (length < 22L) {
            throw new TypedIOException("Zip file size less than size of zip headers. Probably not a zip file.");
        }
        long recordOffset = length - 22L;
        seekFile(file, recordOffset);
        file.readFully(intBuffer);
        boolean splitArchive = false;
        // When the signature is not found there, the search steps backwards one byte at a time.
        // The scan is bounded by 65536 bytes, the range a 16-bit comment length can cover, and by
        // the start of the file.
        if (ConstraintsTracker.readIntLe(0, intBuffer) != HeaderSignature.END_OF_CENTRAL_DIRECTORY.getValue()) {
            recordOffset = file.length() - 22L;
            long fileLength = file.length();
            long remaining = 65536L;
            if (fileLength < 65536L) {
                remaining = file.length();
            }
            while (true) {
                if (remaining <= 0L || recordOffset <= 0L) {
                    throw new TypedIOException("Zip headers not found. Probably not a zip file");
                }
                recordOffset -= 1L;
                seekFile(file, recordOffset);
                file.readFully(intBuffer);
                if (ConstraintsTracker.readIntLe(0, intBuffer) == HeaderSignature.END_OF_CENTRAL_DIRECTORY.getValue()) {
                    break;
                }
                remaining -= 1L;
            }
        }
        seekFile(file, 4L + recordOffset);
        CentralDirectoryEnd record = new CentralDirectoryEnd();
        record.signature = HeaderSignature.END_OF_CENTRAL_DIRECTORY;
        byte[] shortBuffer = (byte[]) rawIo.primary;
        file.readFully(shortBuffer);
        record.diskNumber = ConstraintsTracker.readUint16Le(0, shortBuffer);
        file.readFully(shortBuffer);
        record.startDiskNumber = ConstraintsTracker.readUint16Le(0, shortBuffer);
        file.readFully(shortBuffer);
        record.diskEntryCount = ConstraintsTracker.readUint16Le(0, shortBuffer);
        file.readFully(shortBuffer);
        record.totalEntryCount = ConstraintsTracker.readUint16Le(0, shortBuffer);
        // The central directory size is read only to move past it. Writers recompute it.
        byte[] sizeBuffer = (byte[]) rawIo.secondary;
        file.readFully(sizeBuffer);
        ConstraintsTracker.readIntLe(0, sizeBuffer);
        record.recordOffset = recordOffset;
        // first is a 4-byte buffer, which holds the 32-bit directory offset.
        file.readFully(offsetBuffer);
        record.centralDirectoryOffset = rawIo.readLong(0, offsetBuffer);
        file.readFully(shortBuffer);
        int commentLength = ConstraintsTracker.readUint16Le(0, shortBuffer);
        String comment = null;
        if (commentLength > 0) {
            try {
                byte[] commentBytes = new byte[commentLength];
                file.readFully(commentBytes);
                // A comment that cannot be read or decoded is dropped, and the record is still
                // returned without it.
                comment = AppGlobals.decodeBytes(commentBytes, false, Charsets4.defaultCharset);
            } catch (IOException ignored) {}
        }
        if (comment != null) {
            record.comment = comment;
        }
        ((PayloadHeaderSet) this.second).splitArchive = record.diskNumber > 0 ? true : splitArchive;
        return record;
    }

    /**
     * On SDK 30 and above, the platform manager decides. Below that, unsupported authenticator
     * combinations return -2, and zero authenticators or a missing keyguard return 12.
     */
    public int canAuthenticate(int authenticators) {
        ResourceFactory helper = (ResourceFactory) this.second;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 30) {
            BiometricManager manager = (BiometricManager) this.third;
            if (manager == null) {
                return 1;
            }
            return BiometricApi30.canAuthenticate(manager, authenticators);
        }
        if (!AuthenticatorTypes.isSupported(authenticators)) {
            return -2;
        }
        if (authenticators != 0) {
            Context context = helper.context;
            if (KeyguardUtil.getKeyguardManager(context) != null) {
                // A device-credential request is answered by keyguard security alone: 0 when the
                // device is secure, 11 when it is not.
                if (AuthenticatorTypes.includesDeviceCredential(authenticators)) {
                    KeyguardManager keyguardManager = KeyguardUtil.getKeyguardManager(context);
                    if (keyguardManager == null ? false : KeyguardUtil.isDeviceSecure(keyguardManager)) {
                        return 0;
                    }
                    return 11;
                }
                if (sdk == 29) {
                    BiometricManager manager = (BiometricManager) this.third;
                    if (manager == null) {
                        return 1;
                    }
                    return BiometricApi29.canAuthenticate(manager);
                }
                // SDK 28 uses the fingerprint check only when the device has no secure lock, or
                // when it has no fingerprint feature. A secure device with the feature returns 0
                // only when fingerprints pass, and -1 otherwise.
                if (sdk != 28) {
                    return checkFingerprint();
                }
                boolean hasFingerprint = context != null && context.getPackageManager() != null
                        && FingerprintFeature.hasFingerprint(context.getPackageManager());
                if (hasFingerprint) {
                    KeyguardManager keyguardManager = KeyguardUtil.getKeyguardManager(helper.context);
                    if (keyguardManager == null ? true : !KeyguardUtil.isDeviceSecure(keyguardManager)) {
                        return checkFingerprint();
                    }
                    if (checkFingerprint() == 0) {
                        return 0;
                    }
                    return -1;
                }
            }
        }
        return 12;
    }

    /**
     * Returns 1 when no fingerprint helper was created, which is the case on SDK 30 and above.
     * Otherwise it returns 0 when hardware exists and fingerprints are enrolled, 11 when there is
     * hardware but none are enrolled, and 12 when there is no hardware.
     */
    public int checkFingerprint() {
        FingerprintHelper helper = (FingerprintHelper) this.first;
        if (helper == null) {
            return 1;
        }
        Context context = helper.context;
        FingerprintManager manager = FingerprintHelper.getManager(context);
        if (manager != null && manager.isHardwareDetected()) {
            FingerprintManager enrolledManager = FingerprintHelper.getManager(context);
            if (enrolledManager != null && enrolledManager.hasEnrolledFingerprints()) {
                return 0;
            }
            return 11;
        }
        return 12;
    }

    /**
     * Writes one central directory entry per header. When any header is null, a TypedIOException
     * is thrown, and any other failure is also wrapped in one.
     */
    public void writeLocalFileHeaders(PayloadHeaderSet model, ByteArrayOutputStream stream, ConstraintsTracker rawIo)
            throws TypedIOException {
        TrimPathGroup centralDirectory = model.centralDirectory;
        if (centralDirectory != null) {
            ArrayList headers = centralDirectory.trimPaths;
            if (headers != null && headers.size() > 0) {
                for (PayloadHeader header : (ArrayList<PayloadHeader>) model.centralDirectory.trimPaths) {
                    byte[] shortBuffer = (byte[]) this.first;
                    byte[] longBuffer = (byte[]) this.third;
                    if (header == null) {
                        throw new TypedIOException("input parameters is null, cannot write local file header");
                    }
                    try {
                        byte[] internalAttributes = {0, 0};
                        // Zip64 is used when the compressed size, uncompressed size or local
                        // header offset reaches 4294967295 (the largest unsigned 32-bit value), or
                        // when the start disk reaches 65535.
                        boolean writeZip64 = !(header.compressedSize < 4294967295L
                                && (header.uncompressedSize < 4294967295L && header.localHeaderOffset < 4294967295L
                                        && header.diskNumberStart < 65535));
                        rawIo.writeInt(stream, (int) ((HeaderSignature) header.signature).getValue());
                        rawIo.writeShort(stream, header.versionMadeBy);
                        rawIo.writeShort(stream, header.versionNeeded);
                        stream.write(header.generalPurposeFlag);
                        rawIo.writeShort(stream, header.compressionMethod.getCode());
                        ConstraintsTracker.writeLongLe(longBuffer, header.lastModified);
                        stream.write(longBuffer, 0, 4);
                        ConstraintsTracker.writeLongLe(longBuffer, header.crc);
                        stream.write(longBuffer, 0, 4);
                        // With zip64, both sizes are written as the 32-bit maximum even if only
                        // one overflowed. Readers then find all four values in the zip64 extra
                        // field, in the order parseZip64ExtraField expects.
                        if (writeZip64) {
                            ConstraintsTracker.writeLongLe(longBuffer, 4294967295L);
                            stream.write(longBuffer, 0, 4);
                            stream.write(longBuffer, 0, 4);
                            model.zip64Format = true;
                        } else {
                            ConstraintsTracker.writeLongLe(longBuffer, header.compressedSize);
                            stream.write(longBuffer, 0, 4);
                            ConstraintsTracker.writeLongLe(longBuffer, header.uncompressedSize);
                            stream.write(longBuffer, 0, 4);
                        }
                        byte[] nameBytes = new byte[0];
                        if (ErrorReporter.hasText(header.fileName)) {
                            nameBytes = DateFormatter.encodeString(header.fileName, null);
                        }
                        rawIo.writeShort(stream, nameBytes.length);
                        byte[] offsetBytes = new byte[4];
                        if (writeZip64) {
                            ConstraintsTracker.writeLongLe(longBuffer, 4294967295L);
                            System.arraycopy(longBuffer, 0, offsetBytes, 0, 4);
                        } else {
                            ConstraintsTracker.writeLongLe(longBuffer, header.localHeaderOffset);
                            System.arraycopy(longBuffer, 0, offsetBytes, 0, 4);
                        }
                        // The declared extra length must equal the bytes written below. Zip64
                        // takes 32 bytes: a 4-byte field header plus 8+8+8+4 of data. AES takes 11
                        // bytes: 4 plus 7. Every other field takes its size plus 4.
                        int extraFieldLength;
                        if (writeZip64) {
                            extraFieldLength = 32;
                        } else {
                            extraFieldLength = 0;
                        }
                        if (header.aesExtraData != null) {
                            extraFieldLength += 11;
                        }
                        List extraFields = header.extraFields;
                        if (extraFields != null) {
                            for (ExtraField field : (List<ExtraField>) extraFields) {
                                // AES and zip64 fields already held in the list are left out of
                                // the count because they are regenerated above. writeExtraFields
                                // applies the same filter, so the length and the data agree.
                                if (field.header != HeaderSignature.AES_EXTRA_DATA_RECORD.getValue()
                                        && field.header != HeaderSignature.ZIP64_EXTRA_FIELD_SIGNATURE.getValue()) {
                                    extraFieldLength += field.size + 4;
                                }
                            }
                        }
                        rawIo.writeShort(stream, extraFieldLength);
                        String fileComment = header.fileComment;
                        byte[] commentBytes = new byte[0];
                        if (ErrorReporter.hasText(fileComment)) {
                            commentBytes = DateFormatter.encodeString(fileComment, null);
                        }
                        rawIo.writeShort(stream, commentBytes.length);
                        // The saturated disk number tells readers to take the start disk from the
                        // zip64 extra field.
                        if (writeZip64) {
                            ConstraintsTracker.writeIntLe(65535, shortBuffer);
                            stream.write(shortBuffer, 0, 2);
                        } else {
                            rawIo.writeShort(stream, header.diskNumberStart);
                        }
                        stream.write(internalAttributes);
                        stream.write(header.externalAttributes);
                        stream.write(offsetBytes);
                        if (nameBytes.length > 0) {
                            stream.write(nameBytes);
                        }
                        // Field order is uncompressed size, compressed size, local header offset,
                        // then disk start. This is the order parseZip64ExtraField reads them in.
                        if (writeZip64) {
                            model.zip64Format = true;
                            rawIo.writeShort(stream, (int) HeaderSignature.ZIP64_EXTRA_FIELD_SIGNATURE.getValue());
                            rawIo.writeShort(stream, 28);
                            rawIo.writeLong(stream, header.uncompressedSize);
                            rawIo.writeLong(stream, header.compressedSize);
                            rawIo.writeLong(stream, header.localHeaderOffset);
                            rawIo.writeInt(stream, header.diskNumberStart);
                        }
                        AesExtraData aesData = header.aesExtraData;
                        if (aesData != null) {
                            rawIo.writeShort(stream, (int) ((HeaderSignature) aesData.signature).getValue());
                            rawIo.writeShort(stream, aesData.dataSize);
                            rawIo.writeShort(stream, aesData.aesVersion.getVersionNumber());
                            stream.write(DateFormatter.encodeString(aesData.vendorId, null));
                            stream.write(new byte[]{(byte) aesData.keyStrength.getRawCode()});
                            rawIo.writeShort(stream, aesData.compressionMethod.getCode());
                        }
                        writeExtraFields(header, stream);
                        if (commentBytes.length > 0) {
                            stream.write(commentBytes);
                        }
                    } catch (Exception e) {
                        throw new TypedIOException(e);
                    }
                }
            }
        }
    }

    /**
     * Writes the extra fields kept from reading, using the tracker held in second. AES and zip64
     * records are skipped because writeLocalFileHeaders writes its own copies.
     */
    public void writeExtraFields(PayloadHeader header, ByteArrayOutputStream stream) throws IOException {
        ConstraintsTracker rawIo = (ConstraintsTracker) this.second;
        List extraFields = header.extraFields;
        if (extraFields != null && extraFields.size() != 0) {
            for (ExtraField field : (List<ExtraField>) header.extraFields) {
                if (field.header != HeaderSignature.AES_EXTRA_DATA_RECORD.getValue()
                        && field.header != HeaderSignature.ZIP64_EXTRA_FIELD_SIGNATURE.getValue()) {
                    rawIo.writeShort(stream, (int) field.header);
                    rawIo.writeShort(stream, field.size);
                    if (field.size > 0) {
                        byte[] data = field.data;
                        if (data != null) {
                            stream.write(data);
                        }
                    }
                }
            }
        }
    }

    /**
     * Meta-data entries whose value equals the startup marker string are class names. Only classes
     * assignable to ComponentFactory3 are kept. Discovered classes accumulate in third across
     * calls, and all of them are initialized.
     */
    public void initComponents(Bundle metadata) {
        HashSet discoveredComponents = (HashSet) this.third;
        String startupKey = ((Context) first).getString(StartupStyles.androidx_startup);
        if (metadata != null) {
            try {
                HashSet pendingInitialization = new HashSet<>();
                for (String key : metadata.keySet()) {
                    if (startupKey.equals(metadata.getString(key, null))) {
                        Class<ComponentFactory3> factoryClass = ComponentFactory3.class;
                        Class componentClass = Class.forName(key);
                        if (factoryClass.isAssignableFrom(componentClass)) {
                            discoveredComponents.add(componentClass);
                        }
                    }
                }
                for (Class componentClass : (HashSet<Class>) discoveredComponents) {
                    createComponent(componentClass, pendingInitialization);
                }
            } catch (ClassNotFoundException e) {
                throw new AppRuntimeException(e);
            }
        }
    }

    /**
     * Creates a component once and caches it in second, creating its dependencies first. A class
     * seen again while it is still pending means a dependency cycle, and an IllegalStateException
     * is thrown.
     */
    public Object createComponent(Class clazz, HashSet pendingInitialization) {
        HashMap results = (HashMap) this.second;
        boolean isTracing = androidx.tracing.Trace.isEnabled();
        Object result;
        try {
            if (isTracing) {
                androidx.tracing.Trace.beginSection(clazz.getSimpleName());
            }
            if (pendingInitialization.contains(clazz)) {
                String message = "Cannot initialize " + clazz.getName() + ". Cycle detected.";
                throw new IllegalStateException(message);
            }
            if (!results.containsKey(clazz)) {
                pendingInitialization.add(clazz);
                try {
                    ComponentFactory3 factory = (ComponentFactory3) clazz.getDeclaredConstructor().newInstance();
                    List dependencies = factory.dependencies();
                    // Initialize dependencies first.
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!results.containsKey(dependency)) {
                                createComponent(dependency, pendingInitialization);
                            }
                        }
                    }
                    result = factory.createComponent((Context) first);
                    // The class leaves the pending set only after its component exists, so a
                    // dependency that leads back to it is caught as a cycle.
                    pendingInitialization.remove(clazz);
                    results.put(clazz, result);
                } catch (Throwable e) {
                    throw new AppRuntimeException(e);
                }
            } else {
                result = results.get(clazz);
            }
        } finally {
            Trace.endSection();
        }
        return result;
    }

    /**
     * Writes the finished header block. If the block would overrun the current split file, a new
     * split is started instead and the whole header block is rebuilt against it. Headers therefore
     * never straddle two splits.
     */
    public void writeZipHeaders(PayloadHeaderSet model, OutputStream stream, byte[] buffer) throws IOException {
        if (buffer == null) {
            throw new TypedIOException("invalid buff to write as zip headers");
        }
        if (stream instanceof FileSinkStream) {
            FileSinkStream sinkStream = (FileSinkStream) stream;
            int length = buffer.length;
            if (sinkStream.isFileOpen()) {
                SplitFileStream splitStream = sinkStream.file;
                if (length < 0) {
                    splitStream.getClass();
                    throw new TypedIOException("negative buffersize for checkBufferSizeAndStartNextSplitFile");
                }
                long splitLength = splitStream.splitLength;
                // Splitting applies only when the split length is at least 65536 bytes. A smaller
                // configured length never triggers a new split here.
                if (splitLength >= 65536L && splitStream.bytesWritten + length > splitLength) {
                    try {
                        splitStream.startNextSplitFile();
                        splitStream.bytesWritten = 0L;
                    } catch (IOException e) {
                        throw new TypedIOException(e);
                    }
                    // The recursive call recomputes disk numbers and offsets for the new split and
                    // writes the block itself. Returning here keeps the stale buffer from being
                    // written as well.
                    writeZipFile(model, stream);
                    return;
                }
            }
        }
        stream.write(buffer);
    }

    /**
     * Finishes an archive in a fixed order. Disk numbers come first so the central directory
     * offset is captured from the stream before anything is written. The central directory is then
     * built in memory so its size is known. Zip64 records are added if needed, then the end
     * record, and everything is written in one call.
     */
    public void writeZipFile(PayloadHeaderSet model, OutputStream stream) throws IOException {
        ConstraintsTracker rawIo = (ConstraintsTracker) this.second;
        if (model == null || stream == null) {
            throw new TypedIOException("input parameters is null, cannot finalize zip file");
        }
        try (ByteArrayOutputStream headerStream = new ByteArrayOutputStream()) {
            writeDiskNumbers(model, stream);
            FrameStats zip64Record;
            long centralDirectoryOffset;
            if (!model.zip64Format || (zip64Record = model.zip64Record) == null
                    || (centralDirectoryOffset = zip64Record.centralDirectoryOffset) == -1L) {
                centralDirectoryOffset = model.endOfCentralDirectory.centralDirectoryOffset;
            }
            // This call can set model.zip64Format to true when an entry overflows, so it has to
            // run before the zip64 test below reads the flag.
            writeLocalFileHeaders(model, headerStream, rawIo);
            int centralDirectorySize = headerStream.size();
            // Zip64 records are written when any entry needed them, when the offset does not fit
            // in 32 bits, or when there are 65535 or more entries. The last two match the points
            // where writeEndOfCentralDirectory saturates its fields.
            if (model.zip64Format || centralDirectoryOffset >= 4294967295L || model.centralDirectory.trimPaths.size() >= 65535) {
                if (model.zip64Record == null) {
                    model.zip64Record = new FrameStats();
                }
                if (model.zip64Locator == null) {
                    model.zip64Locator = new LimitedBuffer(8);
                }
                // The zip64 end record follows the central directory directly. For example, a
                // directory at offset 1000 with 200 bytes of headers puts the record at 1200.
                model.zip64Locator.recordOffset = centralDirectorySize + centralDirectoryOffset;
                boolean isSplit;
                if (stream instanceof SplitFileStream) {
                    if (((SplitFileStream) stream).splitLength != -1L) {
                        isSplit = true;
                    } else {
                        isSplit = false;
                    }
                } else if (stream instanceof FileSinkStream) {
                    isSplit = ((FileSinkStream) stream).isFileOpen();
                } else {
                    isSplit = false;
                }
                // In a split archive the record lives on the current split, so the locator points
                // at that split and counts it as the last one. For example, split number 2 gives
                // diskWithRecord 2 and totalDisks 3.
                if (isSplit) {
                    int splitNumber;
                    if (stream instanceof SplitFileStream) {
                        splitNumber = ((SplitFileStream) stream).splitCounter;
                    } else {
                        splitNumber = ((FileSinkStream) stream).size();
                    }
                    LimitedBuffer locator = model.zip64Locator;
                    locator.diskWithRecord = splitNumber;
                    locator.totalDisks = splitNumber + 1;
                } else {
                    LimitedBuffer locator = model.zip64Locator;
                    locator.diskWithRecord = 0;
                    locator.totalDisks = 1;
                }
                // The size passed here was measured before the zip64 record and locator were
                // appended, so it covers only the central directory entries.
                writeZip64EndRecord(model.zip64Record = buildZip64EndRecord(model, centralDirectorySize, centralDirectoryOffset),
                        headerStream, rawIo);
                LimitedBuffer locator = model.zip64Locator;
                rawIo.writeInt(headerStream, (int) HeaderSignature.ZIP64_END_CENTRAL_DIRECTORY_LOCATOR.getValue());
                rawIo.writeInt(headerStream, locator.diskWithRecord);
                rawIo.writeLong(headerStream, locator.recordOffset);
                rawIo.writeInt(headerStream, locator.totalDisks);
            }
            writeEndOfCentralDirectory(model, centralDirectorySize, centralDirectoryOffset, headerStream, rawIo);
            writeZipHeaders(model, stream, headerStream.toByteArray());
        }
    }

    /**
     * Writes the classic end-of-central-directory record. Counts above 65535 are clamped to 65535,
     * and an offset above 4294967295 is clamped to that value. Readers then fall back to the zip64
     * record.
     */
    public static void writeEndOfCentralDirectory(PayloadHeaderSet model, int centralDirectorySize, long centralDirectoryOffset,
            ByteArrayOutputStream stream, ConstraintsTracker rawIo) throws IOException {
        byte[] longBuffer = new byte[8];
        rawIo.writeInt(stream, (int) HeaderSignature.END_OF_CENTRAL_DIRECTORY.getValue());
        rawIo.writeShort(stream, model.endOfCentralDirectory.diskNumber);
        rawIo.writeShort(stream, model.endOfCentralDirectory.startDiskNumber);
        long totalEntries = model.centralDirectory.trimPaths.size();
        long diskEntries;
        if (model.splitArchive) {
            ArrayList headers = model.centralDirectory.trimPaths;
            diskEntries = countEntriesOnDisk(model.endOfCentralDirectory.diskNumber, headers);
        } else {
            diskEntries = totalEntries;
        }
        rawIo.writeShort(stream, (int) (diskEntries > 65535L ? 65535L : diskEntries));
        rawIo.writeShort(stream, (int) (totalEntries > 65535L ? 65535L : totalEntries));
        rawIo.writeInt(stream, centralDirectorySize);
        if (centralDirectoryOffset > 4294967295L) {
            ConstraintsTracker.writeLongLe(longBuffer, 4294967295L);
            // Only the low 4 bytes of the little-endian long are written, giving a 32-bit offset
            // field.
            stream.write(longBuffer, 0, 4);
        } else {
            ConstraintsTracker.writeLongLe(longBuffer, centralDirectoryOffset);
            stream.write(longBuffer, 0, 4);
        }
        // A comment is written as a 2-byte length followed by its bytes. When there is no comment,
        // the length 0 is written alone.
        String comment = model.endOfCentralDirectory.comment;
        if (ErrorReporter.hasText(comment)) {
            byte[] commentBytes = DateFormatter.encodeString(comment, null);
            rawIo.writeShort(stream, commentBytes.length);
            stream.write(commentBytes);
            return;
        }
        rawIo.writeShort(stream, 0);
    }

    /**
     * Takes an item from the pool, or makes one when the pool is empty. Model providers have their
     * recycled flag cleared so that use after release can be detected.
     */
    public Object acquire() {
        Object item = ((ResultListener5) first).acquire();
        if (item == null) {
            item = ((ValueProvider) second).getValue();
            if (Log.isLoggable("FactoryPools", 2)) {
                item.getClass().toString();
            }
        }
        if (item instanceof ModelProvider) {
            ((ModelProvider) item).getModel().recycled = false;
        }
        return item;
    }

    /**
     * Models are flagged recycled before they go back to the pool. Unless the mode in third is 19,
     * the item is cleared as a List, so in other modes every released item must be a List.
     */
    public boolean release(Object item) {
        if (item instanceof ModelProvider) {
            ((ModelProvider) item).getModel().recycled = true;
        }
        switch (((AdManager) third).mode) {
            case 19:
                break;
            default:
                ((List) item).clear();
                break;
        }
        return ((ResultListener5) first).release(item);
    }

    /**
     * Returns the first orientation any parser reports, or -1 when none do. Every source is
     * rewound between parsers, so each parser starts reading from the beginning.
     */
    public int getOrientation() throws IOException {
        switch (mode) {
            case 24:
                {
                    List parsers = (List) this.third;
                    ByteBuffer buffer = ByteBufferIo.rewind((ByteBuffer) this.second);
                    AssetLoader arrayPool = (AssetLoader) this.first;
                    int result = -1;
                    if (buffer != null) {
                        int size = parsers.size();
                        for (int index = 0; index < size; index++) {
                            ImageTypeParser parser = (ImageTypeParser) parsers.get(index);
                            int orientation;
                            try {
                                orientation = parser.getOrientation(buffer, arrayPool);
                            } finally {
                                ((Buffer) buffer).position(0);
                            }
                            if (orientation != -1) {
                                return orientation;
                            }
                        }
                        return result;
                    }
                    return result;
                }
            case 25:
                {
                    List parsers = (List) this.first;
                    InputSource2 stream = (InputSource2) ((DismissListener) this.second).target;
                    // The stream is reset to its mark before parsing. This relies on the mark
                    // limit still covering the bytes read earlier.
                    stream.reset();
                    return AssetUtil.getOrientation(parsers, stream, (AssetLoader) this.third);
                }
            default:
                {
                    List parsers = (List) this.third;
                    com.bumptech.glide.load.data.ParcelFileDescriptorRewinder rewinder = (com.bumptech.glide.load.data.ParcelFileDescriptorRewinder) this.first;
                    AssetLoader arrayPool = (AssetLoader) this.second;
                    int size = parsers.size();
                    int index = 0;
                    while (true) {
                        int orientation = -1;
                        if (index >= size) {
                            return orientation;
                        }
                        ImageTypeParser parser = (ImageTypeParser) parsers.get(index);
                        InputSource2 stream = null;
                        try {
                            // A fresh stream is opened on the descriptor for every parser and
                            // released in finally.
                            stream = new InputSource2(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                            orientation = parser.getOrientation(stream, arrayPool);
                        } finally {
                            if (stream != null) {
                                stream.release();
                            }
                            rewinder.rewindAndGet();
                        }
                        if (orientation != -1) {
                            return orientation;
                        }
                        index++;
                    }
                }
        }
    }

    /**
     * Each mode decodes from the same source the header parsers used, rewound first.
     */
    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        switch (mode) {
            case 24:
                {
                    ByteBuffer buffer = ByteBufferIo.rewind((ByteBuffer) second);
                    return BitmapFactory.decodeStream(new ByteBufferInputStream2(buffer), null, options);
                }
            case 25:
                {
                    InputSource2 stream = (InputSource2) ((DismissListener) second).target;
                    stream.reset();
                    return BitmapFactory.decodeStream(stream, null, options);
                }
            default:
                return BitmapFactory.decodeFileDescriptor(((com.bumptech.glide.load.data.ParcelFileDescriptorRewinder) this.first).rewindAndGet()
                        .getFileDescriptor(), null, options);
        }
    }

    /**
     * In mode 25, the mark limit is fixed at the current buffer size under the stream's lock, so
     * later reads stop growing the buffer. The other modes have nothing to do.
     */
    public void stopGrowingBuffers() {
        switch (mode) {
            case 24:
                return;
            case 25:
                {
                    InputSource2 stream = (InputSource2) ((DismissListener) second).target;
                    synchronized (stream) {
                        stream.markLimit = stream.buffer.length;
                    }
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Returns the first known type any parser reports, and UNKNOWN when every parser gives
     * UNKNOWN.
     */
    public ImageType getImageType() throws IOException {
        switch (mode) {
            case 24:
                return AssetUtil.getTypeFromBuffer((List) this.third, ByteBufferIo.rewind((ByteBuffer) this.second));
            case 25:
                {
                    List parsers = (List) this.first;
                    InputSource2 stream = (InputSource2) ((DismissListener) this.second).target;
                    stream.reset();
                    return AssetUtil.getType(parsers, stream, (AssetLoader) this.third);
                }
            default:
                {
                    List parsers = (List) this.third;
                    com.bumptech.glide.load.data.ParcelFileDescriptorRewinder rewinder = (com.bumptech.glide.load.data.ParcelFileDescriptorRewinder) this.first;
                    AssetLoader arrayPool = (AssetLoader) this.second;
                    int size = parsers.size();
                    int index = 0;
                    while (true) {
                        ImageType type;
                        if (index >= size) {
                            type = ImageType.UNKNOWN;
                            return type;
                        }
                        ImageTypeParser parser = (ImageTypeParser) parsers.get(index);
                        InputSource2 stream = null;
                        try {
                            stream = new InputSource2(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                            type = parser.getType(stream);
                        } finally {
                            if (stream != null) {
                                stream.release();
                            }
                            rewinder.rewindAndGet();
                        }
                        if (type != ImageType.UNKNOWN) {
                            return type;
                        }
                        index++;
                    }
                }
        }
    }


    /**
     * The fields must be set before the loop because process reads the metadata repo from third.
     * Each code point set is run through process once, with a limit of one emoji and glyph checks
     * skipped.
     */
    public AnalyticsCopies(EmojiMetadataRepo metadataRepo, AdManager config, TextMeasurer glyphChecker, Set set) {
        mode = 17;
        this.second = config;
        this.third = metadataRepo;
        this.first = glyphChecker;
        if (!set.isEmpty()) {
            for (int[] codepoints : (Set<int[]>) set) {
                String text = new String(codepoints, 0, codepoints.length);
                ExactTextFilter filter = new ExactTextFilter(text);
                process(text, 0, text.length(), 1, true, filter);
            }
        }
    }

    /**
     * Walks the text code point by code point through the emoji trie, and reports each complete
     * match to the callback until maxEmojis is reached or the callback returns false. start must
     * be a valid index into text, because the first code point is read before any bounds check.
     */
    public Object process(CharSequence text, int start, int end, int maxEmojis, boolean replaceAll, EmojiProcessCallback callback) {
        EmojiNode root = (EmojiNode) ((EmojiMetadataRepo) third).rootNode;
        ProcessorState state = new ProcessorState();
        state.state = 1;
        state.rootNode = root;
        state.currentNode = root;
        int codePoint = Character.codePointAt(text, start);
        int emojiCount = 0;
        boolean keepGoing = true;
        outer:
        while (true) {
            int currentStart = start;
            while (start < end && emojiCount < maxEmojis && keepGoing) {
                SparseArray children = ((EmojiNode) state.currentNode).children;
                EmojiNode next;
                if (children == null) {
                    next = null;
                } else {
                    next = (EmojiNode) children.get(codePoint);
                }
                // 1 = reset and advance, 2 = keep matching, 3 = flush the matched emoji
                int action;
                // When not matching, a code point with no child resets the walk. A code point with
                // a child starts a match of length 1.
                if (state.state != 2) {
                    if (next == null) {
                        state.reset();
                        action = 1;
                    } else {
                        state.state = 2;
                        state.currentNode = next;
                        state.matchedCount = 1;
                        action = 2;
                    }
                } else if (next != null) {
                    state.currentNode = next;
                    state.matchedCount++;
                    action = 2;
                } else if (codePoint == 65038) {
                    state.reset();
                    action = 1;
                } else if (codePoint != 65039) {
                    EmojiNode current = (EmojiNode) state.currentNode;
                    if (current.metadata != null) {
                        // A match of a single code point is reported only when the state says it
                        // has emoji presentation. Longer matches are reported whenever the node
                        // has metadata.
                        if (state.matchedCount == 1) {
                            if (!state.isEmojiPresentation()) {
                                state.reset();
                                action = 1;
                            } else {
                                state.flushNode = (EmojiNode) state.currentNode;
                                state.reset();
                                action = 3;
                            }
                        } else {
                            state.flushNode = current;
                            state.reset();
                            action = 3;
                        }
                    } else {
                        state.reset();
                        action = 1;
                    }
                } else {
                    action = 2;
                }
                state.lastCodepoint = codePoint;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // Without replaceAll, sequences the font already draws are skipped instead
                        // of passed to the callback. The scan resumes at the code point that ended
                        // the match.
                        if (!replaceAll && checkGlyphSupport(text, currentStart, start, ((EmojiNode) state.flushNode).metadata)) {
                            continue outer;
                        }
                        keepGoing = callback.onEmoji(text, currentStart, start, ((EmojiNode) state.flushNode).metadata);
                        emojiCount++;
                        continue outer;
                    }
                    start = Character.charCount(codePoint) + start;
                    if (start < end) {
                        codePoint = Character.codePointAt(text, start);
                    }
                    continue;
                }
                // After a failed match, the scan restarts one code point after where the match
                // began, not after where it failed. For example, a partial match over code points
                // A B that fails at C restarts at B.
                start = Character.charCount(Character.codePointAt(text, currentStart)) + currentStart;
                if (start < end) {
                    codePoint = Character.codePointAt(text, start);
                }
                continue outer;
            }
            // A match still open when the text ends is reported here, under the same presentation,
            // limit and glyph rules as inside the loop.
            if (state.state == 2 && ((EmojiNode) state.currentNode).metadata != null
                    && (state.matchedCount > 1 || state.isEmojiPresentation()) && emojiCount < maxEmojis && keepGoing
                    && (replaceAll || !checkGlyphSupport(text, currentStart, start, ((EmojiNode) state.currentNode).metadata))) {
                callback.onEmoji(text, currentStart, start, ((EmojiNode) state.currentNode).metadata);
            }
            return callback.getResult();
        }
    }
    /**
     * Asks the paint whether it has a glyph for the sequence and caches the answer in glyphState.
     * The low two bits are 0 for unchecked, 1 for no glyph and 2 for has glyph, and bit value 4 is
     * kept. Returns true only when a glyph exists.
     */
    public boolean checkGlyphSupport(CharSequence text, int start, int end, CodepointIterator metadata) {
        if ((metadata.glyphState & 3) == 0) {
            GlyphChecker checker = (GlyphChecker) this.first;
            MetadataTable table = metadata.getMetadata();
            int offset = table.offset(8);
            if (offset != 0) {
                ((ByteBuffer) table.buffer).getShort(offset + table.position);
            }
            TextMeasurer measurer = (TextMeasurer) checker;
            measurer.getClass();
            // The builder is per-thread and is reused to avoid allocating on every check, so it
            // must be cleared before each use.
            ThreadLocal sharedBuffer = TextMeasurer.sharedBuffer;
            if (sharedBuffer.get() == null) {
                sharedBuffer.set(new StringBuilder());
            }
            StringBuilder builder = (StringBuilder) sharedBuffer.get();
            builder.setLength(0);
            for (; start < end; start++) {
                builder.append(text.charAt(start));
            }
            Paint paint = measurer.paint;
            String glyph = builder.toString();
            int version = ImageUtils.version;
            boolean hasGlyph = paint.hasGlyph(glyph);
            int emojiFlag = metadata.glyphState & 4;
            metadata.glyphState = hasGlyph ? emojiFlag | 2 : emojiFlag | 1;
        }
        return (metadata.glyphState & 3) == 2;
    }

    public AnalyticsCopies(SourceStream stream, ArrayList parsers, AssetLoader arrayPool) {
        mode = 25;
        GsonProvider.checkNotNull(arrayPool, "Argument must not be null");
        this.third = arrayPool;
        GsonProvider.checkNotNull(parsers, "Argument must not be null");
        this.first = parsers;
        second = new DismissListener(stream, arrayPool);
    }

    public AnalyticsCopies(FrameScheduler scheduler) {
        mode = 3;
        this.second = scheduler;
        third = Choreographer.getInstance();
        first = new FrameTask(this, 0);
    }

    /**
     * second and third are parallel lists, one entry per mask in the same order. Entry i comes
     * from mask i.
     */
    public AnalyticsCopies(List masks) {
        mode = 29;
        this.first = masks;
        this.second = new ArrayList<>(masks.size());
        third = new ArrayList<>(masks.size());
        for (int i = 0; i < masks.size(); i++) {
            ArrayList pathAnimations = (ArrayList) this.second;
            ShapeValue path = ((MaskItem) masks.get(i)).path;
            pathAnimations.add(new ShapeAnimation((List) path.keyframes));
            OpacityValue opacity = ((MaskItem) masks.get(i)).opacity;
            ((ArrayList) third).add(opacity.createAnimation());
        }
    }

    /**
     * On SDK 29 both fields are set: third serves the API 29 path and first the fingerprint
     * fallback. Above 29 first is null, and below 29 third is null.
     */
    public AnalyticsCopies(ResourceFactory helper) {
        mode = 7;
        Context context = helper.context;
        this.second = helper;
        int sdk = Build.VERSION.SDK_INT;
        third = sdk >= 29 ? BiometricApi29.create(context) : null;
        this.first = sdk <= 29 ? new FingerprintHelper(context, 1) : null;
    }

    public AnalyticsCopies(ContentHandlerCompat handler) {
        mode = 4;
        this.first = handler;
    }

    public AnalyticsCopies(ResourceEngine engine, ResourceCallback callback, Snapshot snapshot) {
        mode = 18;
        this.first = engine;
        this.third = callback;
        this.second = snapshot;
    }

    public AnalyticsCopies(WidgetContainer container) {
        mode = 5;
        second = new ArrayList<>();
        third = new MeasureResult();
        this.first = container;
    }

    public LazyState getLazyState() {
        if ((LazyState) second == null) {
            second = new LazyState();
        }
        return (LazyState) second;
    }

    /**
     * Bitmaps go through the transcoder with the cache in second, and animated drawables go to
     * first. Any other drawable returns null, so callers must handle null.
     */
    public DecodeResult transform(DecodeResult resource, DecodeOptions options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            BitmapTranscoder transcoder = (BitmapTranscoder) this.third;
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return transcoder.transform(BitmapWrapper.wrap((com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool) second, bitmap), options);
        }
        if (drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
            return ((StartupManager) first).transcode(resource, options);
        }
        return null;
    }
}
