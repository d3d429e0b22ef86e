/*
 * Handles the results that a TemplateRenameSheet receives while the user picks a cover image, with
 * callbackId choosing how the result is read. Id 0 takes the picker's ActivityResult and checks
 * the chosen Uri's MIME type against TemplateRenameSheet.IMAGE_MIME_TYPES and its size against a
 * 20 MB limit. It then either shows an error toast or passes the intent to the sheet's cached
 * ImagePicker. Id 1 takes the permission-to-granted map from a permission request and launches the
 * picker, offers a settings dialog, or shows a toast. Any other id ignores its ActivityResult and
 * calls requestStoragePermission on the sheet.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.planner.journal.R;

import java.util.Map;

public final class CoverImagePickerCallback implements ActivityResultCallback {
    /**
     * Fixed at construction; 0 and 1 select the picker and permission branches of
     * onActivityResult, and every other value takes the default branch.
     */
    public final int callbackId;
    public final TemplateRenameSheet fragment;

    public CoverImagePickerCallback(TemplateRenameSheet templateRenameSheet, int i) {
        this.callbackId = i;
        this.fragment = templateRenameSheet;
    }

    @Override // unnamed.ActivityResultCallback
    public final void onActivityResult(Object result) {
        int i = this.callbackId;
        TemplateRenameSheet sheet = this.fragment;
        switch (i) {
            case 0:
                ActivityResult activityResultData = (ActivityResult) result;
                String[] strArr = TemplateRenameSheet.IMAGE_MIME_TYPES;
                int i2 = activityResultData.getResultCode();
                Intent intent = activityResultData.getData();
                // A result code of -1 is Activity.RESULT_OK; a cancelled pick, a missing data
                // intent, an invalid activity or a detached fragment all end the call with no
                // toast.
                if (i2 == -1 && intent != null && AppUtils2.isValidContext(sheet.activity) && sheet.isAdded()) {
                    Uri data = intent.getData();
                    // Holds the error message to show; it stays null when the pick is accepted,
                    // which lets the flow continue to the picker.
                    String str = null;
                    // A result with no Uri skips every check and still reaches the picker below.
                    if (data != null) {
                        Context context = sheet.activity;
                        // break validation leaves this labeled block and goes straight to the
                        // toast check, so a format error is reported without querying the content.
                        validation:
                        if (context != null) {
                            try {
                                String type = context.getContentResolver().getType(data);
                                String lowerCase = null;
                                // The resolver's MIME type wins; only when it is null is the type
                                // guessed from the Uri's extension, so a Uri ending in photo.JPG
                                // gives jpg and then image/jpeg.
                                if (type != null) {
                                    lowerCase = type.toLowerCase();
                                } else {
                                    String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(data.toString());
                                    if (fileExtensionFromUrl != null) {
                                        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl.toLowerCase());
                                        if (mimeTypeFromExtension != null) {
                                            lowerCase = mimeTypeFromExtension.toLowerCase();
                                        }
                                    }
                                }
                                // If neither source yields a type, the format check is skipped and
                                // only the size rule can reject the file.
                                if (lowerCase != null) {
                                    String[] strArr2 = TemplateRenameSheet.IMAGE_MIME_TYPES;
                                    boolean z = false;
                                    int i3 = 0;
                                    while (true) {
                                        // Compares the lowercased type for exact equality with the
                                        // first four entries of IMAGE_MIME_TYPES, stopping at the
                                        // first match.
                                        if (i3 >= 4) {
                                            break;
                                        }
                                        if (strArr2[i3].equals(lowerCase)) {
                                            z = true;
                                            break;
                                        }
                                        i3++;
                                    }
                                    if (!z) {
                                        str = sheet.getString(R.string.err_cover_image_unsupported_format);
                                        // An unsupported type skips the size check
                                        break validation;
                                    }
                                }
                                Context context2 = sheet.activity;
                                // -1 means the size is unknown. It stays -1 when the query fails,
                                // returns no row, lacks a _size column or holds null there, and -1
                                // never exceeds the limit.
                                long j = -1;
                                if (context2 != null) {
                                    try {
                                        Cursor query = context2.getContentResolver().query(data, null, null, null, null);
                                        if (query != null) {
                                            try {
                                                if (query.moveToFirst()) {
                                                    int columnIndex = query.getColumnIndex("_size");
                                                    if (columnIndex != -1 && !query.isNull(columnIndex)) {
                                                        j = query.getLong(columnIndex);
                                                    }
                                                }
                                            } catch (Throwable th) {
                                                // The cursor is closed before the error is rethrown,
                                                // with any close failure attached as suppressed; the
                                                // outer catch then discards the error.
                                                try {
                                                    query.close();
                                                } catch (Throwable th2) {
                                                    th.addSuppressed(th2);
                                                }
                                                throw th;
                                            }
                                        }
                                        if (query != null) {
                                            query.close();
                                        }
                                    } catch (Throwable th3) {
                                        // A failed size lookup is swallowed, so the file is judged
                                        // only by its format.
                                        th3.getMessage();
                                    }
                                }
                                // 20 MB limit
                                if (j > 20971520) {
                                    // 20971520 is 20 × 1024 × 1024 bytes; only a strictly larger
                                    // size is rejected, so a file of exactly 20971520 bytes
                                    // passes.
                                    str = sheet.getString(R.string.err_cover_image_too_large);
                                }
                            } catch (Throwable th4) {
                                // Any other failure while validating is swallowed with str still
                                // null, so the image is accepted.
                                th4.getMessage();
                            }
                        }
                        // An error message is shown as a toast, and the intent is then not handed
                        // to the picker.
                        if (str != null) {
                            AppUtils2.showErrorToast(sheet.activity, str);
                            return;
                        }
                    }
                    // The ImagePicker is created once per sheet and kept in pendingAction, with
                    // dismissListener attached, cropping off and single selection. Later results
                    // reuse the same instance and settings.
                    if (sheet.pendingAction == null) {
                        ImagePicker imagePicker = new ImagePicker(sheet);
                        sheet.pendingAction = imagePicker;
                        imagePicker.listener = sheet.dismissListener;
                        imagePicker.cropEnabled = false;
                        imagePicker.multiSelect = false;
                    }
                    // The whole intent is passed on, not only the validated Uri.
                    sheet.pendingAction.handleResult(intent);
                    return;
                }
                return;
            case 1:
                Map map = (Map) result;
                String[] strArr3 = TemplateRenameSheet.IMAGE_MIME_TYPES;
                // When every permission is granted, or the map is empty, the picker launches
                // straight away.
                if (!map.containsValue(Boolean.FALSE)) {
                    sheet.launchImagePicker();
                    return;
                }
                // When any entry matches PermissionDeniedPredicate, a dialog offering the settings
                // screen is built, with SettingsDialogListener handling its buttons.
                if (map.entrySet().stream().anyMatch(new PermissionDeniedPredicate(sheet, 0))) {
                    MessageDialogFragment newInstance = MessageDialogFragment.newInstance(sheet.getString(R.string.need_permission), sheet.getString(R.string.permission_mgs), sheet.getString(R.string.go_to_setting), sheet.getString(R.string.cancel));
                    newInstance.listener = new SettingsDialogListener(sheet);
                    if (AppUtils2.isValidContext(sheet.activity) && sheet.isAdded()) {
                        // The Dialog is taken from onCreateDialog and shown directly, only while
                        // the activity is valid and the fragment is added; a null dialog shows
                        // nothing.
                        Dialog onCreateDialog = newInstance.onCreateDialog(sheet.activity);
                        if (onCreateDialog != null) {
                            onCreateDialog.show();
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Otherwise the denial is reported as a toast, again only with a valid activity.
                if (AppUtils2.isValidContext(sheet.activity)) {
                    AppUtils2.showErrorToast(sheet.activity, sheet.getString(R.string.err_cover_image_permission_denied));
                    return;
                }
                return;
            default:
                ActivityResult activityResultData2 = (ActivityResult) result;
                String[] strArr4 = TemplateRenameSheet.IMAGE_MIME_TYPES;
                // The ActivityResult is not inspected; this branch only calls
                // requestStoragePermission on the sheet.
                sheet.requestStoragePermission();
                return;
        }
    }
}
