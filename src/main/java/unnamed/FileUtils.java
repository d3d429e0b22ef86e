package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

public abstract class FileUtils {
    /**
     * Computed once, when the class loads.
     */
    public static final String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().toString();

    /**
     * Failures are only printed, never returned, so the caller cannot tell whether the copy
     * happened. A write failure can leave a partial file.
     */
    public static void copyAssetToFile(Context context, String str, String str2) {
        try {
            AssetManager assets = context.getAssets();
            if (str.startsWith("file://")) {
                str = str.replace("file:///android_asset/", "");
            }
            try {
                InputStream open = assets.open(str);
                try {
                    OutputStream fileOutputStream = new FileOutputStream(str2);
                    try {
                        byte[] bArr = new byte[1024];
                        while (true) {
                            int read = open.read(bArr);
                            // Stops at end of stream (-1). A zero-length read also ends the copy.
                            if (read <= 0) {
                                break;
                            }
                            fileOutputStream.write(bArr, 0, read);
                        }
                    } finally {
                        fileOutputStream.close();
                    }
                } finally {
                    open.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static File getFileFromPath(String str) {
        if (str == null || str.isEmpty()) {
            return null;
        }
        File file = new File(str);
        if (str.startsWith("file://")) {
            file = new File(str.replace("file://", ""));
        }
        Objects.toString(file.getAbsoluteFile());
        return file;
    }

    /**
     * Only existing regular files are deleted. Directories and missing paths are left alone, and
     * the delete result is not checked.
     */
    public static void deleteFileAtPath(String str) {
        if (str == null) {
            return;
        }
        File file = new File(str.replace("file://", ""));
        if (file.exists() && file.isFile()) {
            file.toString();
            file.delete();
        }
    }

    /**
     * Returns null when the asset cannot be opened. The stream is closed on every path.
     */
    public static Bitmap decodeAssetBitmap(Context context, String str) {
        if (str.startsWith("file://")) {
            str = str.replace("file:///android_asset/", "");
        }
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(str);
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * "Photo.JPG" gives "jpg" and "a.tar.gz" gives "gz". With no dot, lastIndexOf is -1 and the
     * whole string is returned lowercased. Null throws.
     */
    public static String getFileExtension(String str) {
        return str.substring(str.lastIndexOf(".") + 1, str.length()).toLowerCase();
    }

    public static File pathToFile(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        return new File(str.startsWith("file://") ? str.replace("file://", "") : str);
    }

    /**
     * Null or empty input counts as not existing.
     */
    public static boolean fileExists(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        return new File(str.replace("file://", "")).exists();
    }

    /**
     * True only when the query returns at least one row. Any exception, including a null cursor,
     * yields false.
     */
    public static boolean hasDocumentId(Activity activity, Uri uri) {
        Objects.toString(uri);
        boolean z = false;
        if (activity == null || uri == null || uri.toString() == null || uri.toString().length() == 0) {
            return false;
        }
        ContentResolver contentResolver = activity.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, new String[]{"document_id"}, (String) null, (String[]) null, (String) null);
            if (cursor.getCount() > 0) {
                z = true;
            }
            return z;
        } catch (Exception e) {
            e.toString();
            return false;
        } finally {
            CalendarUtils.closeQuietly(cursor);
        }
    }

    public static String getExternalDirPath(String str) {
        StringBuilder sb = new StringBuilder();
        // The directory is created on demand. The mkdirs result is not checked, so the path is
        // returned even if creation failed.
        File file = new File(StringUtils.concat(sb, EXTERNAL_STORAGE_PATH, "/", str));
        if (!file.exists()) {
            file.getName();
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String getFilesDirPath(Context context, String str) {
        File file = new File(context.getFilesDir().getAbsolutePath() + "/" + str);
        if (!file.exists()) {
            file.getName();
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Overwrites any existing name.png in the files subdirectory. Returns the absolute path, or
     * null when context is null or writing fails.
     */
    public static String saveBitmapAsPng(Context context, Bitmap bitmap, String str, String str2) {
        if (context == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(getFilesDirPath(context, str));
        File file = new File(StringUtils.concat(sb, File.separator, str2, ".png"));
        if (file.exists()) {
            file.exists();
            file.delete();
            file.exists();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                // Recycled before returning on success, so the caller must not use the bitmap
                // afterwards.
                bitmap.recycle();
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            file.getAbsolutePath();
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, (String[]) null, new MediaScanListener(3));
            return file.getAbsolutePath();
        } catch (Throwable th) {
            th.printStackTrace();
            th.getMessage();
            return null;
        }
    }

    /**
     * str is a directory, created if missing. str2 is the file name with its extension. Unlike
     * saveBitmapAsPng, the bitmap is not recycled.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String str, String str2) {
        Bitmap.CompressFormat compressFormat;
        if (context == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        File file = new File(str);
        if (!file.exists()) {
            file.getName();
            file.mkdirs();
        }
        sb.append(file.getAbsolutePath());
        File file2 = new File(BundleUtils.append(File.separator, str2, sb));
        if (file2.exists()) {
            file2.exists();
            file2.delete();
            file2.exists();
        }
        String lowerCase = getFileExtension(str2).toLowerCase();
        // 65535 marks no match, and no match writes PNG. jpg and jpeg write JPEG, webp writes
        // WEBP, all at quality 100.
        char c = 65535;
        int hashCode = lowerCase.hashCode();
        if (hashCode != 105441) {
            if (hashCode != 3268712) {
                if (hashCode == 3645340 && lowerCase.equals("webp")) {
                    c = 1;
                }
            } else if (lowerCase.equals("jpeg")) {
                c = 2;
            }
        } else if (lowerCase.equals("jpg")) {
            c = 0;
        }
        if (c == 0 || c == 2) {
            compressFormat = Bitmap.CompressFormat.JPEG;
        } else if (c != 1) {
            compressFormat = Bitmap.CompressFormat.PNG;
        } else {
            compressFormat = Bitmap.CompressFormat.WEBP;
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            try {
                bitmap.compress(compressFormat, 100, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            file2.getAbsolutePath();
            MediaScannerConnection.scanFile(context, new String[]{file2.getAbsolutePath()}, (String[]) null, new MediaScanListener(2));
            return file2.getAbsolutePath();
        } catch (Throwable th) {
            th.printStackTrace();
            th.getMessage();
            return null;
        }
    }

    /**
     * Returns a path for name.pdf in the files subdirectory, deleting any existing file first.
     * Returns "" when the context is dead or on error.
     */
    public static String getPdfPath(Context context, String str, String str2) {
        if (!AppUtils2.isContextAlive(context)) {
            return "";
        }
        try {
            File file = new File(getFilesDirPath(context, str) + File.separator + str2 + ".pdf");
            if (file.exists()) {
                file.exists();
                file.delete();
                file.exists();
            }
            return file.getAbsolutePath();
        } catch (Throwable th) {
            th.printStackTrace();
            th.getMessage();
            return "";
        }
    }

    /**
     * Below API 29 this returns a plain path under external storage, or null on error. From API 29
     * it creates a Documents/str entry in MediaStore and returns its content URI string, or "" if
     * that fails. str3 is used only in the crash report.
     */
    public static String createPdfUri(Context context, String str, String str2, String str3) {
        boolean isAlive = AppUtils2.isContextAlive(context);
        String result = "";
        if (isAlive) {
            if (Build.VERSION.SDK_INT < 29) {
                try {
                    File file = new File(getExternalDirPath(str) + File.separator + str2 + ".pdf");
                    if (file.exists()) {
                        file.exists();
                        file.delete();
                        file.exists();
                    }
                    return file.getAbsolutePath();
                } catch (Throwable th) {
                    th.printStackTrace();
                    th.getMessage();
                    return null;
                }
            }
            if (AppUtils2.isContextAlive(context)) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_display_name", str2 + ".pdf");
                contentValues.put("relative_path", Environment.DIRECTORY_DOCUMENTS + File.separator + str);
                contentValues.put("mime_type", "application/pdf");
                // The entry stays pending while it is created. It is flipped to 0 below once the
                // file exists.
                contentValues.put("is_pending", Integer.valueOf(1));
                ContentResolver contentResolver = context.getContentResolver();
                Set<String> externalVolumeNames = MediaStore.getExternalVolumeNames(context);
                if (externalVolumeNames != null && !externalVolumeNames.isEmpty()) {
                    ArrayList<String> volumeNames = new ArrayList<>(externalVolumeNames);
                    if (volumeNames.size() > 0) {
                        // prefer the primary external volume, then the generic one, then the first listed
                        String volumeName = "external_primary";
                        if (!volumeNames.contains("external_primary")) {
                            volumeName = "external";
                            if (!volumeNames.contains("external")) {
                                volumeName = volumeNames.get(0);
                            }
                        }
                        Uri contentUri;
                        if (volumeName != null && !volumeName.isEmpty()) {
                            contentUri = MediaStore.Files.getContentUri(volumeName);
                        } else {
                            contentUri = null;
                        }
                        Uri uri;
                        if (contentResolver != null && contentUri != null) {
                            String authority = contentUri.getAuthority();
                            // A content URI without an authority is reported to Crashlytics. Both
                            // branches return "".
                            if (authority == null || authority.isEmpty()) {
                                String report = AppUtils2.buildDeviceInfoReport(str3, contentUri, contentValues, "Uri hasn't Authenticate.");
                                if (FirebaseCrashlytics.getInstance() != null) {
                                    FirebaseCrashlytics.getInstance().recordException(new Throwable(report));
                                    return "";
                                }
                                return result;
                            }
                            uri = contentResolver.insert(contentUri, contentValues);
                            if (uri != null) {
                                try {
                                    // Opening and closing the stream makes the provider create an
                                    // empty file. The caller writes the PDF later through the
                                    // returned URI.
                                    OutputStream outputStream = contentResolver.openOutputStream(uri);
                                    if (outputStream != null) {
                                        outputStream.flush();
                                        outputStream.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    e.getMessage();
                                }
                            }
                        } else {
                            uri = null;
                        }
                        // Cleared so the update changes only is_pending.
                        contentValues.clear();
                        contentValues.put("is_pending", Integer.valueOf(0));
                        if (contentResolver != null && uri != null) {
                            contentResolver.update(uri, contentValues, null, null);
                            uri.toString();
                        }
                        if (uri != null) {
                            result = uri.toString();
                        }
                    }
                }
            }
        }
        return result;
    }

    public static String getRealPathFromUri(Context context, String str) {
        if (str == null) {
            return null;
        }
        if (str.startsWith("file://") || str.startsWith("http://") || str.startsWith("https://")) {
            return str;
        }
        if (!str.startsWith("content://")) {
            return "file://".concat(str);
        }
        Uri uri = Uri.parse(str);
        if (AppUtils2.isContextAlive(context) && uri != null) {
            String selection;
            String[] selectionArgs;
            if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
                if (com.yalantis.ucrop.util.FileUtils.isExternalStorageDocument(uri)) {
                    // The part before the colon is discarded, and the rest is joined to the
                    // external storage root. An id without a colon throws.
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                if (com.yalantis.ucrop.util.FileUtils.isDownloadsDocument(uri)) {
                    String documentId = DocumentsContract.getDocumentId(uri);
                    // A non-numeric id keeps the document URI, which is then queried as it is.
                    try {
                        uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                Long.parseLong(documentId));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    selection = null;
                    selectionArgs = null;
                } else if (com.yalantis.ucrop.util.FileUtils.isMediaDocument(uri)) {
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    String type = split[0];
                    // Other media types keep the document URI but are still queried with the _id
                    // selection.
                    if ("image".equals(type)) {
                        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    selectionArgs = new String[]{split[1]};
                    selection = "_id=?";
                } else {
                    selection = null;
                    selectionArgs = null;
                }
            } else {
                selection = null;
                selectionArgs = null;
            }
            if ("content".equalsIgnoreCase(uri.getScheme()) && AppUtils2.isContextAlive(context)
                    && context.getContentResolver() != null) {
                String[] projection = {"_data"};
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                    if (cursor != null) {
                        int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_data");
                        // Only the first row is used.
                        if (cursor.moveToFirst()) {
                            return cursor.getString(columnIndexOrThrow);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return "";
    }

    public static String toFileUri(String str) {
        return (str == null || str.startsWith("file://")) ? str : "file://".concat(str);
    }

    /** Appends a path part to a base path, as BundleUtils.append does. */
    public static String append(Object first, String second, StringBuilder builder) {
        return BundleUtils.append(first, second, builder);
    }

    /** A path's lower-case extension, as getFileExtension gives it ("Photo.JPG" gives "jpg"). */
    public static String getExtension(String path) {
        return getFileExtension(path);
    }


    /**
     * A picked image over the size limit is not kept: the path stored before it is deleted, as
     * the sticker catalog's crop job does with deleteFileAtPath.
     */
    public static void onFileTooLarge(String path) {
        deleteFileAtPath(path);
    }

    /** The editor's name for decodeAssetBitmap: an app-asset sticker image decoded to a bitmap. */
    public static Bitmap readAsset(Context context, String path) {
        return decodeAssetBitmap(context, path);
    }

    /**
     * The PDF export's first write goes to this path: name.pdf in the app's files under folder
     * (getPdfPath, which clears an older file of that name).
     */
    public static String resolveOutputPath(Context context, String folder, String name) {
        return getPdfPath(context, folder, name);
    }

    /**
     * The PDF export's final file, with its links added: the shared Documents entry made by
     * createPdfUri (a content URI from API 29, a plain path before); tag names the caller for the
     * crash report.
     */
    public static String resolveExportPath(Context context, String folder, String name, String tag) {
        return createPdfUri(context, folder, name, tag);
    }

    /** The print step's check that an exported content URI still answers (hasDocumentId). */
    public static boolean isAccessibleUri(Activity activity, Uri uri) {
        return hasDocumentId(activity, uri);
    }

    /** The print step's check that an exported file path still exists (fileExists). */
    public static boolean isAccessiblePath(String path) {
        return fileExists(path);
    }

    /**
     * The public Pictures folder that the editor's exported images go under, pre-Android 10;
     * set each time getFolderPath resolves a folder there.
     */
    public static String basePath;

    /**
     * The folder of the given name under the public Pictures folder (the place the Android 10+
     * export puts its images, RELATIVE_PATH Pictures/folder), created when missing so the export
     * can write its file there.
     */
    public static String getFolderPath(String folder) {
        basePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        File dir = new File(basePath, folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** A saved image path in the form the page stores and loads it ("file://" + path), as toFileUri gives it. */
    public static String getUsablePath(String path) {
        return toFileUri(path);
    }

    /** A cached image path in the form the page stores and loads it, as toFileUri gives it. */
    public static String normalizePath(String path) {
        return toFileUri(path);
    }

    /** A stored file sticker's path in the form the loader takes ("file://" + path), as toFileUri gives it at the other version's same step. */
    public static String resolveFilePath(String path) {
        return toFileUri(path);
    }


    /**
     * The app-private folder of that name, made if missing: {@link #getFilesDirPath} under the
     * name the design requests call (a blank page's sample image goes there).
     */
    public static String getFolderPath(Context context, String folderName) {
        return getFilesDirPath(context, folderName);
    }


    /** The log tag of this class. */
    public static final String TAG = FileUtils.class.getSimpleName();

    /** A saved file's path in the form the page stores and loads it ("file://" + path, toFileUri). */
    public static String toFilePath(String path) {
        return toFileUri(path);
    }

    /** A copied image's path in the form the sticker loader takes ("file://" + path, toFileUri). */
    public static String toImagePath(String path) {
        return toFileUri(path);
    }

    /**
     * The file name a downloaded image is saved under: an https address's last path segment, any
     * other value as it is.
     */
    public static String cacheFileName(String path) {
        return path.startsWith("https://") ? path.substring(path.lastIndexOf('/') + 1) : path;
    }

    /** The app-private folder the scanned pages are copied into, made if missing (getFilesDirPath). */
    public static String getScannedDocsDir(Context context, String folderName) {
        return getFilesDirPath(context, folderName);
    }

    /**
     * The file a page's PDF is written to: name.pdf under folder in the app's files
     * (getPdfPath, which clears an older file of that name); "" when it cannot be made.
     */
    public static String getTranslatedString(Context context, String folder, String name) {
        return getPdfPath(context, folder, name);
    }

    /**
     * The shared file a page's exported PDF is written to (createPdfUri: a content URI from
     * API 29, a plain path before); tag names the caller for the crash report.
     */
    public static String getTranslatedStringForClass(Context context, String folder, String name, String tag) {
        return createPdfUri(context, folder, name, tag);
    }


    /** Whether a content URI can be opened for reading (the file behind it still exists). */
    public static boolean contentUriExists(Activity activity, Uri uri) {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return in != null;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * A picked image over the 20 MB limit is not cropped; the path the screen kept from its
     * previous pick is deleted, as the sticker catalog's pick (UiTask kind 25) does at the same
     * check with deleteFileAtPath. The collections pick (AppTaskRunnable kind 26) names it so.
     */
    public static void handleOversizedFile(String path) {
        deleteFileAtPath(path);
    }


    /**
     * The path a downloaded resource is stored under in a design's JSON: the cached file's path in
     * the form the page loads it ("file://" + path), as toFileUri gives it.
     */
    public static String localPath(Context context, String path) {
        return toFileUri(path);
    }

    /** A cached file's path in the form the page loads it, as {@link #localPath} gives it. */
    public static String resolvePath(Context context, String path) {
        return localPath(context, path);
    }

    /**
     * A preview page's sample image in the form the image loader takes: a stored file's path
     * ("/..."), which the loader would otherwise read as an asset name, as a file URI
     * (toFileUri); a URL, file URI or asset name unchanged.
     */
    public static String resolveImage(Context context, String image) {
        return (image != null && image.startsWith("/")) ? toFileUri(image) : image;
    }

    /** A cached file's path in the form the page loads it; as {@link #resolvePath(Context, String)}, which needs no context. */
    public static String resolvePath(String path) {
        return localPath(null, path);
    }

    /**
     * The PDF import's name for saveBitmapAsPng: a page preview saved as name.png in the app's
     * folder of that name (the bitmap is recycled); its absolute path, or null.
     */
    public static String saveBitmapToCache(Context context, Bitmap bitmap, String folderName, String name) {
        return saveBitmapAsPng(context, bitmap, folderName, name);
    }

    /** The PDF import's name for toFileUri: a saved preview's path in the form pages load it. */
    public static String validateFileUrl(String path) {
        return toFileUri(path);
    }
}
