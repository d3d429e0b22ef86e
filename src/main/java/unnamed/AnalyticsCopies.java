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
 * Analytics' copies of library internals that R8 had merged into it: zip4j's header reader
 * (readZipFile), ConstraintLayout's measurer steps (measureConstraintWidget, layoutWidget,
 * collectConstraintWidgets) and emoji2's span deletion (deleteSpanAtCursor). Moved here
 * unchanged: nothing in the app calls them, the served libraries keep these internals private,
 * and the app uses their public APIs, so this class stays out of the build.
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

}
