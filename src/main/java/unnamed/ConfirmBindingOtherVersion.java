package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.graphics.ColorUtils;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.fragment.signIn.cds_worker.UploadWorkerNew;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * ConfirmBinding's upload role (onUploadFinished: the CDS upload worker's answer applied to the
 * template and the stored image maps), moved here unchanged. Nothing calls it and nothing constructs
 * ConfirmBinding with the worker as context. It sits in a nested class of the holder's name, with
 * its fields, so it still parses. This file stays on left-out.txt.
 */
final class ConfirmBindingOtherVersion {
    static final class ConfirmBinding {
        public Object context;
        public Object primary;
        public Object secondary;
        public Object tertiary;
        public Object metrics;
        public Object extra;

    /**
     * Upload role: context is the worker and secondary the continuation. tertiary is the template
     * being updated. primary holds the files sent. metrics and extra hold the old images and the
     * comma list of current images. The continuation is resumed on every path.
     */
    public void onUploadFinished(HomeDataResponse response) {
        LinkedHashMap sentFiles = (LinkedHashMap) primary;
        ValueHolder2 oldImages = (ValueHolder2) metrics;
        Continuation3 restCds = (Continuation3) secondary;
        JournalTemplate templateItem = (JournalTemplate) tertiary;
        // A stopped worker resumes at once and leaves the template untouched.
        if (((UploadWorkerNew) context).isStopped()) {
            ((UploadWorkerNew) context).logStopped();
            restCds.resumeWith(KotlinResult.constructor_impl(UnitValue.INSTANCE));
            return;
        }
        // Success requires both a response and its data. Anything else takes the failure path
        // below.
        if ((response != null ? response.data : null) != null) {
            JournalTemplate templateUpload = response.getData();
            HashMap uploadJsonMap = DesignRequests.uploadJsonMap;
            Checks.requireNonNullValue(uploadJsonMap, "uploadJsonMap");
            // Maps the local re-edit id to the design id assigned by the server.
            uploadJsonMap.put(templateItem.getReEdit_Id(), templateUpload.getDesignId());
            templateItem.setUpdatedTime(AppUtils2.convertUtcToLocal(templateUpload.getUpdatedTime()));
            StringBuilder sb = new StringBuilder();
            sb.append("updatedTime: local time ");
            sb.append(templateItem.getUpdatedTime());
            sb.append(" |UTC time: ");
            sb.append(templateUpload.getUpdatedTime());
            templateItem.setCreatedTime(AppUtils2.convertUtcToLocal(templateUpload.getCreatedTime()));
            templateItem.setDesignId(templateUpload.getDesignId());
            templateItem.setIsOwner(templateUpload.getIsOwner());
            templateItem.setUser_uuid(templateUpload.getUser_uuid());
            templateItem.setSyncFailed(null);
            templateItem.setOldCardUserImages(templateItem.getOldCardUserImages() + "," + ((String)oldImages.element));
            templateItem.setMapOfCurrUploadedFile(sentFiles);
            String currBgString = (String)((ValueHolder2)extra).element;
            String urlPrefix = PlannerDesignUtils.prefixUrl;
            // A null or empty list skips pruning but still schedules the resume below.
            if (!(currBgString == null || currBgString.length() == 0)) {

                // Splits on commas, trims each piece and drops empty pieces. For example, "a.png,
                // b.png,," becomes [a.png, b.png].
                Iterable<String> parts = StringSearchKt.splitByDelimiters(currBgString, new String[]{","}, 0, 6);
                ArrayList dest = new ArrayList(CollectionSizing.collectionSizeOf(parts, 10));
                Iterator iter = parts.iterator();
                while (iter.hasNext())  {
                    String item = (String)iter.next();
                    dest.add(StringSearchKt.trimText(item).toString());
                }

                ArrayList currImagesList = new ArrayList();
                Iterator iter2 = dest.iterator();
                while (iter2.hasNext()) {
                    Object item = iter2.next();
                    if (((String)item).length() > 0) {
                        currImagesList.add(item);
                    }
                }
                Map currUploadedFiles = AppPreferences.getInstance().getUploadedCdsImages();
                Objects.toString(currUploadedFiles);

                Checks.requireNonNull(currUploadedFiles);
                LinkedHashMap filteredFiles = new LinkedHashMap();

                // Keep only the uploaded files that are not among the current images.
                Iterator eachEntry = currUploadedFiles.entrySet().iterator();
                // Entries match on value, not key. LinkedHashMap keeps the stored order in the
                // rewritten map.
                nextEntry:
                while (eachEntry.hasNext()) {
                    Map.Entry currentEntry = (Map.Entry)eachEntry.next();
                    String entryValue = (String)currentEntry.getValue();
                    if (!currImagesList.isEmpty()) {
                        Iterator uploadCheck = currImagesList.iterator();
                        while (uploadCheck.hasNext()) {
                            if (Checks.equal((String)uploadCheck.next(), entryValue)) {
                                continue nextEntry;
                            }
                        }
                    }
                    filteredFiles.put(currentEntry.getKey(), currentEntry.getValue());
                }
                filteredFiles.toString();

                // apply writes asynchronously, so the map is replaced in memory now and on disk
                // later.
                AppPreferences prefs = AppPreferences.getInstance();
                ((SharedPreferences.Editor) prefs.editor).putString("key_map_of_uploaded_cds_img", GsonProvider.getSpecialFloatGson().toJson(filteredFiles));
                ((SharedPreferences.Editor) prefs.editor).apply();
                // Each key keeps only the URLs not in the current list. Keys stay even when their
                // list becomes empty.
                HashMap eachSample = AppPreferences.getInstance().getUploadedSampleImages();
                Objects.toString(eachSample);
                Checks.requireNonNull(eachSample);
                Iterator filterLoop = eachSample.entrySet().iterator();
                while (filterLoop.hasNext()) {
                    Map.Entry templatePreviewImages = (Map.Entry)filterLoop.next();

                    String details = (String)templatePreviewImages.getKey();
                    List imgUrl = (List)templatePreviewImages.getValue();
                    Checks.requireNonNull(imgUrl);

                    Iterable checkExtraList = imgUrl;
                    ArrayList uniqueItems = new ArrayList();
                    Iterator imgIterator = checkExtraList.iterator();
                    while (imgIterator.hasNext()) {
                        Object item = imgIterator.next();
                        String item1 = (String)item;
                        if (!currImagesList.contains(item1)) {
                            uniqueItems.add(item);
                        }
                    }
                    // The key already exists, so replacing its value during entrySet iteration is
                    // not a structural change and does not throw ConcurrentModificationException.
                    eachSample.put(details, uniqueItems);
                }
                eachSample.toString();
                AppPreferences.getInstance().setUploadedSampleImages(eachSample);

            }
            // On success the continuation resumes on the main looper after 1100 ms. On failure it
            // resumes at once.
            new Handler(Looper.getMainLooper()).postDelayed(new ResumeRunnable(((UploadWorkerNew) context), restCds), 1100);

            return;
        }
        // On failure the image list and sent files are still recorded, and syncFailed is set to 1.
        templateItem.setOldCardUserImages(templateItem.getOldCardUserImages() + "," + ((String)oldImages.element));
        templateItem.setMapOfCurrUploadedFile(sentFiles);
        templateItem.setSyncFailed(1);
        restCds.resumeWith(KotlinResult.constructor_impl(UnitValue.INSTANCE));
        return;

    }
    }
}
