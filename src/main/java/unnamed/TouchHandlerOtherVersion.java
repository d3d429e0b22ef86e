package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import com.google.android.material.search.SearchView;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_FullScreenActivity;
import java.util.ArrayList;

/**
 * TouchHandler's kind 1, moved here unchanged: the two-finger full-screen preview of another version's
 * PW_EditActivity (a page-design list and a webp base URL the running PW_EditActivity does not keep).
 * No code constructs kind 1. This file stays on left-out.txt.
 */
final class TouchHandlerOtherVersion {
    static final class TouchHandler {
    public final int kind;
    public final Object target;

public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 1:
                int i = PW_EditActivity.instanceCount;
                PW_EditActivity pW_EditActivity = (PW_EditActivity) this.target;
                pW_EditActivity.getClass();
                // Only the moment a second finger comes down (ACTION_POINTER_DOWN, 5) with exactly
                // two pointers opens the preview.
                if (motionEvent.getActionMasked() == 5 && motionEvent.getPointerCount() == 2) {
                    ArrayList<PreviewImage> arrayList = new ArrayList<>();
                    ArrayList<PageDesign> arrayList2 = pW_EditActivity.pageDesignList;
                    if (arrayList2 != null && !arrayList2.isEmpty()) {
                        PageDesign pageDesign = pW_EditActivity.pageDesignList.get(0);
                        if (pageDesign != null) {
                            String sampleImg = "";
                            // Offline pages use only their sample image; online pages fall back to
                            // a webp URL built from the base URL and name.
                            if (pageDesign.getIsOffline().intValue() == 1) {
                                if (pageDesign.getSampleImg() != null && !pageDesign.getSampleImg().isEmpty()) {
                                    sampleImg = pageDesign.getSampleImg();
                                }
                            } else if (pageDesign.getSampleImg() == null || pageDesign.getSampleImg().isEmpty()) {
                                String str = pW_EditActivity.webpBaseUrl;
                                if (!(str == null || str.isEmpty() || pageDesign.getWebpName() == null || pageDesign.getWebpName().isEmpty())) {
                                    sampleImg = pW_EditActivity.webpBaseUrl + "webp_original/" + pageDesign.getWebpName();
                                }
                            } else {
                                sampleImg = pageDesign.getSampleImg();
                            }
                            PreviewImage previewImage = new PreviewImage();
                            previewImage.setSampleImage(sampleImg);
                            previewImage.setWidth(pageDesign.getWidth());
                            previewImage.setHeight(pageDesign.getHeight());
                            arrayList.add(previewImage);
                        }
                    }
                    // The preview opens even when the list is empty, if there is no first page.
                    Intent intent = new Intent(pW_EditActivity, PW_FullScreenActivity.class);
                    intent.putExtra("preview_img_path_list", arrayList);
                    intent.putExtra("orientation", pW_EditActivity.getResources().getConfiguration().orientation);
                    pW_EditActivity.startActivity(intent);
                    return true;
                }
                return false;
            // (moved cases end)
        }
    }
    }
}
