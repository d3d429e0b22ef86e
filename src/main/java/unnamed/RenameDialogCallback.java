package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;

/**
 * The rename-and-cover dialog's result and insets callbacks (RenameCoverDialog), by kind:
 * 0, the image picker's result: the picked image is copied into the app's cache under its type's
 * extension and handed to the dialog's picked-file check (ActionDispatcher.onFilesPicked), which
 * validates its format and size and shows it as the cover; 1, the storage permission answer: the
 * picker opens once every permission was granted; 2, the return from the app's settings page,
 * opened when the permission was refused: the picker opens if the permission is granted now;
 * 3, the scroll view's insets: its bottom padding follows the keyboard and navigation bar, so the
 * name field stays above the keyboard.
 */
public final class RenameDialogCallback implements ActivityResultCallback, OnApplyWindowInsetsListener {
    public final RenameCoverDialog dialog;
    public final int kind;

    public RenameDialogCallback(RenameCoverDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 0: {
                ActivityResult activityResult = (ActivityResult) result;
                Intent data = activityResult.getData();
                if (activityResult.getResultCode() != Activity.RESULT_OK || data == null || data.getData() == null) {
                    return;
                }
                String path = copyToCache(data.getData());
                if (path == null) {
                    return;
                }
                PickedImage pickedImage = new PickedImage();
                pickedImage.originalPath = path;
                ArrayList picked = new ArrayList();
                picked.add(pickedImage);
                // onFilesPicked and the dialog's error branch read only the target, not the kind.
                new ActionDispatcher(dialog, 0).onFilesPicked(picked);
                return;
            }
            case 1: {
                Map<String, Boolean> grants = (Map<String, Boolean>) result;
                if (grants != null && !grants.isEmpty() && !grants.containsValue(Boolean.FALSE)) {
                    dialog.launchImagePicker();
                }
                return;
            }
            default: {
                if (ContextUtils.isValidContext(dialog.activity)
                        && new PermissionGrantedCheck(dialog, 0).test("android.permission.READ_EXTERNAL_STORAGE")) {
                    dialog.launchImagePicker();
                }
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bottom = insets.getInsets(WindowInsetsCompat.Type.ime() | WindowInsetsCompat.Type.navigationBars());
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), Math.max(bottom.bottom, 0));
        return insets;
    }

    /**
     * Copies the picked content into the cache as cover_pick_<time>.<ext>, the extension taken from
     * its MIME type, and returns the file's path; null when it cannot be read.
     */
    private String copyToCache(Uri uri) {
        Activity activity = dialog.activity;
        if (!ContextUtils.isValidContext(activity)) {
            return null;
        }
        ContentResolver resolver = activity.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        if (extension == null) {
            String last = uri.getLastPathSegment();
            extension = last != null && last.contains(".") ? last.substring(last.lastIndexOf('.') + 1) : "";
        }
        File file = new File(activity.getCacheDir(), "cover_pick_" + System.currentTimeMillis() + "." + extension);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
