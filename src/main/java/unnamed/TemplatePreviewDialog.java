package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * The pages dialog (PagesFromBookDialog) as the template list (DesignListFragment) opens it for a
 * page template inside a collection: the same dialog under the names that screen hands its
 * launching extras, its re-edit flag and its json id by, and with the page choice reported to
 * resultListener.
 */
public class TemplatePreviewDialog extends PagesFromBookDialog {
    /** What the opening screen hands along with the dialog; the template list clears it. */
    public Object templateData;

    /** Receives the chosen page (or journal) when no callback was set. */
    public PageChoiceListener resultListener;

    /** A new dialog with the defaults {@link PagesFromBookDialog#newInstance} sets. */
    public static TemplatePreviewDialog newInstance(Context context) {
        TemplatePreviewDialog fragment = new TemplatePreviewDialog();
        fragment.multipleImagesObj = "";
        fragment.multipleImgSequence = new ArrayList<>();
        fragment.isFreeTemplate = -1;
        fragment.pages = new ArrayList<>();
        fragment.filePaths = new ArrayList<>();
        fragment.imageFolder = "";
        fragment.launchIntent = null;
        fragment.progressFragment = null;
        fragment.pageFragment = null;
        fragment.pageFragmentAlt = null;
        fragment.dialogFragment = null;
        fragment.imageUrls = new ArrayList<>();
        fragment.totalImages = 0;
        fragment.loadedPageCount = 0;
        fragment.downloadedCount = 0;
        fragment.processedCount = 0;
        fragment.imageCountProcessed = 0;
        fragment.journalType = 1;
        fragment.selectedPageIndex = -1;
        fragment.isReEdit = false;
        fragment.progressDialog = null;
        fragment.context = context;
        return fragment;
    }

    /** The launching extras (setIntentData). */
    public void setTemplateIntent(Intent intent) {
        setIntentData(intent);
    }

    /** Prepares the data as initData does, the flag being its re-edit argument. */
    public void setExpanded(boolean isReEdit) {
        initData(isReEdit);
    }

    /** Fetches the template's pages by json id (showLoadingAndFetch). */
    public void setTemplateId(int jsonId) {
        showLoadingAndFetch(jsonId);
    }

    /** The choice goes to resultListener when the opening screen set no callback. */
    @Override
    public void applySelectedPage(MultiPageJsonList multiPageJsonList) {
        if (callback == null) {
            callback = resultListener;
        }
        super.applySelectedPage(multiPageJsonList);
    }
}
