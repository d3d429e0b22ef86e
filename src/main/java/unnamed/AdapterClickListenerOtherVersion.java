package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * AdapterClickListener's modes 0 (a planner card of PlannerListAdapter2) and 1 (a cover catalog
 * item of MultiTypeAdapter2), moved here unchanged: mode 0 names a PlannerFragment the build does
 * not hold (AdapterClickListener's mode 0 hands the add-link sheet's page on without its open
 * tracking), and MultiTypeAdapter2 is built only by TemplateRenameSheet, which stays out. This
 * file stays on left-out.txt.
 */
final class AdapterClickListenerOtherVersion {
    static final class AdapterClickListener {
    public int mode;
    public int position;
    public RecyclerView.Adapter owner;

    public final void onClick(View view) {
        int mode = this.mode;
        int position = this.position;
        RecyclerView.Adapter adapter = this.owner;
        switch (mode) {
            case 0:
                PlannerListAdapter2 plannerListAdapter = (PlannerListAdapter2) adapter;
                DismissListener dismissListener = plannerListAdapter.dismissListener;
                // -1 means the holder has no adapter position.
                if (dismissListener != null && position != -1) {
                    PageDesign page = (PageDesign) plannerListAdapter.pages.get(position);
                    // Only a planner screen's listener tracks the open; the add-link sheet's
                    // listener (kind 28) holds no PlannerFragment.
                    PlannerFragment plannerFragment = dismissListener.target instanceof PlannerFragment ? (PlannerFragment) dismissListener.target : null;
                    if (plannerFragment != null && AppUtils2.isContextAlive(plannerFragment.requireActivity()) && plannerFragment.selectedTemplate != null) {
                        AnalyticsHelper.trackOpen(plannerFragment.requireActivity(), plannerFragment.selectedTemplate);
                    }
                    // Opening the page is posted with a 100 ms delay, after tracking.
                    new Handler().postDelayed(new MultiTaskRunnable(23, dismissListener, page), 100);
                }
                break;
            case 1:
                MultiTypeAdapter2 multiTypeAdapter2 = (MultiTypeAdapter2) adapter;
                RemoteConfigHolder remoteConfigHolder = (RemoteConfigHolder) multiTypeAdapter2.activity;
                if (remoteConfigHolder != null && position != -1) {
                    ((SharedPreferences) AppPreferences.getInstance().preferences).getInt("is_cover_catalog", -1);
                    // The asset counts as importing only when the cover catalog flag is 0, billing
                    // is off, and the position is not one of the first two.
                    if (((SharedPreferences) AppPreferences.getInstance().preferences).getInt("is_cover_catalog", -1) == 0 && !AppPreferences.getInstance().isBillingEnabled() && position != 0 && position != 1) {
                        multiTypeAdapter2.enabled = true;
                    } else {
                        multiTypeAdapter2.enabled = false;
                    }
                    RemoteConfigHolder configHolder = (RemoteConfigHolder) multiTypeAdapter2.activity;
                    TemplateDetails asset = (TemplateDetails) multiTypeAdapter2.items.get(position);
                    boolean importing = multiTypeAdapter2.enabled;
                    String[] mimeTypes = TemplateRenameSheet.IMAGE_MIME_TYPES;
                    Objects.toString(asset);
                    TemplateRenameSheet templateRenameSheet = (TemplateRenameSheet) configHolder.sheet;
                    ColorAdapter colorAdapter = templateRenameSheet.coverColorAdapter;
                    if (colorAdapter != null) {
                        // Picking an image clears any cover colour selection.
                        colorAdapter.setSelectedPosition(-1);
                    }
                    String[] initialColor = templateRenameSheet.initialColor;
                    initialColor[0] = null;
                    templateRenameSheet.initialImage[0] = asset.getCompressedImg();
                    templateRenameSheet.importing = importing;
                    templateRenameSheet.imageLoading = false;
                    if (asset.getCompressedImg() != null) {
                        View progressBar = templateRenameSheet.progressBar;
                        if (progressBar != null) {
                            progressBar.setVisibility(0);
                        }
                        ImageLoader builder = new ImageLoader(templateRenameSheet.activity);
                        String compressedImg = asset.getCompressedImg();
                        ImageLoadCallback3 loadCallback = new ImageLoadCallback3(configHolder, 22);
                        ImageErrorCallback errorCallback = new ImageErrorCallback(configHolder, 8);
                        Priority javaPriority = Priority.IMMEDIATE;
                        Drawable placeholder = builder.placeholder;
                        RequestOptions source = (RequestOptions) builder.requestSource;
                        Context context = builder.host;
                        // Content URIs load by Uri; other strings are turned into asset paths.
                        if (compressedImg != null && !compressedImg.isEmpty()) {
                            Uri uri;
                            String assetForGif;
                            if (ImageLoader.isContentUri(compressedImg)) {
                                uri = ImageLoader.parseUri(compressedImg);
                                assetForGif = null;
                            } else {
                                assetForGif = ImageLoader.toAssetUri(compressedImg);
                                uri = null;
                            }
                            if (builder.isContextValid()) {
                                if (assetForGif != null) {
                                    RequestBuilder request = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(source).asBitmap().load(assetForGif)
                                            .override(-2147483648, -2147483648).error(placeholder)).listener(loadCallback).priority(javaPriority);
                                    request.into(errorCallback);
                                } else if (uri != null) {
                                    RequestBuilder request = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(source).asBitmap().load(uri)
                                            .override(-2147483648, -2147483648).error(placeholder)).listener(loadCallback).priority(javaPriority);
                                    request.into(errorCallback);
                                }
                            }
                        }
                    } else {
                        View progressBar = templateRenameSheet.progressBar;
                        if (progressBar != null) {
                            progressBar.setVisibility(8);
                        }
                    }
                    // This is marked even when the asset has no image.
                    templateRenameSheet.imageChanged = true;
                }
                break;
        }
    }
    }
}
