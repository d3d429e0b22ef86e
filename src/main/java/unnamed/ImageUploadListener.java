/*
 * Handles the server reply to an image upload for one item identified by cdKey. On success it
 * records the returned file name in an uploaded-image map kept in shared preferences, points the
 * matching field of the target object at the uploaded file, and passes the name to the callback.
 * When the file name is null it logs an analytics event, but only while the context is still
 * alive, and then reports failure to the callback.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;

import java.io.File;
import java.util.HashMap;

public class ImageUploadListener implements Response.Listener {

    public final String cdKey;
    public final String label;
    /**
     * Item to update. Its runtime type decides which setter receives the URL, and an object of any
     * other type is left unchanged.
     */
    public final Object target;
    public final UploadCallbackContract callback;
    public final Context context;
    public final File file;
    public final String tag;

    public ImageUploadListener(String cdKey, Object target, UploadCallbackContract callback, Context context, String label, File file, String tag) {
        this.cdKey = cdKey;
        this.target = target;
        this.callback = callback;
        this.context = context;
        this.label = label;
        this.file = file;
        this.tag = tag;
    }

    @Override
    public final void onResponse(Object response) {

        ImageUploadResponse cm = (ImageUploadResponse) response;
        JsonUtils.toJsonOrString(cm);

        String uploadedFile = cm.getUploadedFile();

        UploadCallbackContract callback = this.callback;

        if (uploadedFile != null) {

            AppPreferences prefs = AppPreferences.getInstance();
            // The whole map, with this entry added or replaced under cdKey, is serialized with
            // Gson and stored under one preferences key. apply writes it without blocking the
            // caller.
            HashMap map = prefs.getUploadedImageMap();
            String cdKey = this.cdKey;
            map.put(cdKey, uploadedFile);
            ((SharedPreferences.Editor) prefs.editor).putString("key_map_of_uploaded_cds_img", GsonProvider.getSpecialFloatGson().toJson(map));
            ((SharedPreferences.Editor) prefs.editor).apply();

            Object target1 = this.target;

            // Only PageDesign gets the CDN prefix, which is stored on the object and then joined
            // to the file name. Every other handled type gets previewUrl plus the file name.
            if (target1 instanceof PageDesign) {
                PageDesign pageDesign = (PageDesign) target1;
                pageDesign.setPrefixUploadSmpl(AppConstants.cdnUrl);
                pageDesign.setSampleImg(pageDesign.getPrefixUploadSmpl() + uploadedFile);

            } else {

                if (target1 instanceof MultiPageJsonList) {

                    String coverUrl = AppConstants.previewUrl + uploadedFile;
                    ((MultiPageJsonList) target1).setCoverImg(coverUrl);
                } else {

                    if (target1 instanceof Sticker2) {

                        String stickerUrl = AppConstants.previewUrl + uploadedFile;
                        ((Sticker2) target1).setStickerImage(stickerUrl);
                    } else {

                        if (target1 instanceof SvgStickerJson) {

                            String svgStickerUrl = AppConstants.previewUrl + uploadedFile;
                            ((SvgStickerJson) target1).setStickerImage(svgStickerUrl);
                        } else {

                            if (target1 instanceof PlannerJson) {

                                String svgUrl = AppConstants.previewUrl + uploadedFile;
                                ((PlannerJson) target1).setSvgUrl(svgUrl);
                            } else {

                                if (target1 instanceof PdfJson) {

                                    ((PdfJson) target1).setPdfFile(AppConstants.previewUrl + uploadedFile);
                                }
                            }
                        }
                    }
                }
            }
            // The callback receives the bare file name, not the full URL set on the target.
            callback.onSuccess(uploadedFile);

        } else {

            Context context = this.context;
            // Logging is skipped when the context is dead, but the failure callback below still
            // runs.
            if (AppUtils2.isContextAlive(context)) {

                Analytics2 analytics = Analytics2.getInstance();
                String str1 = "response json " + JsonUtils.toJsonOrString(cm);
                String label = this.label;
                File file = this.file;
                // Size is counted in units of 1,048,576 bytes, so a 2,621,440-byte file reports
                // 2.5 MB.
                String str2 = label + " |file " + file + " |file.size " + (file.length() / 1048576.0f) + " MB";

                analytics.getClass();
                Analytics2.logEvent("uploadImageFile", "uploadedFile is null", str1, str2, tag);
            }
            callback.onFailure();
        }
    }
}
