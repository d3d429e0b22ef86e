/*
 * Runs one of many unrelated jobs (planner duplication, marketplace loading, purchase
 * reconciliation, list animation, analytics, PDF export, pager positioning, offer handling, retry
 * dialogs, image cropping and page layout), chosen by the integer taskType given at construction.
 * run() switches on that number and casts target and payload to the types its case expects, so a
 * caller must pair each task number with matching objects or the cast throws ClassCastException.
 * Several cases share static state: AppPreferences premium flags, the BillingManager singleton,
 * the ApiConstants and AppConstants product lists and the single Logger2.alertDialog. Any number
 * without its own case falls to default, which reads target as EditorTextCallbacks.
 */
package unnamed;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;
import com.ui.PlanWizApplication;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_MarketplaceViewActivity;
import com.ui.fragment.intro.activity.PW_IntroActivity;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.zoomview.PW_ZoomLayout;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import com.google.gson.Gson;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

/**
 * All three fields are final, so an instance repeats the same job with the same objects each time
 * it is run or posted again.
 */
public final class AppTaskRunnable implements Runnable {
    /**
     * The second object a case needs, such as a list, bundle, view, picked file or template; its
     * type depends on taskType.
     */
    public final Object payload;
    /**
     * The object the case acts on, usually a fragment, activity or listener; case 13 keeps the
     * PdfDocument here instead.
     */
    public final Object target;
    /**
     * Selects the switch case in run(); numbers with no case of their own reach the default
     * branch.
     */
    public final int taskType;

    /**
     * Keeps the given list as payload and target as target; the list is read back as a List of
     * PurchaseInfo by the purchase cases.
     */
    public AppTaskRunnable(Object target, List purchaseItems, SyncTrigger requestParams, int taskType) {
        this.taskType = taskType;
        this.payload = purchaseItems;
        this.target = target;
    }

    /**
     * General form: secondArg becomes payload, so the caller decides both objects for the given
     * taskType.
     */
    public AppTaskRunnable(int taskType, Object target, Object secondArg) {
        this.taskType = taskType;
        this.payload = secondArg;
        this.target = target;
    }

    // Task 13: writes the rendered PDF of the page to its export path
    public AppTaskRunnable(PageFragment pageFragment, PdfDocument document) {
        // The arguments are stored crosswise, with the fragment as payload and the document as
        // target, and case 13 reads them back in that same arrangement.
        this.taskType = 13;
        this.payload = pageFragment;
        this.target = document;
    }

    /**
     * Runs on whatever thread executes or posts this Runnable; most cases touch views or dialogs,
     * so they rely on the caller posting them to the UI thread.
     */
    @Override
    public void run() {
        switch (this.taskType) {
            // Task 1 stores a copy of a planner as a new local entry and reports the original and
            // the stored copy to the folder screen.
            case 1: {
                PW_FolderEditActivity folderEditActivity = (PW_FolderEditActivity) this.target;
                MultiPageJsonList multiPageJsonList = (MultiPageJsonList) this.payload;
                // The design id, owner flag and user uuid are cleared before insertion so the
                // stored copy carries no ownership data from the source.
                multiPageJsonList.setDesignId(null);
                multiPageJsonList.setIsOwner(null);
                multiPageJsonList.setUser_uuid("");
                // A copy taken while the source was uploading would otherwise be saved as
                // uploading; it is reset to DEFAULT with its sync-failed flag cleared.
                if (multiPageJsonList.uploadStatus == UploadStatus.UPLOADING) {
                    multiPageJsonList.uploadStatus = UploadStatus.DEFAULT;
                    multiPageJsonList.setSyncFailed(null);
                }
                // insertPlanner returns a String that is parsed as an int; a non-numeric result
                // throws NumberFormatException, which nothing here catches.
                int insertedAtPos = Integer.parseInt(folderEditActivity.getDatabase().insertPlanner(multiPageJsonList, new ActionDispatcher(this, 6)));
                // Reads the saved planner back by the returned number, so the listener receives
                // the stored record rather than the in-memory object.
                MultiPageJsonList temp = folderEditActivity.getDatabase().getPlanner(insertedAtPos, false);
                PW_FolderEditActivity.onDesignDuplicated(folderEditActivity, multiPageJsonList, temp);
                break;
            }
            // Task 2 loads the bundled Marketplace.json asset, parses it and publishes its
            // purchase ids to the billing lists before loading the screen data.
            case 2: {
                MarketplaceFragment marketplacePurchase = (MarketplaceFragment) this.target;
                Context context = (Context) this.payload;
                try {
                    // An invalid context or missing asset manager skips the whole load and leaves
                    // marketplaceData as it was.
                    if (AppUtils2.isValidContext(context) && context.getAssets() != null) {
                        InputStream inputStream = context.getAssets().open("Marketplace.json");
                        // The buffer is sized from available() and filled by one read call; the
                        // stream is closed before decoding.
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String json = new String(buffer, StandardCharsets.UTF_8);
                        // An empty asset parses nothing, so the product lists and the screen keep
                        // their earlier values.
                        if (!json.isEmpty()) {
                            Gson gson = JsonUtils.getGson();
                            gson.getClass();
                            marketplacePurchase.marketplaceData = (MarketplaceResponse) gson.fromJson(json, MarketplaceResponse.class);
                            // The same list object is assigned to all three static fields, so a
                            // later change made through one of them is seen through the others.
                            ApiConstants.pendingProductIds = MarketplaceFragment.collectPurchaseIds(marketplacePurchase.marketplaceData);
                            // The billing client's list of them (BillingManager.buildInAppSkuList).
                            AppConstants.extraInAppSkus = ApiConstants.pendingProductIds;
                            // The list the detail screen matches a completed purchase against.
                            ApiConstants.marketplaceOrderIds = ApiConstants.pendingProductIds;
                            // The SKU lists are rebuilt only after the product ids above are in
                            // place, so the billing side sees the new marketplace products.
                            BillingManager.getInstance().buildSkuLists();
                            marketplacePurchase.loadData();
                        }
                    }
                } catch (Exception ex) {
                    // Any failure, from a missing asset to a JSON parse error, is printed and
                    // swallowed, leaving earlier data untouched.
                    ex.printStackTrace();
                }
                break;
            }
            // Task 3 checks a purchase list against the marketplace fragment's pending template,
            // keeps or clears the premium preferences and finally hands the list to the billing
            // manager.
            case 3: {
                boolean subscriptionsExists = false;
                boolean isPremiumUser = false;
                PurchaseInfo purchase = null;

                MarketplaceFragment purchase1 = (MarketplaceFragment) this.target;
                List purchaseItems2 = (List) this.payload;
                // A null or empty list goes to the else branch, which clears the purchase detail
                // and both premium flags.
                if (purchaseItems2 != null && purchaseItems2.size() > 0) {
                    purchaseItems2.size();
                    for (int i = 0; i < purchaseItems2.size(); i++) {
                        PurchaseInfo commandItem = (PurchaseInfo) purchaseItems2.get(i);
                        if (commandItem != null) {
                            // Only items in state 1 are matched against the pending template;
                            // state 2 items are remembered for a confirmation dialog and other
                            // states are passed over.
                            if (commandItem.getPurchaseState() == 1) {
                                try {
                                    commandItem.getProducts();
                                    if (commandItem.getProducts().size() > 0) {
                                        List productId = commandItem.getProducts();
                                        productId.toString();
                                        Iterator it = productId.iterator();
                                        while (it.hasNext()) {
                                            String str = (String) it.next();
                                            // The loop stops at the first non-empty product id
                                            // whenever a pending template with an id exists, so
                                            // only that id is compared; products a then b against
                                            // pending id b reach no success call.
                                            if (str != null && !str.isEmpty() && purchase1.pendingTemplate != null &&
                                                    purchase1.pendingTemplate.getPurchaseId() != null && !purchase1.pendingTemplate.getPurchaseId().isEmpty()) {
                                                if (purchase1.pendingTemplate.getPurchaseId().equals(str)) {
                                                    purchase1.onPurchaseSuccess(commandItem);
                                                }
                                                break;
                                            }
                                        }
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                // Set for every state 1 item whether or not it matched, so the
                                // premium flags are kept whenever the list holds such an item.
                                subscriptionsExists = true;
                            } else if (commandItem.getPurchaseState() == 2) {
                                // Holds the last state 2 item met before the loop stops; an item
                                // after the first state 1 item is never examined.
                                isPremiumUser = true;
                                purchase = commandItem;
                            } else {
                                commandItem.getPurchaseState();
                            }
                        }
                        // Ends the scan after the first state 1 item; in the list pending,
                        // purchased, pending only the first pending item is kept for the dialog.
                        if (subscriptionsExists) {
                            break;
                        }
                    }
                    if (isPremiumUser) {
                        if (purchase != null) {
                            // The remembered item is cast to PurchaseHistory, so it must also be
                            // of that type or the cast throws.
                            BillingManager.getInstance().showPurchaseConfirmDialog((PurchaseHistory) purchase);
                        }
                    }
                    // A list that holds only state 2 items both shows the confirmation dialog and
                    // clears the premium preferences.
                    if (!subscriptionsExists) {
                        AppPreferences.getInstance().setPurchasedDetail("");
                        AppPreferences.getInstance().setPremiumUser(false);
                        AppPreferences.getInstance().setPremiumActive(false);
                    }
                } else {
                    AppPreferences.getInstance().setPurchasedDetail("");
                    AppPreferences.getInstance().setPremiumUser(false);
                    AppPreferences.getInstance().setPremiumActive(false);
                }
                BillingManager.getInstance().getClass();
                // consumePendingPurchases runs after the local checks, for every list including null or
                // empty ones.
                BillingManager.consumePendingPurchases(purchaseItems2, purchase1.activity);
                break;
            }
            // Task 5 walks the visible rows of the tag list: rows whose adapter position lies
            // inside allTags make the list visible, and any other row slides in from the right.
            case 5: {
                int position1 = 0;
                ArrayList tooltipList = ((SearchBottomSheetDialog) this.target).allTags;
                RecyclerView recyclerView1 = (RecyclerView) this.payload;
                if (recyclerView1 != null) {
                    int recyclerViewChildCount = recyclerView1.getChildCount();
                    float recyclerViewWidth = recyclerView1.getWidth();

                    for (int i = 0; i < recyclerViewChildCount; i++) {
                        View view = recyclerView1.getChildAt(i);
                        RecyclerView.ViewHolder holder = recyclerView1.getChildViewHolder(view);
                        if (holder != null) {
                            // A row that is not bound returns RecyclerView.NO_POSITION, which is
                            // -1 and therefore below the list size, so it takes the visible branch
                            // when allTags is non-empty.
                            position1 = holder.getBindingAdapterPosition();
                        } else {
                            position1 = -1;
                        }
                        if (tooltipList != null) {
                            // With 3 tags and visible rows at positions 0 to 4, rows 0 to 2 set
                            // the list visible while rows 3 and 4 animate; an empty allTags
                            // animates every row.
                            if (position1 < tooltipList.size() && tooltipList.size() != 0) {
                                recyclerView1.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    // The row is first moved one list width to the right, then
                                    // animated back to its place over 450 ms with an
                                    // accelerate-decelerate curve.
                                    view.setTranslationX(recyclerViewWidth);
                                    view.animate().translationX(0).setInterpolator(new AccelerateDecelerateInterpolator())
                                            .setDuration(450).setListener(new SlideInListener(this, 2)).start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // With no tag list the rows are not animated and the list is simply
                            // shown.
                            recyclerView1.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }
            // Task 9 stores the exit reason from the bundle as a Mixpanel people property, then
            // closes the intro activity.
            case 9: {
                Analytics2 eventTrackerUtils7 = Analytics2.getDefaultInstance();
                Bundle b = (Bundle) this.payload;
                eventTrackerUtils7.getClass();

                // The property is set only when analytics is enabled, tracking is allowed, a
                // delegate exists and the bundle has a non-empty exit_reason. The intro activity
                // finishes whether or not the property was set.
                if (PlannerHost.getInstance().isMixpanelEnabled() && AppPreferences.getInstance().isTrackingAllowed()
                        && eventTrackerUtils7.delegate != null && b != null
                        && b.getString("exit_reason") != null && !b.getString("exit_reason").isEmpty()) {
                    ((MixpanelAPI) eventTrackerUtils7.delegate).getPeople().set("exit_reason", b.getString("exit_reason"));
                }
                // The target is a click listener whose own target holds the intro activity that is
                // finished here.
                CloseClickListener activity5 = (CloseClickListener) this.target;
                ((PW_IntroActivity) activity5.target).finish();
                break;
            }
            // Task 10 passes the bundle to trackExitReason with a CallbackAdapter wrapping this
            // task's target under code 23.
            case 10: {
                Analytics2 eventTrackerUtils4 = Analytics2.getDefaultInstance();
                Bundle params2 = (Bundle) this.payload;
                eventTrackerUtils4.trackExitReason(params2, new CallbackAdapter(this.target, 23));
                break;
            }
            // Task 11 performs the same reconciliation as task 3 against the marketplace
            // activity's templateItem instead of a fragment's pending template.
            case 11: {
                PW_MarketplaceViewActivity purchaseActivity = (PW_MarketplaceViewActivity) this.target;
                List products = (List) this.payload;
                boolean isSubscriptions = false;
                boolean isPremiumUser2 = false;
                PurchaseInfo isPremium = null;

                if (products != null && products.size() > 0) {
                    products.size();
                    for (int i = 0; i < products.size(); i++) {
                        PurchaseInfo commandItem = (PurchaseInfo) products.get(i);
                        if (commandItem != null) {
                            if (commandItem.getPurchaseState() == 1) {
                                try {
                                    commandItem.getProducts();
                                    if (commandItem.getProducts().size() > 0) {
                                        List productId = commandItem.getProducts();
                                        productId.toString();
                                        Iterator it = productId.iterator();
                                        while (it.hasNext()) {
                                            String s = (String) it.next();
                                            // templateItem is not checked for null; a null item
                                            // throws inside the try, which is caught below, and
                                            // the item still counts as a state 1 purchase.
                                            if (s != null && !s.isEmpty() && purchaseActivity.templateItem.getPurchaseId() != null && !purchaseActivity.templateItem.getPurchaseId().isEmpty()) {
                                                if (purchaseActivity.templateItem.getPurchaseId().equals(s)) {
                                                    purchaseActivity.onPurchaseSuccess(commandItem);
                                                }
                                                break;
                                            }
                                        }
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                // As in task 3, any state 1 item keeps the premium preferences and
                                // ends the scan even when its product id did not match.
                                isSubscriptions = true;
                            } else if (commandItem.getPurchaseState() == 2) {
                                isPremiumUser2 = true;
                                isPremium = commandItem;
                            } else {
                                commandItem.getPurchaseState();
                            }
                        }
                        if (isSubscriptions) {
                            break;
                        }
                    }
                    if (isPremiumUser2) {
                        if (isPremium != null) {
                            // The state 2 item must also be a PurchaseHistory, since it is cast
                            // before the confirmation dialog is shown.
                            BillingManager.getInstance().showPurchaseConfirmDialog((PurchaseHistory) isPremium);
                        }
                    }
                    // No state 1 item in a non-empty list clears the purchase detail and both
                    // premium flags, the same result as an empty or null list.
                    if (!isSubscriptions) {
                        AppPreferences.getInstance().setPurchasedDetail("");
                        AppPreferences.getInstance().setPremiumUser(false);
                        AppPreferences.getInstance().setPremiumActive(false);
                    }
                } else {
                    AppPreferences.getInstance().setPurchasedDetail("");
                    AppPreferences.getInstance().setPremiumUser(false);
                    AppPreferences.getInstance().setPremiumActive(false);
                }
                BillingManager.getInstance().getClass();
                // consumePendingPurchases receives the activity itself here.
                BillingManager.consumePendingPurchases(products, purchaseActivity);
                break;
            }
            // Task 13 writes the rendered PdfDocument to a newly created export file, then tells
            // the page's listener whether the write succeeded.
            case 13: {
                PageFragment pageFragment18 = (PageFragment) this.payload;
                PdfDocument document1 = (PdfDocument) this.target;
                // Without a page container or page data nothing runs, and the document is neither
                // written nor closed here.
                if (pageFragment18.pageContainer != null && pageFragment18.pageData != null) {
                    // Export preparation runs before the file is created and the document written,
                    // and it runs even when the document is null.
                    pageFragment18.prepareForExport();
                    if (document1 != null) {
                        // The export file is requested under the application's image folder; the
                        // returned path may be a content URI or a plain file path, and it is
                        // stored on the fragment for the listener.
                        pageFragment18.savedFilePath = pageFragment18.createExportFile(PlanWizApplication.imageFolderPath + pageFragment18.getExportFileName());

                        if (pageFragment18.savedFilePath != null && !pageFragment18.savedFilePath.isEmpty()) {
                            OutputStream outputStream = null;
                            boolean written = false;
                            try {
                                // Content URIs are opened through the activity's content resolver,
                                // and any other path is written as a regular file.
                                if (pageFragment18.savedFilePath.startsWith("content://")) {
                                    outputStream = pageFragment18.activity.getContentResolver().openOutputStream(Uri.parse(pageFragment18.savedFilePath));
                                } else {
                                    File file = new File(pageFragment18.savedFilePath);
                                    outputStream = new FileOutputStream(file);
                                }
                                // An IOException from opening or writing is printed, and the
                                // listener below receives the path only when the write succeeded.
                                document1.writeTo(outputStream);
                                written = true;
                            } catch (IOException writeError) {
                                writeError.printStackTrace();
                            } finally {
                                if (outputStream != null) {
                                    try {
                                        outputStream.close();
                                    } catch (IOException closeError) {
                                        // A failure while closing the stream is ignored, so it
                                        // cannot change the written flag set earlier.
                                        closeError.toString();
                                    }
                                }

                                // The document is closed in finally whatever happened, so it
                                // cannot be written again. When createExportFile returns a null or
                                // empty path, the document is closed below instead.
                                document1.close();
                            }

                            // The listener gets the saved path with the canvas width, drag slop
                            // and current data only when writeTo finished without an IOException.
                            if (written && pageFragment18.listener != null) {
                                pageFragment18.listener.loadDocumentLinks(pageFragment18.savedFilePath, pageFragment18.canvasWidth, pageFragment18.dragSlop, pageFragment18.currentData);
                            } else if (pageFragment18.listener != null) {
                                // A failed write only hides the progress bar, as loadDocumentLinks
                                // does when the PDF cannot be read.
                                pageFragment18.listener.hideDefaultProgressBar();
                            }
                        } else {
                            document1.close();
                        }

                        // The drawing cache is released and the preview shown after every export
                        // attempt that had a non-null document, successful or not.
                        if (pageFragment18.pageContainer != null) {
                            pageFragment18.pageContainer.destroyDrawingCache();
                        }

                        if (pageFragment18.previewImage != null) {
                            pageFragment18.previewImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }
            // Task 15 puts the editor's pager on the current page and, after hyperlink navigation,
            // records the linked page so the back button can return to it.
            case 15: {
                PlannerEditorFragment pageFragment12 = (PlannerEditorFragment) this.target;
                ArrayList visitedPagesIds = pageFragment12.dirtyPages;
                if (pageFragment12.pager != null) {
                    // Hyperlink navigation is only recorded when the current page index is not 0;
                    // the back button is shown in the same case.
                    if (pageFragment12.isHyperlinkNavigation && pageFragment12.currentPageIndex != 0) {
                        Objects.toString(visitedPagesIds);
                        ArrayList hyperlinkDeclarations = (ArrayList) this.payload;
                        // The payload must be a non-empty list of PageTemplate, as its first
                        // element is read without a size check.
                        PageTemplate hyperlinkDeclaration = (PageTemplate) hyperlinkDeclarations.get(0);
                        // The hyperlink id is preferred as the recorded key and the page id is
                        // used only when no hyperlink id exists.
                        String uniqueIdToValidate = hyperlinkDeclaration.getHyperlinkId() != null ? hyperlinkDeclaration.getHyperlinkId() : hyperlinkDeclaration.getPageId();
                        if (pageFragment12.currentPageIndex != 0) {
                            visitedPagesIds.add(uniqueIdToValidate);
                        }
                        if (pageFragment12.backButton != null) {
                            pageFragment12.backButton.setVisibility(View.VISIBLE);
                        }
                    }
                    // Opened on no page yet (the edge page 0 or none), the pager starts on the
                    // page the editor was opened at ("page_position", kept in firstPageIndex).
                    if (pageFragment12.currentPageIndex <= 0) {
                        pageFragment12.currentPageIndex = pageFragment12.firstPageIndex;
                    }
                    // Pager items sit one position after currentPageIndex, so index 0 selects item
                    // 1; the jump is made without smooth scrolling.
                    pageFragment12.pager.setCurrentItem(pageFragment12.currentPageIndex + 1, false);
                    // The follow-up DelayedRunnable is posted to the pager, so it runs after the
                    // pager has handled the item change.
                    pageFragment12.pager.post(new DelayedRunnable(this, 27));
                }
                break;
            }
            // Task 16 refreshes all editor pages first, then the single page given as payload.
            case 16:
                ((PlannerEditorFragment) ((PagerCallbacks) this.target).target).refreshPages();
                ((PageFragment) this.payload).refreshPage();
                break;

            // Task 17 asks the editor fragment to render the given PdfDocument.
            case 17:
                ((PlannerEditorFragment) this.target).renderPdfPage((PdfDocument) this.payload);
                break;
            // Task 24 hands the purchase list to the billing manager first, then matches the first
            // state 1 purchase against the offer fragment's known product ids.
            case 24: {
                List products2 = (List) this.payload;
                ScholarshipFragment offerDialog = (ScholarshipFragment) this.target;
                BillingManager.getInstance().getClass();
                // Only consumePendingPurchases runs here; the list is not saved.
                BillingManager.consumePendingPurchases(products2, offerDialog.activity);
                // A null or empty list resets the purchase state with false; a non-empty list with
                // no state 1 item resets it with true.
                if (products2 != null && products2.size() > 0) {
                    products2.size();
                    boolean isPurchase = false;
                    for (int i = 0; i < products2.size(); i++) {
                        PurchaseInfo commandItem = (PurchaseInfo) products2.get(i);
                        if (commandItem != null) {
                            if (commandItem.getPurchaseState() == 1) {
                                isPurchase = true;
                                // countProducts gates the scan, so a state 1 purchase with no
                                // products still counts as a purchase but triggers no handler.
                                if (GsonProvider.countProducts(commandItem) > 0) {
                                    List productId = commandItem.getProducts();
                                    productId.toString();
                                    Iterator it = productId.iterator();
                                    while (it.hasNext()) {
                                        String s = (String) it.next();
                                        // Only the first non-empty product id of the purchase is
                                        // matched, and the loop breaks after it whether or not any
                                        // branch matched.
                                        if (s != null && !s.isEmpty()) {
                                            // Ids matched in this first group pass true to
                                            // handlePurchaseResult, while every later branch
                                            // passes false.
                                            if (offerDialog.adFreePurchaseId.equals(s)) {
                                                offerDialog.handlePurchaseResult(commandItem, true);
                                            } else if (offerDialog.studentAdFreeId.equals(s)) {
                                                offerDialog.handlePurchaseResult(commandItem, true);
                                            } else if (offerDialog.metaAdFreeId.equals(s)) {
                                                offerDialog.handlePurchaseResult(commandItem, true);
                                            } else if (offerDialog.metaWeeklyId.equals(s)) {
                                                // This branch and the one matching
                                                // metaTwelveMonthlyId call the handler without
                                                // recording a product id slot or calling
                                                // updateOtherProductIds.
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.weeklyPurchaseId.equals(s)) {
                                                // Subscription matches record the id in the slot for
                                                // their period and call updateOtherProductIds with
                                                // that period's code: weekly goes to slot 1 with
                                                // code 5, monthly to slot 2 with code 1, six-monthly
                                                // to slot 3 with code 2 and twelve-monthly to slot 4
                                                // with code 3.
                                                offerDialog.offerProductId1 = offerDialog.weeklyPurchaseId;
                                                offerDialog.updateOtherProductIds(5);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.studentWeeklyId.equals(s)) {
                                                offerDialog.offerProductId1 = offerDialog.studentWeeklyId;
                                                offerDialog.updateOtherProductIds(5);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.monthlyPurchaseId.equals(s)) {
                                                offerDialog.offerProductId2 = offerDialog.monthlyPurchaseId;
                                                offerDialog.updateOtherProductIds(1);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.studentMonthlyId.equals(s)) {
                                                offerDialog.offerProductId2 = offerDialog.studentMonthlyId;
                                                offerDialog.updateOtherProductIds(1);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.sixMonthlyPurchaseId.equals(s)) {
                                                offerDialog.offerProductId3 = offerDialog.sixMonthlyPurchaseId;
                                                offerDialog.updateOtherProductIds(2);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.studentSixMonthlyId.equals(s)) {
                                                offerDialog.offerProductId3 = offerDialog.studentSixMonthlyId;
                                                offerDialog.updateOtherProductIds(2);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.twelveMonthlyPurchaseId.equals(s)) {
                                                offerDialog.offerProductId4 = offerDialog.twelveMonthlyPurchaseId;
                                                offerDialog.updateOtherProductIds(3);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.studentTwelveMonthlyId.equals(s)) {
                                                offerDialog.offerProductId4 = offerDialog.studentTwelveMonthlyId;
                                                offerDialog.updateOtherProductIds(3);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.metaTwelveMonthlyId.equals(s)) {
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.offersMonthlyId.equals(s)) {
                                                offerDialog.offerProductId2 = offerDialog.offersMonthlyId;
                                                offerDialog.updateOtherProductIds(1);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.studentOffersMonthlyId.equals(s)) {
                                                offerDialog.offerProductId2 = offerDialog.studentOffersMonthlyId;
                                                offerDialog.updateOtherProductIds(1);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.offersSixMonthlyId.equals(s)) {
                                                offerDialog.offerProductId3 = offerDialog.offersSixMonthlyId;
                                                offerDialog.updateOtherProductIds(2);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.studentOffersSixMonthlyId.equals(s)) {
                                                offerDialog.offerProductId3 = offerDialog.studentOffersSixMonthlyId;
                                                offerDialog.updateOtherProductIds(2);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.offersTwelveMonthlyId.equals(s)) {
                                                offerDialog.offerProductId4 = offerDialog.offersTwelveMonthlyId;
                                                offerDialog.updateOtherProductIds(3);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.studentOffersTwelveMonthlyId.equals(s)) {
                                                offerDialog.offerProductId4 = offerDialog.studentOffersTwelveMonthlyId;
                                                offerDialog.updateOtherProductIds(3);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.metaOffersTwelveMonthlyId.equals(s)) {
                                                offerDialog.offerProductId4 = offerDialog.metaOffersTwelveMonthlyId;
                                                offerDialog.updateOtherProductIds(3);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.scholarshipMonthlyId.equals(s)) {
                                                offerDialog.offerProductId2 = offerDialog.scholarshipMonthlyId;
                                                offerDialog.updateOtherProductIds(1);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.scholarshipSixMonthlyId.equals(s)) {
                                                offerDialog.offerProductId3 = offerDialog.scholarshipSixMonthlyId;
                                                offerDialog.updateOtherProductIds(2);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.scholarshipTwelveMonthlyId.equals(s)) {
                                                offerDialog.offerProductId4 = offerDialog.scholarshipTwelveMonthlyId;
                                                offerDialog.updateOtherProductIds(3);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.isInactiveWeekly(s)) {
                                                offerDialog.offerProductId1 = s;
                                                offerDialog.updateOtherProductIds(5);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.isInactiveMonthly(s)) {
                                                offerDialog.offerProductId2 = s;
                                                offerDialog.updateOtherProductIds(1);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.isInactiveSixMonthly(s)) {
                                                offerDialog.offerProductId3 = s;
                                                offerDialog.updateOtherProductIds(2);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.isInactiveTwelveMonthly(s)) {
                                                offerDialog.offerProductId4 = s;
                                                offerDialog.updateOtherProductIds(3);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.isStudentInactiveWeekly(s)) {
                                                offerDialog.offerProductId1 = s;
                                                offerDialog.updateOtherProductIds(5);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.isStudentInactiveMonthly(s)) {
                                                offerDialog.offerProductId2 = s;
                                                offerDialog.updateOtherProductIds(1);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.isStudentInactiveSixMonthly(s)) {
                                                offerDialog.offerProductId3 = s;
                                                offerDialog.updateOtherProductIds(2);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            } else if (offerDialog.isStudentInactiveTwelveMonthly(s)) {
                                                offerDialog.offerProductId4 = s;
                                                offerDialog.updateOtherProductIds(3);
                                                offerDialog.handlePurchaseResult(commandItem, false);
                                            }
                                            break;
                                        }
                                    }
                                }
                            } else if (commandItem.getPurchaseState() != 2) {
                                commandItem.getPurchaseState();
                            }
                        }
                        // Scanning stops after the first state 1 purchase, so later purchases in
                        // the list are not matched.
                        if (isPurchase) {
                            break;
                        }
                    }
                    if (!isPurchase) {
                        offerDialog.resetPurchaseState(true);
                    }
                } else {
                    offerDialog.resetPurchaseState(false);
                }
                break;
            }
            // Task 25 shows a retry dialog with the fragment's query-failed message; Retry re-runs
            // the inventory query request held in the payload.
            case 25: {
                ScholarshipFragment instantOfferDialog = (ScholarshipFragment) this.target;
                Activity activity = instantOfferDialog.activity;
                String errorMessage1 = instantOfferDialog.queryFailedMessage;
                SyncTrigger errorType1 = SyncTrigger.QUERY_INVENTORY;
                SyncTrigger requestParams1 = (SyncTrigger) this.payload;

                if (AppUtils2.isValidContext(activity)) {
                    // The secondary dialog is dismissed first, then a new alert is built only when
                    // no alert stored in Logger2.alertDialog is currently showing, so at most one
                    // of them is shown at a time.
                    Logger2.dismissSecondaryDialog();
                    boolean isAlertHidden = true;
                    if (Logger2.alertDialog != null && Logger2.alertDialog.isShowing()) {
                        isAlertHidden = false;
                    }
                    if (isAlertHidden && AppUtils2.isValidContext(activity)) {
                        View view = LayoutInflater.from(activity)
                                .inflate(R.layout.dialog_alert_with_action_purchase, (ViewGroup) null);
                        MaterialAlertDialogBuilder builder1 = new MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog);
                        MaterialTextView retryTxt = view.findViewById(R.id.txtRetry);
                        MaterialTextView cancelTxt = view.findViewById(R.id.txtCancel);
                        TextView msg = view.findViewById(R.id.txtErrorMsg);
                        builder1.setView(view);
                        // The new dialog replaces the shared static reference, which is what the
                        // showing check above reads on the next call.
                        Logger2.alertDialog = builder1.create();
                        if (Logger2.alertDialog.getWindow() != null) {
                            BottomSheetHelper.setWindowColor(0, Logger2.alertDialog.getWindow());
                        }
                        if (Logger2.alertDialog != null) {
                            // Only the Retry and Cancel views close the dialog; a touch outside it
                            // does not.
                            Logger2.alertDialog.setCanceledOnTouchOutside(false);
                        }
                        if (msg != null) {
                            msg.setText(errorMessage1);
                        }
                        // Retry gets the fragment, the QUERY_INVENTORY trigger and the original
                        // request parameters under code 16, so the failed query can be sent again.
                        retryTxt.setOnClickListener(new MultiActionClickListener(instantOfferDialog, errorType1, requestParams1, 16));
                        if (cancelTxt != null) {
                            cancelTxt.setOnClickListener(new DismissClickListener(9));
                        }
                        if (Logger2.alertDialog != null) {
                            DecelerateInterpolator decelerateInterpolator1 = DialogDismissUtils.interpolator;
                            DialogDismissUtils.dismissAlertDialog(Logger2.alertDialog, new ErrorRunnable(29));
                            // The dialog is shown only while the activity is still valid and
                            // neither finishing nor destroyed, so no window is opened for an
                            // activity that is going away.
                            if (AppUtils2.isValidContext(activity) && !activity.isFinishing() && !activity.isDestroyed()) {
                                Logger2.alertDialog.show();
                            }
                        }
                    }
                }
                break;
            }
            // Task 26 sends a picked jpg, png or jpeg image of at most 20 MB into UCrop; other
            // extensions are ignored and larger images go to handleOversizedFile.
            case 26: {
                CallbackRouter callbackRouter = (CallbackRouter) this.target;
                PickedFile pickedFile = (PickedFile) this.payload;
                if (pickedFile != null) {
                    String filePath = pickedFile.originalPath;
                    StickerCatalogFragment collectionsDataSource = (StickerCatalogFragment) callbackRouter.delegate;
                    String extension = FileUtils.getExtension(filePath);
                    // The extension is compared exactly against three lower-case strings, so it is
                    // accepted only when getExtension returns one of them in that form.
                    if (extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg")) {
                        // Images larger than 20 MB are rejected
                        if (new File(filePath).length() <= 20971520L) {
                            collectionsDataSource.selectedImagePath = filePath;
                            try {
                                // Each crop writes to a new PNG in the app's files directory named
                                // with the current time in milliseconds, and the result is capped
                                // at 1024 by 1024 pixels.
                                UCrop starter = collectionsDataSource.applyCropOptions(UCrop.of(Uri.parse("file://" + collectionsDataSource.selectedImagePath), Uri.fromFile(new File(collectionsDataSource.activity.getFilesDir(), "U_Crop_Image_" + System.currentTimeMillis() + ".png"))).withMaxResultSize(1024, 1024));
                                // The crop screen is started from activity3, and a failure while
                                // building or starting it is printed and swallowed.
                                starter.start(collectionsDataSource.activity3);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        } else {
                            FileUtils.handleOversizedFile(filePath);
                        }
                    }
                }
                break;
            }
            // Task 27 applies the given Configuration to the page fragment.
            case 27:
                ((PageFragment) this.target).applyConfiguration((Configuration) this.payload);
                break;

            // Task 28 fits the page to its area: it computes the fit zoom, sets the zoom limits
            // and views to the page size, then loads the page template.
            case 28: {
                PageFragment pageFragment = (PageFragment) this.target;
                PlannerEditorFragment plannerEditorFragment2 = pageFragment.editor;
                if (AppUtils2.isValidContext(pageFragment.activity) && pageFragment.isAdded() && pageFragment.pageContainer != null) {
                    float fScreenWidth = (float) pageFragment.zoomLayout.getWidth();
                    float fScreenHeight = (float) pageFragment.zoomLayout.getHeight();
                    int iNewPageWidth = Math.round(pageFragment.canvasWidth);
                    int iNewPageHeight = Math.round(pageFragment.canvasHeight);
                    if (pageFragment.overlayView != null) {
                        pageFragment.overlayView.getLayoutParams().width = pageFragment.pageContainer.getWidth();
                        pageFragment.overlayView.getLayoutParams().height = pageFragment.pageContainer.getHeight();
                        pageFragment.overlayView.requestLayout();
                    }

                    float fNewZoom;
                    // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; on tablets the fit
                    // side depends on orientation, edge-to-edge mode and page shape, while phones
                    // always fit the container width to the page width.
                    if (AppUtils2.isTablet(pageFragment.activity)) {
                        if (pageFragment.getResources().getConfiguration().orientation == 2) {
                            if (!EdgeToEdgeHelper.enabled) {
                                // Fits the height first and falls back to fitting the width when
                                // the area is narrower than the container width divided by that
                                // zoom.
                                fNewZoom = 1.0F * (float) pageFragment.pageArea.getHeight() / (float) iNewPageHeight;
                                if ((float) pageFragment.pageArea.getWidth() < (float) pageFragment.pageContainer.getWidth() / fNewZoom) {
                                    fNewZoom = 1.0F * (float) pageFragment.pageArea.getWidth() / (float) iNewPageWidth;
                                }
                            } else if (iNewPageWidth <= iNewPageHeight) {
                                fNewZoom = 1.0F * (float) pageFragment.pageArea.getHeight() / (float) iNewPageHeight;
                                if ((float) pageFragment.pageArea.getWidth() < (float) pageFragment.pageContainer.getWidth() / fNewZoom) {
                                    fNewZoom = 1.0F * (float) pageFragment.pageArea.getWidth() / (float) iNewPageWidth;
                                }
                            } else {
                                fNewZoom = 1.0F * (float) pageFragment.pageArea.getWidth() / (float) iNewPageWidth;
                                if ((float) pageFragment.pageArea.getHeight() < (float) pageFragment.pageContainer.getHeight() / fNewZoom) {
                                    fNewZoom = 1.0F * (float) pageFragment.pageArea.getHeight() / (float) iNewPageHeight;
                                }
                            }
                        } else if (iNewPageHeight <= iNewPageWidth) {
                            // In portrait a landscape or square page fits the area width, as does
                            // a portrait page in edge-to-edge mode; otherwise the height is
                            // fitted.
                            fNewZoom = 1.0F * (float) pageFragment.pageArea.getWidth() / (float) iNewPageWidth;
                        } else if (EdgeToEdgeHelper.enabled) {
                            fNewZoom = 1.0F * (float) pageFragment.pageArea.getWidth() / (float) iNewPageWidth;
                        } else {
                            fNewZoom = 1.0F * (float) pageFragment.pageArea.getHeight() / (float) iNewPageHeight;
                        }
                    } else {
                        // Uses the container's current width, before its size is set to the page
                        // size further down; a 1080 px container and a 1000 px page give a zoom of
                        // 1.08.
                        fNewZoom = 1.0F * (float) pageFragment.pageContainer.getWidth() / (float) iNewPageWidth;
                    }

                    // fWidth holds the scaled page height; fLTWidth and fLTHeight are the space
                    // left in the page area, negative when the page overflows.
                    float fWidth = (float) iNewPageHeight * fNewZoom;
                    float fLTWidth = (float) pageFragment.pageArea.getWidth() - (float) iNewPageWidth * fNewZoom;
                    float fLTHeight = (float) pageFragment.pageArea.getHeight() - fWidth;
                    // Except on edge-to-edge tablets, an overflow of more than 2 px refits: a 1000
                    // by 2000 page at zoom 1.08 in a 1080 by 1800 area leaves width 0 but height
                    // -360, so the zoom becomes 1800 / 2000 = 0.9.
                    if (!AppUtils2.isTablet(pageFragment.activity) || !EdgeToEdgeHelper.enabled) {
                        if ((double) fLTWidth < -2.0) {
                            fNewZoom = 1.0F * (float) pageFragment.pageArea.getWidth() / (float) iNewPageWidth;
                        } else if ((double) fLTHeight < -2.0) {
                            fNewZoom = 1.0F * (float) pageFragment.pageArea.getHeight() / (float) iNewPageHeight;
                        }
                    }

                    // The largest zoom is five times the fit zoom, since dividing by 0.2
                    // multiplies by 5; a fit zoom of 0.9 allows zooming to 4.5.
                    float fZoomOut = fNewZoom / 0.2F;
                    if (pageFragment.zoomLayout != null) {
                        pageFragment.zoomLayout.setMaxZoom(fZoomOut);
                        pageFragment.zoomLayout.setMinZoom(fNewZoom);
                    }

                    if (pageFragment.zoomLayout != null && plannerEditorFragment2 != null && pageFragment.rootLayout != null) {
                        pageFragment.scaledPageWidth = (float) iNewPageWidth * fNewZoom;
                        pageFragment.scaledPageHeight = (float) iNewPageHeight * fNewZoom;
                        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) pageFragment.zoomLayout.getLayoutParams();
                        float topMargin = (float) marginParams.topMargin;
                        float bottomMargin = (float) marginParams.bottomMargin;
                        pageFragment.availableHeight = (float) pageFragment.rootLayout.getHeight() - topMargin - bottomMargin;
                        PW_ZoomLayout zoomLayout = pageFragment.zoomLayout;
                        float zoomFactor = pageFragment.getZoomFactor();
                        // The average zoom is the usable height divided by the scaled page height,
                        // times the fragment's zoom factor; 1700 px over 1800 px gives about 0.944
                        // before that factor.
                        zoomLayout.setAvgZoom(pageFragment.availableHeight / pageFragment.scaledPageHeight * zoomFactor);
                        pageFragment.zoomLayout.setSetNewEditorListener(plannerEditorFragment2);
                        // The editor view's position is kept as 0 when there is no editor view.
                        pageFragment.editorX = plannerEditorFragment2.editorView != null ? plannerEditorFragment2.editorView.getX() : 0.0F;
                        pageFragment.editorY = plannerEditorFragment2.editorView != null ? plannerEditorFragment2.editorView.getY() : 0.0F;
                    }

                    // The container takes the unscaled page size in pixels, and the zoom layout
                    // scales it on screen.
                    pageFragment.pageContainer.getLayoutParams().width = iNewPageWidth;
                    pageFragment.pageContainer.getLayoutParams().height = iNewPageHeight;
                    pageFragment.pageContainer.requestLayout();
                    // The zoom layout's content (its first child, which holds the card) takes the
                    // page's size too: the zoom's draw rect and pan bounds are that child's, and a
                    // touch reaches the page only inside it, also where the page is larger than
                    // the area before the zoom scales it.
                    if (pageFragment.bottomContainer != null) {
                        pageFragment.bottomContainer.getLayoutParams().width = iNewPageWidth;
                        pageFragment.bottomContainer.getLayoutParams().height = iNewPageHeight;
                    }
                    if (pageFragment.zoomLayout != null) {
                        // A highlighted page gets its earlier zoom back instead of being reset to
                        // the fit zoom.
                        if (pageFragment.isHighlighted) {
                            pageFragment.restoreZoom();
                        } else {
                            pageFragment.zoomLayout.setScale(fNewZoom);
                        }
                    }

                    pageFragment.drawingLayer.setLH(pageFragment.pageContainer);
                    if (AppUtils2.isTablet(pageFragment.activity)) {
                        // On tablets the drawing layer is the screen size divided by the zoom, so
                        // at zoom 0.8 a 1600 px wide screen gives a 2000 px wide layer.
                        pageFragment.drawingLayer.getLayoutParams().width = Math.round(fScreenWidth / fNewZoom);
                        pageFragment.drawingLayer.getLayoutParams().height = Math.round(fScreenHeight / fNewZoom);
                    } else {
                        // On phones the layer takes the page width and the screen height scaled by
                        // page width over screen width; a 1080 by 1920 screen with a 1000 px page
                        // gives 1920 × 1000 / 1080, rounded to 1778.
                        int layerHeight = Math.round(fScreenHeight * (float) iNewPageWidth / fScreenWidth);
                        pageFragment.drawingLayer.getLayoutParams().width = iNewPageWidth;
                        pageFragment.drawingLayer.getLayoutParams().height = layerHeight;
                    }

                    pageFragment.drawingLayer.requestLayout();
                    if (pageFragment.zoomLayout != null) {
                        // The zoom animation is shortened to 1 ms before onPageLaidOut runs, so
                        // zoom changes made there take effect almost at once.
                        pageFragment.zoomLayout.setZoomAnimationDuration(1);
                        pageFragment.onPageLaidOut();
                    }
                    // The editor's book frame takes the page's aspect (touchStartX, downY) and is
                    // fitted to it; its ResizeRunnable then stores the frame size (lastTouchX,
                    // touchStartY) that the zoom steps and handleBackPress read.
                    if (plannerEditorFragment2 != null) {
                        plannerEditorFragment2.touchStartX = iNewPageWidth;
                        plannerEditorFragment2.downY = iNewPageHeight;
                        plannerEditorFragment2.animateCanvasResize();
                    }

                    // The template is loaded with the page size only when one was passed; without
                    // it the layout is still updated.
                    PageTemplate pt = (PageTemplate) this.payload;
                    if (pt != null) {
                        pageFragment.loadPage(pt, iNewPageWidth, iNewPageHeight);
                    }
                }
                break;
            }
            // Any other task number adds a picked image to the page, preferring originalPath and
            // falling back to alternatePath when the first is null or empty.
            default: {
                EditorTextCallbacks callbacks = (EditorTextCallbacks) this.target;
                PageFragment pageFragment5 = callbacks.editor;
                PickedFile imageFile = (PickedFile) this.payload;
                if (imageFile != null) {
                    if (imageFile.originalPath != null && !imageFile.originalPath.isEmpty()) {
                        String url = imageFile.originalPath;
                        pageFragment5.addImage(url);
                    } else if (imageFile.alternatePath != null && !imageFile.alternatePath.isEmpty()) {
                        String url2 = imageFile.alternatePath;
                        pageFragment5.addImage(url2);
                    } else {
                        // A file with neither path hides the progress bar before the message; a
                        // null file only shows a message, and only when the page has an editor.
                        pageFragment5.hideDefaultProgressBar();
                        if (pageFragment5.editor != null) {
                            pageFragment5.editor.showMessage("Please select valid file.");
                        }
                    }
                } else if (pageFragment5.editor != null) {
                    pageFragment5.editor.showMessage("Failed to choose image");
                }
                break;
            }
        }
    }
}
