package unnamed;

import kotlinx.coroutines.internal.Segment;
import com.planner.journal.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.io.CloseableKt;
import androidx.core.graphics.PathParser;
import android.app.Dialog;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import androidx.work.impl.WorkDatabase;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.PricingPhases;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.ranges.IntProgression;
import kotlinx.serialization.MissingFieldException;

/**
 * Logger2's copies of library internals that R8 had merged into it: the profile installer's
 * baseline-profile copy (installProfile), the session-replay window-callback walk
 * (collectCallbacks), ExifInterface's TIFF reader (readTiff, parseTiff and its byte readers) and ExoPlayer's TTML style merge
 * (mergeStyles), and Kotlin runtime, Material, Room and coroutine helpers (withStep, until, coerceIn, reversed, getThemeInt, SimpleArrayMap's indexOf/allocate,
 * queryCopyingWindow, isNoSegment, requireSegment, subarrayContentToString). Moved here unchanged:
 * nothing in the app calls them and the libraries keep these internals private, so this class
 * stays out of the build. The static taskLock (a lock object of a class the tree does not hold,
 * which nothing reads) moved here too.
 */
public final class Logger2Copies {
    public static final TaskLock taskLock = new TaskLock();

    /**
     * Copies the baseline profile from the APK assets into the platform profile file, transcoded
     * to the version this device wants. Every exit path calls ProfileInstallStatus.record, with
     * true only for a successful forced write.
     */
    public static void installProfile(Context context, Executor executor, ProfileCallback callback, boolean forceWriteProfile) {
        String packageName = context.getApplicationContext().getPackageName();
        ApplicationInfo appInfo = context.getApplicationContext().getApplicationInfo();
        AssetManager assetManager = context.getApplicationContext().getAssets();
        File apk = new File(appInfo.sourceDir);
        String apkName = apk.getName();
        PackageInfo packageInfo;
        PackageManager pm = context.getPackageManager();
        try {
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            callback.onEvent(7, e);
            ProfileInstallStatus.record(context, false);
            return;
        }
        File filesDir = context.getFilesDir();
        // If forceWriteProfile is false, we check for the presence of the marker file to
        // confirm we have written the profile for this apk.
        if (!forceWriteProfile) {
            File noProfileWrittenFor = new File(filesDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
            boolean noProfileWrittenForThisUpdate = false;
            if (noProfileWrittenFor.exists()) {
                try (DataInputStream is = new DataInputStream(new FileInputStream(
                        noProfileWrittenFor))) {
                    // A match means the profile was already written for this exact install or
                    // update, so the method returns early. Any read failure counts as no match.
                    noProfileWrittenForThisUpdate = is.readLong() == packageInfo.lastUpdateTime;
                } catch (IOException ex) {
                    // In any odd cases, pretend we missed the file.
                    noProfileWrittenForThisUpdate = false;
                }
                if (noProfileWrittenForThisUpdate) {
                    callback.onEvent(2, null);
                }
            }
            if (noProfileWrittenForThisUpdate) {
                context.getPackageName();
                ProfileInstallStatus.record(context, false);
                return;
            }
        }
        // The magic read here is checked against the asset header and is also written at the start
        // of the transcoded output.
        context.getPackageName();
        byte[] magic = ProfileFormat.MAGIC_PROF;

        // Local profile file for this package
        File profileFile = new File(new File("/data/misc/profiles/cur/0", packageName), "primary.prof");

        ProfileInstallJob profileInstaller = new ProfileInstallJob(
                assetManager,
                executor,
                callback,
                apkName,
                profileFile
        );

        // A null desired version means the device has no supported profile format, so the method
        // stops before touching the profile file.
        byte[] desiredVersion = (byte[]) profileInstaller.desiredVersion;
        if (desiredVersion == null) {
            profileInstaller.setResultCode(3, Build.VERSION.SDK_INT);
            ProfileInstallStatus.record(context, false);
            return;
        }

        boolean canWriteProfile;
        // An existing file only has to be writable. Otherwise it is created here, and a failure to
        // create it ends the install with code 4.
        if (profileFile.exists()) {
            canWriteProfile = profileFile.canWrite();
        } else {
            try {
                canWriteProfile = profileFile.createNewFile();
            } catch (IOException e) {
                canWriteProfile = false;
            }
        }
        if (!canWriteProfile) {
            profileInstaller.setResultCode(4, null);
            ProfileInstallStatus.record(context, false);
            return;
        }
        // This must be set before the transcode and write steps, because both throw
        // IllegalStateException while it is false.
        profileInstaller.deviceSupportsAot = true;

        // Read the baseline profile shipped in the assets
        FileInputStream profileStream;
        try {
            profileStream = profileInstaller.openAsset(assetManager, "dexopt/baseline.prof");
        } catch (FileNotFoundException e) {
            callback.onEvent(6, e);
            profileStream = null;
        } catch (IOException e) {
            callback.onEvent(7, e);
            profileStream = null;
        }
        if (profileStream != null) {
            ProfileLine[] parsedLines = null;
            try {
                // The first 4 bytes must equal the magic. The next 4 are the asset's version,
                // which is passed to readProfile.
                if (!Arrays.equals(magic, KotlinIntrinsics.readBytes(profileStream, 4))) {
                    throw new IllegalStateException("Invalid magic");
                }
                parsedLines = ProfileFormat.readProfile(profileStream, KotlinIntrinsics.readBytes(profileStream, 4),
                        profileInstaller.apkName);
            } catch (IOException e) {
                callback.onEvent(7, e);
            } catch (IllegalStateException e) {
                callback.onEvent(8, e);
            } finally {
                try {
                    profileStream.close();
                } catch (IOException e) {
                    callback.onEvent(7, e);
                }
            }
            profileInstaller.profile = parsedLines;
        }

        // Merge the profile metadata on newer platforms
        ProfileLine[] lines = (ProfileLine[]) profileInstaller.profile;
        // Metadata is merged only on API 31 and above, and only when the base profile parsed. An
        // absent .profm asset is reported but keeps the unmerged profile.
        if (lines != null && Build.VERSION.SDK_INT >= 31) {
            try (FileInputStream metaStream = profileInstaller.openAsset(assetManager, "dexopt/baseline.profm")) {
                if (metaStream != null) {
                    if (!Arrays.equals(ProfileFormat.MAGIC_PROFM, KotlinIntrinsics.readBytes(metaStream, 4))) {
                        throw new IllegalStateException("Invalid magic");
                    }
                    profileInstaller.profile = ProfileFormat.readMeta(metaStream,
                            KotlinIntrinsics.readBytes(metaStream, 4), desiredVersion, lines);
                }
            } catch (FileNotFoundException e) {
                callback.onEvent(9, e);
            } catch (IOException e) {
                callback.onEvent(7, e);
            } catch (IllegalStateException e) {
                // A bad metadata header discards the whole profile, so nothing is transcoded or
                // written.
                profileInstaller.profile = null;
                callback.onEvent(8, e);
            }
        }

        // Transcode the profile to the format this device expects
        ProfileCallback diagnostics = (ProfileCallback) profileInstaller.diagnostics;
        ProfileLine[] profile = (ProfileLine[]) profileInstaller.profile;
        byte[] version = (byte[]) profileInstaller.desiredVersion;
        if (profile != null && version != null) {
            if (!profileInstaller.deviceSupportsAot) {
                throw new IllegalStateException("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
            }
            // Output layout is magic, then desired version, then the transcoded body.
            try (ByteArrayOutputStream os = new ByteArrayOutputStream()) {
                os.write(magic);
                os.write(version);
                if (!ProfileFormat.transcodeAndWriteBody(os, version, profile)) {
                    diagnostics.onEvent(5, null);
                    profileInstaller.profile = null;
                } else {
                    profileInstaller.transcodedProfile = os.toByteArray();
                }
            } catch (IOException e) {
                diagnostics.onEvent(7, e);
            } catch (IllegalStateException e) {
                diagnostics.onEvent(8, e);
            }
            // The parsed profile is dropped whatever the transcode outcome. Only transcodedProfile
            // carries forward to the write step.
            profileInstaller.profile = null;
        }

        // Write the transcoded profile under a file lock
        byte[] transcoded = (byte[]) profileInstaller.transcodedProfile;
        boolean installed;
        if (transcoded == null) {
            installed = false;
        } else {
            if (!profileInstaller.deviceSupportsAot) {
                throw new IllegalStateException("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
            }
            installed = false;
            // tryLock returns null while another process holds a lock on the file. That case is
            // raised as an IOException and reported as code 7.
            try (InputStream bis = new ByteArrayInputStream(transcoded);
                 FileOutputStream os = new FileOutputStream((File) profileInstaller.profileFile);
                 FileChannel channel = os.getChannel();
                 FileLock lock = channel.tryLock()) {
                if (lock == null || !lock.isValid()) {
                    throw new IOException("Unable to acquire a lock on the underlying file channel.");
                }
                byte[] buffer = new byte[512];
                while (true) {
                    int read = bis.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    os.write(buffer, 0, read);
                }
                profileInstaller.setResultCode(1, null);
                installed = true;
            } catch (FileNotFoundException e) {
                installed = false;
                profileInstaller.setResultCode(6, e);
            } catch (IOException e) {
                installed = false;
                profileInstaller.setResultCode(7, e);
            } finally {
                // Both buffers are cleared on every outcome, so the install job holds no profile
                // bytes after the attempt.
                profileInstaller.transcodedProfile = null;
                profileInstaller.profile = null;
            }
        }

        // The marker is written only after a successful write, so a failed install is attempted
        // again on the next call.
        if (installed) {
            writeInstallTimestamp(packageInfo, filesDir);
        }
        ProfileInstallStatus.record(context, installed && forceWriteProfile);
    }

    /**
     * Follows wrapping callbacks, adding each one to result. It stops after adding an Activity or
     * AlertDialog, or when a callback has no Window.Callback field.
     */
    public static final void collectCallbacks(Window.Callback callback, ArrayList result) {
        KotlinIntrinsics.checkNotNullParameter(callback, "<this>");
        KotlinIntrinsics.checkNotNullParameter(result, "result");

        while (callback != null) {
            CollectionHelpers.addIfNotNull(result, callback);
            if (callback instanceof Activity || callback instanceof AlertDialog) {
                break;
            }

            if (callback instanceof CallbackWrapper) {
                callback = ((CallbackWrapper) callback).delegate;
                continue;
            }
            Field callbackField = findCallbackField(callback);
            if (callbackField == null) {
                break;
            }

            callback = (Window.Callback) ResourceResolver.getFieldValue(callback, callbackField);
        }
    }

    /**
     * Wraps the whole array as one buffer. The reader is closed even when parsing throws.
     */
    public static TiffImage readTiff(DataSource source, byte[] data) throws IOException {
        TiffStreamReader tsr = new TiffStreamReader();
        tsr.bufferSize = 1024;
        tsr.buffers = null;
        tsr.buffers = new ArrayList<>(1);
        // bufferSize must equal data.length so readUnsignedByte never tries to switch buffers
        // before the array ends. This replaces the 1024 set just above.
        tsr.bufferSize = data.length;
        tsr.buffer = data;
        tsr.buffers.add(data);
        tsr.position = 0L;
        tsr.bufferPos = 0;
        tsr.length = data.length;
        tsr.bufferIndex = 0;
        tsr.bufferCount = 0;

        try {
            return parseTiff(source, tsr);
        } finally {
            tsr.close();
        }
    }

    /**
     * With no inputStyle: null ids give null, one id returns the map's own instance uncopied, and
     * several ids build a new style inheriting in order. A given inputStyle is changed in place
     * and returned.
     */
    public static StyleSpec mergeStyles(StyleSpec inputStyle, String[] styleIds,
                                        Map styles) {
        if ((inputStyle == null)) {
            if (styleIds == null) return null;
            else if (styleIds.length == 1) return (StyleSpec) styles.get(styleIds[0]);
            else if (styleIds.length <= 1) return null;
            else {
                StyleSpec style = new StyleSpec();
                for (int i = 0, length = styleIds.length; i < length; i++) {
                    style.inheritFrom((StyleSpec) styles.get(styleIds[i]));
                }
                return style;
            }
        } else if (styleIds != null && styleIds.length == 1) {
            inputStyle.inheritFrom((StyleSpec) styles.get(styleIds[0]));
        } else if (styleIds != null && styleIds.length > 1) {
            for (int i = 0, length = styleIds.length; i < length; i++) {
                inputStyle.inheritFrom((StyleSpec) styles.get(styleIds[i]));
            }
        }
        return inputStyle;
    }

    /**
     * Keeps the range's ends and the sign of its step, and replaces only the step's size.
     */
    public static IntProgression withStep(int step, IntRange range) {
        KotlinIntrinsics.checkNotNullParameter(range, "<this>");
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + '.');
        } else {
            return new IntProgression(range.first, range.last, (range.step > 0) ? step : -step);
        }
    }

    /**
     * Only decimal integer values are returned. Hex integers, dimensions and unresolved attributes
     * give the fallback.
     */
    public static int getThemeInt(Context context, int themeAttr, int fallbackValue) {
        TypedValue value = ResourceResolver.resolveAttr(themeAttr, context);
        if (value != null && value.type == TypedValue.TYPE_INT_DEC) {
            return value.data;
        }
        return fallbackValue;
    }

    /**
     * When the cursor's window holds fewer rows than the full result, every row is copied into an
     * in-memory MatrixCursor and the original is closed. Otherwise the original cursor is returned
     * as is.
     */
    public static final Cursor queryCopyingWindow(WorkDatabase db, LabelSource query, boolean copyWindowOnFallback) {
        KotlinIntrinsics.checkNotNullParameter(db, "db");
        Cursor cur = db.query(query);
        if (copyWindowOnFallback && cur instanceof AbstractWindowedCursor) {
            AbstractWindowedCursor abCur = (AbstractWindowedCursor) cur;
            int windowFrames;
            int numFrames = abCur.getCount();
            if (abCur.hasWindow()) {
                windowFrames = abCur.getWindow().getNumRows();
            } else {
                // With no window yet, the counts are treated as equal, so no copy is made.
                windowFrames = numFrames;
            }

            if (windowFrames < numFrames) {
                MatrixCursor copy;
                try {
                    copy = new MatrixCursor(cur.getColumnNames(), cur.getCount());

                    while (cur.moveToNext()) {
                        Object[] newRow = new Object[cur.getColumnCount()];
                        int columnCount = cur.getColumnCount();

                        for (int j = 0; j < columnCount; ++j) {
                            int type = cur.getType(j);
                            // The codes are the Cursor.FIELD_TYPE_* values: null, integer, float,
                            // string, blob.
                            switch (type) {
                                case 0:
                                    newRow[j] = null;
                                    break;
                                case 1:
                                    newRow[j] = cur.getLong(j);
                                    break;
                                case 2:
                                    newRow[j] = cur.getDouble(j);
                                    break;
                                case 3:
                                    newRow[j] = cur.getString(j);
                                    break;
                                case 4:
                                    newRow[j] = cur.getBlob(j);
                                    break;
                                default:
                                    throw new IllegalStateException();
                            }
                        }

                        copy.addRow(newRow);
                    }
                } catch (Throwable e) {
                    // On any failure the source cursor is closed before the error propagates, so
                    // it is never leaked.
                    CloseableKt.closeFinally(cur, e);
                    throw e;
                }
                cur.close();
                return copy;
            }
        }

        return cur;
    }

    public static final boolean isNoSegment(Object value) {
        return value == KotlinIntrinsics.NO_SEGMENT;
    }

    /**
     * The sentinel is compared by identity. Any other value is cast, so a non-Segment throws
     * ClassCastException.
     */
    public static final Segment requireSegment(Object value) {
        if (value == KotlinIntrinsics.NO_SEGMENT) {
            throw new IllegalStateException("Does not contain segment");
        }
        return (Segment) value;
    }

    /**
     * An element that is the collection itself prints as "(this Collection)", so toString cannot
     * recurse into itself. The capacity allows 3 characters per element.
     */
    public static final String subarrayContentToString(Object[] array, int offset, int length, BackedList thisCollection) {
        StringBuilder builder = new StringBuilder(length * 3 + 2);
        builder.append("[");
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            Object element = array[offset + i];
            if (element == thisCollection) {
                builder.append("(this Collection)");
            } else {
                builder.append(element);
            }
        }
        String result = builder.append("]").toString();
        KotlinIntrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    /**
     * Half-open range, so until(0, 3) is 0..2. Integer.MIN_VALUE returns EMPTY because to - 1
     * would wrap to Integer.MAX_VALUE.
     */
    public static IntRange until(int from, int to) {
        if (to <= Integer.MIN_VALUE) {
            return IntRange.EMPTY;
        }
        return new IntRange(from, to - 1, 1);
    }

    /**
     * Reads only the first image file directory. It requires CCITT T4 or T6 compression, a single
     * strip or tile, fill order 1 and orientation 1. Returns the strip bytes plus the tag set, or
     * null when the strip yields no bytes.
     */
    public static TiffImage parseTiff(DataSource source,
                                      TiffStreamReader inputSource) throws IOException {
        // Tags read from the first image file directory
        final int IMAGE_WIDTH = 256;
        final int IMAGE_LENGTH = 257;
        final int COMPRESSION = 259;
        final int PHOTOMETRIC_INTERPRETATION = 262;
        final int FILL_ORDER = 266;
        final int STRIP_OFFSETS = 273;
        final int ORIENTATION = 274;
        final int STRIP_BYTE_COUNTS = 279;
        final int T4_OPTIONS = 292;
        final int TILE_OFFSETS = 324;
        final int TILE_BYTE_COUNTS = 325;

        // Compression values for TIFF tags
        final int T4 = 3; // CCITT T.4
        final int T6 = 4; // CCITT T.6

        final int MAX_LENGTH = 8192;
        final int SINGLE_ORIENTATION = 1;

        TagSet s = new TagSet();
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            inputSource.seek(0L);
            // The first two bytes must be the same character, 'I' or 'M'. That character sets the
            // byte order for every later read.
            char byteOrder = (char) readUnsignedByte(inputSource);
            char c2 = (char) readUnsignedByte(inputSource);
            if (c2 != byteOrder) {
                throw new IOException("Not a valid tiff file");
            }
            if (byteOrder != 'M' && byteOrder != 'I') {
                throw new IOException("Not a valid tiff file");
            }
            // 42 is the TIFF identifier that follows the byte-order mark. The next 4 bytes give
            // the offset of the first directory.
            int header = readShort(byteOrder, inputSource);
            if (header != 42) {
                throw new IOException("Not a valid tiff file");
            }
            inputSource.seek(readInt(byteOrder, inputSource));
            // Entry count of the first directory. More than 50 entries is rejected.
            int size = readShort(byteOrder, inputSource);
            if (size > 50) {
                throw new IOException("Not a valid tiff file");
            }
            int stripOffset = 0;
            int stripLength = 0;
            // -1000 means no supported compression was seen. It becomes -1 for T6 or 0 for T4, and
            // later 50 when T4Options has bit 0 set.
            int tagFormat = -1000;

            for (int i = 0; i < size; i++) {
                int tag = readShort(byteOrder, inputSource);
                int type = readShort(byteOrder, inputSource);
                int length = readInt(byteOrder, inputSource);
                int offset;
                // Each entry is 12 bytes: tag 2, type 2, count 4, value 4. BYTE and SHORT values
                // are left-justified in the value field, so the padding is read past to stay
                // aligned with the next entry.
                if (type == 1) {
                    // BYTE: the value is followed by three padding bytes
                    offset = readUnsignedByte(inputSource);
                    readUnsignedByte(inputSource);
                    readUnsignedByte(inputSource);
                    readUnsignedByte(inputSource);
                } else if (type == 3) {
                    // SHORT: the value is followed by two padding bytes
                    offset = readShort(byteOrder, inputSource);
                    readUnsignedByte(inputSource);
                    readUnsignedByte(inputSource);
                } else {
                    offset = readInt(byteOrder, inputSource);
                }
                // Entries are handled in file order. TIFF requires ascending tags, so T4Options
                // (292) is seen after Compression (259) and can override the 0 it set.
                switch (tag) {
                    case IMAGE_WIDTH:
                        s.put(TiffTag.IMAGE_WIDTH, offset);
                        break;
                    case IMAGE_LENGTH:
                        s.put(TiffTag.IMAGE_LENGTH, offset);
                        break;
                    case COMPRESSION:
                        if (offset == T6) tagFormat = -1;
                        if (offset == T4) tagFormat = 0;
                        break;
                    case PHOTOMETRIC_INTERPRETATION:
                        if (offset == 1) {
                            // WhiteIsZero
                            s.putValue(TiffTag.PHOTOMETRIC, Photometric.BLACK_IS_ZERO);
                        }
                        break;
                    case FILL_ORDER:
                        if (offset != 1) {
                            throw new IOException("FillOrder " + offset + " is not supported");
                        }
                        break;
                    case STRIP_OFFSETS:
                    case TILE_OFFSETS:
                        // Only a count of 1 is taken. With several strips the value field points
                        // to an array instead, so stripOffset stays 0 and the image is rejected
                        // below.
                        if (length == 1) {
                            stripOffset = offset;
                        }
                        break;
                    case ORIENTATION:
                        if (offset != SINGLE_ORIENTATION) {
                            throw new IOException("Orientation " + offset + " is not supported");
                        }
                        break;
                    case STRIP_BYTE_COUNTS:
                    case TILE_BYTE_COUNTS:
                        if (length == 1) {
                            stripLength = offset;
                        }
                        break;
                    case T4_OPTIONS:
                        if ((offset & 1) != 0) tagFormat = 50;
                        if ((offset & 4) != 0) {
                            throw new IOException("CCITT Group 3 'uncompressed mode' is not supported");
                        }
                        if ((offset & 2) != 0) {
                            throw new IOException("CCITT Group 3 'fill bits before EOL' is not " +
                                    "supported");
                        }
                        break;
                    default:
                        break;
                }
            }
            if (tagFormat == -1000) {
                throw new IOException("First image in tiff is not CCITT T4 or T6 compressed");
            }
            if (stripOffset == 0) {
                throw new IOException("First image in tiff is not a single tile/strip");
            }
            s.put(TiffTag.T4_OPTIONS, tagFormat);
            inputSource.seek(stripOffset);

            // Each read asks for at most min(8192, remaining strip bytes). Example: stripLength
            // 10000 reads 8192, then 1808, then asks for 0, which ends the loop.
            byte[] data = new byte[MAX_LENGTH];
            while (true) {
                int read = inputSource.read(data, 0, Math.min(MAX_LENGTH, stripLength));
                if (read <= 0) {
                    break;
                }
                stripLength -= read;
                out.write(data, 0, read);
            }
        } finally {
            out.close();
        }
        if (out.size() == 0) {
            return null;
        }
        ByteArrayInputStream newInput = new ByteArrayInputStream(out.toByteArray());
        // Width and height are -1 when their tags were absent.
        int width = s.get(TiffTag.IMAGE_WIDTH, null, -1);
        int height = s.get(TiffTag.IMAGE_LENGTH, null, -1);
        TiffImage image = new TiffImage(source, newInput, TiffTag.TIFF_FORMAT, width, height,
                1, ImageFormat.DEFAULT);
        ((ImageStream) image.content.stream).putDirectory(TiffTag.TAG_SET, s);
        return image;
    }

    /**
     * Finds key in a store whose hashes are sorted ascending, with equal hashes adjacent and
     * keys[i] paired with hashes[i]. Returns the key's index, or a negative value whose complement
     * is the insertion point.
     */
    public static final int indexOf(HashBucketStore store, Object key, int hash) {
        int size;
        int index;
        if ((size = store.size) == 0) {
            return -1;
        }
        // The binary search covers only the first size entries. An index out of range means the
        // arrays changed under a concurrent writer, so it is reported as
        // ConcurrentModificationException.
        try {
            index = MediaUtils.binarySearchInts(store.hashes, size, hash);
        } catch (IndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
        }
        if (index < 0) {
            return index;
        } else if (KotlinIntrinsics.areEqual(key, store.keys[index])) {
            return index;
        } else {
            // The binary search can land anywhere in a run of equal hashes, so the run is scanned
            // forward and then backward for an equal key.
            int nextIndex = index + 1;
            while (nextIndex < size && store.hashes[nextIndex] == hash) {
                if (KotlinIntrinsics.areEqual(key, store.keys[nextIndex])) {
                    return nextIndex;
                }
                ++nextIndex;
            }
            for (int prevIndex = index - 1; prevIndex >= 0 && store.hashes[prevIndex] == hash; --prevIndex) {
                if (KotlinIntrinsics.areEqual(key, store.keys[prevIndex])) {
                    return prevIndex;
                }
            }
            // The key is absent, so the insertion point is just past the run of equal hashes.
            // Example: a run at 3..5 gives nextIndex 6 and a result of -7.
            return ~nextIndex;
        }
    }

    /**
     * Replaces both arrays with fresh empty ones. Old contents are dropped and size is not
     * changed, so callers must copy entries and set size themselves.
     */
    public static final void allocate(HashBucketStore store, int capacity) {
        store.hashes = new int[capacity];
        store.keys = new Object[capacity];
    }

    private static int readUnsignedByte(TiffStreamReader reader) throws IOException {
        int bufferSize = reader.bufferSize;
        reader.ensureOpen();
        if (reader.position >= reader.length) {
            return -1;
        }
        // Once the current buffer is used up, the next buffer in the list becomes current. When
        // bufferIndex has already reached bufferCount there is none, and -1 is returned.
        if (reader.bufferPos >= bufferSize) {
            int index = reader.bufferIndex;
            if (index >= reader.bufferCount) {
                return -1;
            }
            index++;
            reader.bufferIndex = index;
            reader.buffer = (byte[]) reader.buffers.get(index);
            reader.bufferPos = 0;
        }
        reader.position += 1L;
        // Masking with 0xff turns Java's signed bytes into 0..255.
        return reader.buffer[reader.bufferPos++] & 0xff;
    }

    /**
     * 'I' reads the low byte first and any other order reads the high byte first. Example: bytes
     * 2A 00 give 42 under 'I'.
     */
    public static int readShort(char tiffOrder, TiffStreamReader reader) throws IOException {
        if (tiffOrder == 'I') {
            int low = readUnsignedByte(reader);
            int high = readUnsignedByte(reader);
            return low | high << 8;
        }
        int high = readUnsignedByte(reader);
        int low = readUnsignedByte(reader);
        return high << 8 | low;
    }

    /**
     * Four bytes in the given order. The result is negative when the most significant byte is 0x80
     * or above.
     */
    public static int readInt(char tiffOrder, TiffStreamReader reader) throws IOException {
        if (tiffOrder == 'I') {
            int byte0 = readUnsignedByte(reader);
            int byte1 = readUnsignedByte(reader);
            int byte2 = readUnsignedByte(reader);
            int byte3 = readUnsignedByte(reader);
            return byte0 | byte1 << 8 | byte2 << 16 | byte3 << 24;
        }
        int byte3 = readUnsignedByte(reader);
        int byte2 = readUnsignedByte(reader);
        int byte1 = readUnsignedByte(reader);
        int byte0 = readUnsignedByte(reader);
        return byte3 << 24 | byte2 << 16 | byte1 << 8 | byte0;
    }

    public static int coerceIn(int value, IntRange range) {
        KotlinIntrinsics.checkNotNullParameter(range, "range");
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range + ".");
        }
        if (value < range.first) {
            return range.first;
        }
        return value > range.last ? range.last : value;
    }

    /**
     * Swaps the ends and negates the step, so the same values are walked in the opposite order.
     */
    public static IntProgression reversed(IntRange range) {
        KotlinIntrinsics.checkNotNullParameter(range, "<this>");
        return new IntProgression(range.last, range.first, -range.step);
    }

}
