/*
 * Bundles many small UI jobs into one Runnable: each instance carries an integer kind plus two
 * untyped references, target and payload, and run() switches on kind, casts both and performs one
 * job. The jobs reconcile billing purchase lists with marketplace and offer screens, show a retry
 * dialog after a failed purchase query, save or hand over PDF pages, fit and animate the page
 * zoom, duplicate journal templates, launch image crops and route canvas taps to stickers.
 * Instances share no state with each other; the jobs work through the fragments they are given and
 * static fields such as DateFormatter.secondaryDialog and EditorState. Most jobs touch views,
 * which Android allows only on the main thread, so instances must run there, for example through
 * View.post or postDelayed.
 */
package unnamed;

import androidx.activity.ComponentDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;
import com.ui.PlanWizApplication;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_MarketplaceViewActivity;
import com.ui.fragment.intro.activity.PW_IntroActivity;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Behaviour is fixed at construction and the fields are final. Each kind must be paired with a
 * target and a payload of the exact types its branch casts to, or run() throws ClassCastException.
 * Because nothing changes after construction, the same instance can be posted more than once and
 * will repeat the same job.
 */
public final class UiTask implements Runnable, BackgroundJobResult {
    /**
     * Selects the job in run(): 0 to 9 are handled inline, 10 to 28 call one private method each,
     * and every other value, negatives included, falls to handleCanvasTouch.
     */
    public final int kind;
    /**
     * Second input of the job, typed by kind: a purchase list for the billing kinds, a Context for
     * kind 1, a RecyclerView for kinds 4 and 5, a MotionEvent for the touch handler. Several
     * branches accept null here and check for it.
     */
    public final Object payload;
    /**
     * The object the job acts on, usually a fragment, activity or helper whose fields the job
     * reads and writes. For kind 12 it holds the PdfDocument instead, as set by the dedicated
     * constructor.
     */
    public final Object target;

    /**
     * Argument order is kind, target, payload. Swapping target and payload still compiles but
     * fails with ClassCastException once run() casts them.
     */
    public UiTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Overload for jobs whose payload is a List, such as the purchase-list kinds; kind comes last
     * here, unlike the general constructor. Only kind, target and payload end up on the instance.
     */
    public UiTask(Object target, List payload, SyncTrigger syncTrigger, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Reconciles a purchase list with the marketplace view activity. The first entry whose d() is
     * 1 sets hasPurchased and has its c() strings checked against the selected template's purchase
     * id; a match calls onTemplatePurchased. When no such entry exists, or the list is null or
     * empty, the saved purchase detail and the ad-free flags are cleared. In every case the list
     * is handed to BillingManager.consumePendingPurchases last, after the preferences have been
     * updated.
     */
    private final void applyPurchaseList() {
        PW_MarketplaceViewActivity marketplaceViewActivity = (PW_MarketplaceViewActivity) this.target;
        List list = (List) this.payload;
        boolean opened = PW_MarketplaceViewActivity.isNavigating;
        // A null list and an empty list take the same path: the else branch below clears
        // preferences, and consumption still runs at the end.
        if (list != null && list.size() > 0) {
            list.size();
            PurchaseHistory pendingPurchase = null;
            boolean hasPending = false;
            boolean hasPurchased = false;
            for (int i = 0; i < list.size(); i++) {
                PurchaseHistory purchase = (PurchaseHistory) list.get(i);
                if (purchase != null) {
                    if (purchase.getPurchaseState() == 1) {
                        // Any throwable from the scan, including one from a null selectedTemplate,
                        // is printed and swallowed; the entry still sets hasPurchased afterwards,
                        // so the ad-free state is not cleared for this list.
                        try {
                            purchase.getProducts();
                            if (purchase.getProducts().size() > 0) {
                                List products = purchase.getProducts();
                                products.toString();
                                Iterator it = products.iterator();
                                while (it.hasNext()) {
                                    String str = (String) it.next();
                                    // Once the template has a non-empty purchase id, only the
                                    // first non-empty string is examined: the break ends the scan
                                    // whether or not it matched. With strings a then b and a
                                    // purchase id of b, onPurchaseSuccess is never reached. If
                                    // the template has no purchase id, every string is skipped and
                                    // the scan runs to the end.
                                    if (str != null && !str.isEmpty() && marketplaceViewActivity.templateItem.getPurchaseId() != null && !marketplaceViewActivity.templateItem.getPurchaseId().isEmpty()) {
                                        if (marketplaceViewActivity.templateItem.getPurchaseId().equals(str)) {
                                            marketplaceViewActivity.onPurchaseSuccess(purchase);
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                        hasPurchased = true;
                    } else if (purchase.getPurchaseState() == 2) {
                        // Entries whose d() is 2 are remembered; if several appear before the loop
                        // stops, the last one seen wins and only it gets the confirm dialog.
                        pendingPurchase = purchase;
                        hasPending = true;
                    } else {
                        purchase.getPurchaseState();
                    }
                }
                // Stops at the first entry that set hasPurchased, so later entries are never
                // looked at. For entries whose d() values are 2, 1, 2 in that order, only the
                // first is remembered as pending and the third is ignored.
                if (hasPurchased) {
                    break;
                }
            }
            // The confirm dialog is shown even when a purchased entry was also found, as long as
            // the pending entry came before it in the list.
            if (hasPending && pendingPurchase != null) {
                BillingManager.getInstance().showPurchaseConfirmDialog(pendingPurchase);
            }
            // No entry had d() equal to 1: the saved purchase detail becomes empty and both the
            // ad-free preference and the static ad-free status are turned off.
            if (!hasPurchased) {
                AppPreferences.getInstance().setPurchasedDetail("");
                AppPreferences.getInstance().setPurchasedAdFree(false);
                AppPreferences.getInstance().getClass();
                AppPreferences.updateAdFreeStatus(false);
            }
        } else {
            AppPreferences.getInstance().setPurchasedDetail("");
            AppPreferences.getInstance().setPurchasedAdFree(false);
            AppPreferences.getInstance().getClass();
            AppPreferences.updateAdFreeStatus(false);
        }
        // Runs for every list, null included, after the preference update; the marketplace view
        // activity is passed as the context for consumption.
        BillingManager.getInstance().getClass();
        BillingManager.consumePendingPurchases(list, marketplaceViewActivity);
    }

    /**
     * Scrolls the editor's bullet-style picker to the symbol bullet of the text sticker in
     * payload. When the view or its textSticker is null it scrolls with an empty string instead,
     * so the picker always receives exactly one call.
     */
    private final void applyBulletSymbol() {
        PlannerEditorFragment editorFragment = (PlannerEditorFragment) this.target;
        TextStickerView textStickerView = (TextStickerView) this.payload;
        if (textStickerView != null) {
            TextSticker2 textSticker = textStickerView.textSticker;
            if (textSticker != null) {
                editorFragment.scrollToBulletStyle(textSticker.getSymbolBullet());
                return;
            }
        }
        editorFragment.scrollToBulletStyle("");
    }



    /**
     * Hands the PdfDocument in payload to the PlannerEditorFragment in target. This kind uses the general
     * constructor, so the document sits in payload here, the reverse of kind 12.
     */
    private final void setPdfDocument() {
        ((PlannerEditorFragment) this.target).onPdfCreated((PdfDocument) this.payload);
    }

    /**
     * Mirrors applyBulletSymbol for a planner sticker's selected text field. Unlike that method,
     * nothing is called when the view or its selected text is null, so the picker keeps its
     * previous position.
     */
    private final void applyTextBullet() {
        PlannerStickerView plannerStickerView = (PlannerStickerView) this.payload;
        if (plannerStickerView != null) {
            PW_PlannerEditText selectedText = plannerStickerView.selectedText;
            if (selectedText != null) {
                ((PlannerEditorFragment) this.target).scrollToBulletStyle(selectedText.getSymbolBullet());
            }
        }
    }

    /**
     * Purchase matching for OfferDialogFragment with the same id order and plan numbers as
     * updatePurchaseStates, but with three differences: no student IAP update, entries whose d()
     * is 2 are passed over instead of remembered, and no confirm dialog is ever shown. Consumption
     * still runs first for any list, null included.
     */
    private final void updateFolderPurchases() {
        BillingManager billingManager = BillingManager.getInstance();
        List list = (List) this.payload;
        OfferDialogFragment offerDialogFragment = (OfferDialogFragment) this.target;
        Activity activity = offerDialogFragment.activity;
        billingManager.getClass();
        BillingManager.consumePendingPurchases(list, activity);
        if (list != null && list.size() > 0) {
            list.size();
            boolean hasPurchased = false;
            for (int i = 0; i < list.size(); i++) {
                PurchaseHistory purchaseHistory = (PurchaseHistory) list.get(i);
                if (purchaseHistory != null) {
                    if (purchaseHistory.getPurchaseState() == 1) {
                        if (AppUtils3.sizeOf(purchaseHistory) > 0) {
                            List products = purchaseHistory.getProducts();
                            products.toString();
                            Iterator it = products.iterator();
                            while (it.hasNext()) {
                                String str = (String) it.next();
                                if (str == null || str.isEmpty()) {
                                    continue;
                                }
                                // Same precedence as the other offer flows: full-access ids first,
                                // then exact plan ids, then the isPlan predicates, with the first
                                // match ending the chain.
                                if (offerDialogFragment.adFreePurchaseId.equals(str)) {
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, true);
                                } else if (offerDialogFragment.studentAdFreePurchaseId.equals(str)) {
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, true);
                                } else if (offerDialogFragment.weeklyPurchaseId.equals(str)) {
                                    offerDialogFragment.primaryOfferId = offerDialogFragment.weeklyPurchaseId;
                                    offerDialogFragment.setPurchaseIdsBySelection(5);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                } else if (offerDialogFragment.studentWeeklyPurchaseId.equals(str)) {
                                    offerDialogFragment.primaryOfferId = offerDialogFragment.studentWeeklyPurchaseId;
                                    offerDialogFragment.setPurchaseIdsBySelection(5);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                } else if (offerDialogFragment.monthlyPurchaseId.equals(str)) {
                                    offerDialogFragment.secondaryOfferId = offerDialogFragment.monthlyPurchaseId;
                                    offerDialogFragment.setPurchaseIdsBySelection(1);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                } else if (offerDialogFragment.studentMonthlyPurchaseId.equals(str)) {
                                    offerDialogFragment.secondaryOfferId = offerDialogFragment.studentMonthlyPurchaseId;
                                    offerDialogFragment.setPurchaseIdsBySelection(1);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                } else if (offerDialogFragment.sixMonthPurchaseId.equals(str)) {
                                    offerDialogFragment.tertiaryOfferId = offerDialogFragment.sixMonthPurchaseId;
                                    offerDialogFragment.setPurchaseIdsBySelection(2);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                } else if (offerDialogFragment.studentSixMonthPurchaseId.equals(str)) {
                                    offerDialogFragment.tertiaryOfferId = offerDialogFragment.studentSixMonthPurchaseId;
                                    offerDialogFragment.setPurchaseIdsBySelection(2);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                } else if (offerDialogFragment.twelveMonthPurchaseId.equals(str)) {
                                    offerDialogFragment.quaternaryOfferId = offerDialogFragment.twelveMonthPurchaseId;
                                    offerDialogFragment.setPurchaseIdsBySelection(3);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                } else if (offerDialogFragment.studentTwelveMonthPurchaseId.equals(str)) {
                                    offerDialogFragment.quaternaryOfferId = offerDialogFragment.studentTwelveMonthPurchaseId;
                                    offerDialogFragment.setPurchaseIdsBySelection(3);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                } else if (offerDialogFragment.offerMonthlyPurchaseId.equals(str)) {
                                    offerDialogFragment.secondaryOfferId = offerDialogFragment.offerMonthlyPurchaseId;
                                    offerDialogFragment.setPurchaseIdsBySelection(1);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                } else if (offerDialogFragment.studentOfferMonthlyPurchaseId.equals(str)) {
                                    offerDialogFragment.secondaryOfferId = offerDialogFragment.studentOfferMonthlyPurchaseId;
                                    offerDialogFragment.setPurchaseIdsBySelection(1);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                } else if (offerDialogFragment.offerSixMonthPurchaseId.equals(str)) {
                                    offerDialogFragment.tertiaryOfferId = offerDialogFragment.offerSixMonthPurchaseId;
                                    offerDialogFragment.setPurchaseIdsBySelection(2);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                } else if (offerDialogFragment.studentOfferSixMonthPurchaseId.equals(str)) {
                                    offerDialogFragment.tertiaryOfferId = offerDialogFragment.studentOfferSixMonthPurchaseId;
                                    offerDialogFragment.setPurchaseIdsBySelection(2);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                } else if (offerDialogFragment.offerTwelveMonthPurchaseId.equals(str)) {
                                    offerDialogFragment.quaternaryOfferId = offerDialogFragment.offerTwelveMonthPurchaseId;
                                    offerDialogFragment.setPurchaseIdsBySelection(3);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                } else if (offerDialogFragment.studentOfferTwelveMonthPurchaseId.equals(str)) {
                                    offerDialogFragment.quaternaryOfferId = offerDialogFragment.studentOfferTwelveMonthPurchaseId;
                                    offerDialogFragment.setPurchaseIdsBySelection(3);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                } else if (offerDialogFragment.scholarshipMonthlyPurchaseId.equals(str)) {
                                    offerDialogFragment.secondaryOfferId = offerDialogFragment.scholarshipMonthlyPurchaseId;
                                    offerDialogFragment.setPurchaseIdsBySelection(1);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                } else if (offerDialogFragment.scholarshipSixMonthPurchaseId.equals(str)) {
                                    offerDialogFragment.tertiaryOfferId = offerDialogFragment.scholarshipSixMonthPurchaseId;
                                    offerDialogFragment.setPurchaseIdsBySelection(2);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                } else if (offerDialogFragment.scholarshipTwelveMonthPurchaseId.equals(str)) {
                                    offerDialogFragment.quaternaryOfferId = offerDialogFragment.scholarshipTwelveMonthPurchaseId;
                                    offerDialogFragment.setPurchaseIdsBySelection(3);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                } else if (offerDialogFragment.isInWeeklyInactiveIds(str)) {
                                    offerDialogFragment.primaryOfferId = str;
                                    offerDialogFragment.setPurchaseIdsBySelection(5);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                } else if (offerDialogFragment.isInMonthlyInactiveIds(str)) {
                                    offerDialogFragment.secondaryOfferId = str;
                                    offerDialogFragment.setPurchaseIdsBySelection(1);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                } else if (offerDialogFragment.isInSixMonthInactiveIds(str)) {
                                    offerDialogFragment.tertiaryOfferId = str;
                                    offerDialogFragment.setPurchaseIdsBySelection(2);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                } else if (offerDialogFragment.isInTwelveMonthInactiveIds(str)) {
                                    offerDialogFragment.quaternaryOfferId = str;
                                    offerDialogFragment.setPurchaseIdsBySelection(3);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                } else if (offerDialogFragment.isInStudentWeeklyIds(str)) {
                                    offerDialogFragment.primaryOfferId = str;
                                    offerDialogFragment.setPurchaseIdsBySelection(5);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                } else if (offerDialogFragment.isInStudentMonthlyIds(str)) {
                                    offerDialogFragment.secondaryOfferId = str;
                                    offerDialogFragment.setPurchaseIdsBySelection(1);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                } else if (offerDialogFragment.isInStudentSixMonthIds(str)) {
                                    offerDialogFragment.tertiaryOfferId = str;
                                    offerDialogFragment.setPurchaseIdsBySelection(2);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                } else if (offerDialogFragment.isInStudentTwelveMonthIds(str)) {
                                    offerDialogFragment.quaternaryOfferId = str;
                                    offerDialogFragment.setPurchaseIdsBySelection(3);
                                    offerDialogFragment.handlePurchaseSuccess(purchaseHistory, false);
                                }
                                // Only the first non-empty string is classified, matched or not.
                                break;
                            }
                        }
                        hasPurchased = true;
                    } else if (purchaseHistory.getPurchaseState() != 2) {
                        purchaseHistory.getPurchaseState();
                    }
                }
                if (hasPurchased) {
                    break;
                }
            }
            if (!hasPurchased) {
                offerDialogFragment.clearPurchaseState(true);
            }
            return;
        }
        // Null or empty list.
        offerDialogFragment.clearPurchaseState(false);
    }

    /**
     * Retry dialog for OfferDialogFragment, built the same way as showPurchaseDialog and sharing
     * DateFormatter.secondaryDialog, so a showing dialog from either screen blocks the other.
     * Retry uses tag 16, cancel uses 9, and the back callback wraps an ActionClickListener3 made
     * with 0 rather than a DelayedTask2.
     */
    private final void showFolderPurchaseDialog() {
        OfferDialogFragment offerDialogFragment = (OfferDialogFragment) this.target;
        final Activity activity = offerDialogFragment.activity;
        String message = offerDialogFragment.queryFailedMessage;
        final BillingRequestType action = BillingRequestType.QUERY_INVENTORY;
        final SyncTrigger product = (SyncTrigger) this.payload;
        if (AppUtils2.isContextAlive(activity)) {
            DateFormatter.dismissLoadingDialog();
            Dialog secondaryDialog = DateFormatter.secondaryDialog;
            if ((secondaryDialog == null || !secondaryDialog.isShowing()) && AppUtils2.isContextAlive(activity)) {
                View inflater = LayoutInflater.from(activity).inflate(R.layout.dialog_alert_with_action_purchase, null);
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog);
                MaterialTextView retryTextView = (MaterialTextView) inflater.findViewById(R.id.txtRetry);
                MaterialTextView cancelTextView = (MaterialTextView) inflater.findViewById(R.id.txtCancel);
                TextView txtErrorMsg = (MaterialTextView) inflater.findViewById(R.id.txtErrorMsg);
                materialAlertDialogBuilder.setView(inflater);
                DateFormatter.secondaryDialog = materialAlertDialogBuilder.create();
                if (DateFormatter.secondaryDialog.getWindow() != null) {
                    AppUtils.setWindowColor(0, DateFormatter.secondaryDialog.getWindow());
                }
                Dialog cartDialog = DateFormatter.secondaryDialog;
                if (cartDialog != null) {
                    cartDialog.setCanceledOnTouchOutside(false);
                }
                if (txtErrorMsg != null) {
                    txtErrorMsg.setText(message);
                }
                // txtRetry must exist in the layout; only the cancel and message views are
                // null-checked.
                retryTextView.setOnClickListener(new ActionClickListener2(offerDialogFragment, action, product, 16));
                if (cancelTextView != null) {
                    cancelTextView.setOnClickListener(new DismissClickListener3(9));
                }
                ComponentDialog backPressOwner = (ComponentDialog) DateFormatter.secondaryDialog;
                if (backPressOwner != null) {
                    // As on the purchase retry dialogs, the back press is consumed and the dialog stays open.
                    BackPressAction backAction = new BackPressAction(0);
                    Objects.toString(Thread.currentThread().getStackTrace()[3]);
                    backPressOwner.getOnBackPressedDispatcher().addCallback(backPressOwner, new BackPressCallback2(backAction, 1));
                    // The dialog is shown only while the activity can still host a window.
                    if (AppUtils2.isContextAlive(activity) && !activity.isFinishing() && !activity.isDestroyed()) {
                        DateFormatter.secondaryDialog.show();
                    }
                }
            }
        }
    }

    /**
     * Launches UCrop for an image picked in the sticker catalog. target is a RemoteConfigHolder
     * whose delegate must be a StickerCatalogFragment. Only extensions equal to jpg, png or jpeg
     * are handled; any other extension, and a null item, make the job do nothing.
     */
    private final void startImageCrop() {
        RemoteConfigHolder remoteConfigHolder = (RemoteConfigHolder) this.target;
        ImageItem imageItem = (ImageItem) this.payload;
        if (imageItem != null) {
            String path = imageItem.filePath;
            StickerCatalogFragment stickerCatalogFragment = (StickerCatalogFragment) remoteConfigHolder.delegate;
            String extension = FileUtils.getFileExtension(path);
            if (extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg")) {
                // 20971520 bytes is 20 × 1024 × 1024, that is 20 MiB. A larger file is not
                // cropped: the picked file (the picker's copy) is deleted and the method returns.
                if (new File(path).length() > 20971520L) {
                    FileUtils.deleteFileAtPath(path);
                    return;
                }
                // The accepted path is saved in category before the crop starts, so that same
                // field is what the crop below reads.
                stickerCatalogFragment.category = path;
                try {
                    stickerCatalogFragment.withCropOptions(UCrop.of(Uri.parse("file://" + stickerCatalogFragment.category),
                            Uri.fromFile(new File(stickerCatalogFragment.activity3.getFilesDir(),
                            "U_Crop_Image_" + System.currentTimeMillis() + ".png"))).withMaxResultSize(1024, 1024))
                            .start(stickerCatalogFragment.activity3);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }

    /**
     * Dispatches on kind. Kinds 0 to 9 are handled inline, 10 to 28 call the matching private
     * method, and any other value runs handleCanvasTouch.
     */
    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        Object payload = this.payload;
        switch (kind) {
            // Duplicates a journal template for the folder edit activity. The payload template
            // itself is changed first: design id and owner set to null, user uuid emptied, and an
            // UPLOADING status reset to DEFAULT with its sync failure cleared, so the copy does
            // not carry those values.
            // Kind 0's folder-screen duplication (nothing builds a UiTask of kind 0 for a
            // PW_FolderEditActivity): moved unchanged to UiTaskOtherVersion.
            // Marketplace fragment version of applyPurchaseList: the same scan, pending dialog and
            // preference clearing, but selectedTemplate is checked for null and the fragment's
            // activity is passed to consumePendingPurchases at the very end.
            case 2: {
                MarketplaceFragment marketplaceFragment = (MarketplaceFragment) target;
                List list = (List) payload;
                if (list != null && list.size() > 0) {
                    list.size();
                    PurchaseHistory pendingPurchase = null;
                    boolean hasPurchased = false;
                    boolean hasPending = false;
                    for (int i = 0; i < list.size(); i++) {
                        PurchaseHistory purchase = (PurchaseHistory) list.get(i);
                        if (purchase != null) {
                            if (purchase.getPurchaseState() == 1) {
                                try {
                                    purchase.getProducts();
                                    if (purchase.getProducts().size() > 0) {
                                        List products = purchase.getProducts();
                                        products.toString();
                                        Iterator it = products.iterator();
                                        while (it.hasNext()) {
                                            String str = (String) it.next();
                                            if (str != null && !str.isEmpty()) {
                                                PlannerTemplate selectedTemplate = marketplaceFragment.pendingTemplate;
                                                // A null template or an empty purchase id skips the
                                                // string without ending the scan; only a template
                                                // with an id ends it at the first non-empty string.
                                                if (selectedTemplate != null && selectedTemplate.getPurchaseId() != null
                                                        && !marketplaceFragment.pendingTemplate.getPurchaseId().isEmpty()) {
                                                    if (marketplaceFragment.pendingTemplate.getPurchaseId().equals(str)) {
                                                        marketplaceFragment.onPurchaseSuccess(purchase);
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                                hasPurchased = true;
                            } else if (purchase.getPurchaseState() == 2) {
                                pendingPurchase = purchase;
                                hasPending = true;
                            } else {
                                purchase.getPurchaseState();
                            }
                        }
                        if (hasPurchased) {
                            break;
                        }
                    }
                    // The last pending entry seen before the loop stopped gets the confirm dialog.
                    if (hasPending && pendingPurchase != null) {
                        BillingManager.getInstance().showPurchaseConfirmDialog(pendingPurchase);
                    }
                    // No entry had d() equal to 1, so the ad-free state is cleared, exactly as for
                    // a null or empty list.
                    if (!hasPurchased) {
                        AppPreferences.getInstance().setPurchasedDetail("");
                        AppPreferences.getInstance().setPurchasedAdFree(false);
                        AppPreferences.getInstance().getClass();
                        AppPreferences.updateAdFreeStatus(false);
                    }
                } else {
                    AppPreferences.getInstance().setPurchasedDetail("");
                    AppPreferences.getInstance().setPurchasedAdFree(false);
                    AppPreferences.getInstance().getClass();
                    AppPreferences.updateAdFreeStatus(false);
                }
                BillingManager billingManager = BillingManager.getInstance();
                Activity activity = marketplaceFragment.activity;
                billingManager.getClass();
                // Consumption runs for every list, null included, after the preferences are
                // settled.
                BillingManager.consumePendingPurchases(list, activity);
                return;
            }
            // Slides search result rows in. For each attached child whose adapter position is at
            // or beyond the result count, or when the result list is empty, the row starts one
            // full width to the right and animates to 0 over 450 ms with acceleration and
            // deceleration. With 3 results and children at positions 0 to 4, positions 3 and 4
            // animate. Other children, and a null list, only make the RecyclerView visible.
            case 4: {
                ArrayList searchResults = ((SearchDialogFragment) target).searchResults;
                RecyclerView recyclerView = (RecyclerView) payload;
                if (recyclerView != null) {
                    int childCount = recyclerView.getChildCount();
                    float width = recyclerView.getWidth();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = recyclerView.getChildAt(i);
                        // A child without an adapter position yields RecyclerView.NO_POSITION,
                        // which is -1, below any size, so it takes the visible branch.
                        int childAdapterPosition = recyclerView.getChildAdapterPosition(childAt);
                        if (searchResults != null) {
                            if (childAdapterPosition >= searchResults.size() || searchResults.size() == 0) {
                                try {
                                    childAt.setTranslationX(width);
                                    // An AnimatorHandler built with this and 2 listens to each
                                    // animation; an exception while starting one is printed and
                                    // the loop moves on to the next child.
                                    childAt.animate().translationX(0.0f).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(450L).setListener(new AnimatorHandler(this, 2)).start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
            }
            // OfferDialogFragment2 version of updatePurchaseStates: consumption and the student
            // IAP update first, then the same id order, plan numbers, pending dialog and
            // onPurchasesLoaded results.
            case 6: {
                BillingManager billingManager = BillingManager.getInstance();
                List list = (List) payload;
                OfferDialogFragment2 offerDialogFragment2 = (OfferDialogFragment2) target;
                Activity activity = offerDialogFragment2.activity;
                billingManager.getClass();
                BillingManager.consumePendingPurchases(list, activity);
                BillingManager.getInstance().updateStudentIapFromPurchases(list);
                if (list != null && list.size() > 0) {
                    list.size();
                    PurchaseHistory pendingPurchase = null;
                    boolean hasPending = false;
                    boolean hasPurchased = false;
                    for (int i = 0; i < list.size(); i++) {
                        PurchaseHistory purchaseHistory = (PurchaseHistory) list.get(i);
                        if (purchaseHistory != null) {
                            if (purchaseHistory.getPurchaseState() == 1) {
                                if (AppUtils3.sizeOf(purchaseHistory) > 0) {
                                    List products = purchaseHistory.getProducts();
                                    products.toString();
                                    Iterator it = products.iterator();
                                    while (it.hasNext()) {
                                        String str = (String) it.next();
                                        if (str == null || str.isEmpty()) {
                                            continue;
                                        }
                                        // Full-access ids again skip setPurchasedPlan and pass
                                        // true; the rest of the chain matches the other two offer
                                        // flows entry for entry, so one id maps to the same plan
                                        // number in all three.
                                        if (offerDialogFragment2.adFreePurchaseId.equals(str)) {
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, true);
                                        } else if (offerDialogFragment2.studentAdFreePurchaseId.equals(str)) {
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, true);
                                        } else if (offerDialogFragment2.weeklyPurchaseId.equals(str)) {
                                            offerDialogFragment2.firstPlanId = offerDialogFragment2.weeklyPurchaseId;
                                            offerDialogFragment2.restoreOtherPlanIds(5);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        } else if (offerDialogFragment2.studentWeeklyPurchaseId.equals(str)) {
                                            offerDialogFragment2.firstPlanId = offerDialogFragment2.studentWeeklyPurchaseId;
                                            offerDialogFragment2.restoreOtherPlanIds(5);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        } else if (offerDialogFragment2.monthlyPurchaseId.equals(str)) {
                                            offerDialogFragment2.secondPlanId = offerDialogFragment2.monthlyPurchaseId;
                                            offerDialogFragment2.restoreOtherPlanIds(1);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        } else if (offerDialogFragment2.studentMonthlyPurchaseId.equals(str)) {
                                            offerDialogFragment2.secondPlanId = offerDialogFragment2.studentMonthlyPurchaseId;
                                            offerDialogFragment2.restoreOtherPlanIds(1);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        } else if (offerDialogFragment2.sixMonthPurchaseId.equals(str)) {
                                            offerDialogFragment2.thirdPlanId = offerDialogFragment2.sixMonthPurchaseId;
                                            offerDialogFragment2.restoreOtherPlanIds(2);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        } else if (offerDialogFragment2.studentSixMonthPurchaseId.equals(str)) {
                                            offerDialogFragment2.thirdPlanId = offerDialogFragment2.studentSixMonthPurchaseId;
                                            offerDialogFragment2.restoreOtherPlanIds(2);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        } else if (offerDialogFragment2.twelveMonthPurchaseId.equals(str)) {
                                            offerDialogFragment2.fourthPlanId = offerDialogFragment2.twelveMonthPurchaseId;
                                            offerDialogFragment2.restoreOtherPlanIds(3);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        } else if (offerDialogFragment2.studentTwelveMonthPurchaseId.equals(str)) {
                                            offerDialogFragment2.fourthPlanId = offerDialogFragment2.studentTwelveMonthPurchaseId;
                                            offerDialogFragment2.restoreOtherPlanIds(3);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        } else if (offerDialogFragment2.offersMonthlyPurchaseId.equals(str)) {
                                            offerDialogFragment2.secondPlanId = offerDialogFragment2.offersMonthlyPurchaseId;
                                            offerDialogFragment2.restoreOtherPlanIds(1);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        } else if (offerDialogFragment2.studentOffersMonthlyId.equals(str)) {
                                            offerDialogFragment2.secondPlanId = offerDialogFragment2.studentOffersMonthlyId;
                                            offerDialogFragment2.restoreOtherPlanIds(1);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        } else if (offerDialogFragment2.offersSixMonthPurchaseId.equals(str)) {
                                            offerDialogFragment2.thirdPlanId = offerDialogFragment2.offersSixMonthPurchaseId;
                                            offerDialogFragment2.restoreOtherPlanIds(2);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        } else if (offerDialogFragment2.studentOffersSixMonthId.equals(str)) {
                                            offerDialogFragment2.thirdPlanId = offerDialogFragment2.studentOffersSixMonthId;
                                            offerDialogFragment2.restoreOtherPlanIds(2);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        } else if (offerDialogFragment2.offersTwelveMonthPurchaseId.equals(str)) {
                                            offerDialogFragment2.fourthPlanId = offerDialogFragment2.offersTwelveMonthPurchaseId;
                                            offerDialogFragment2.restoreOtherPlanIds(3);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        } else if (offerDialogFragment2.studentOffersTwelveMonthId.equals(str)) {
                                            offerDialogFragment2.fourthPlanId = offerDialogFragment2.studentOffersTwelveMonthId;
                                            offerDialogFragment2.restoreOtherPlanIds(3);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        } else if (offerDialogFragment2.scholarshipMonthlyId.equals(str)) {
                                            offerDialogFragment2.secondPlanId = offerDialogFragment2.scholarshipMonthlyId;
                                            offerDialogFragment2.restoreOtherPlanIds(1);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        } else if (offerDialogFragment2.scholarshipSixMonthId.equals(str)) {
                                            offerDialogFragment2.thirdPlanId = offerDialogFragment2.scholarshipSixMonthId;
                                            offerDialogFragment2.restoreOtherPlanIds(2);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        } else if (offerDialogFragment2.scholarshipTwelveMonthId.equals(str)) {
                                            offerDialogFragment2.fourthPlanId = offerDialogFragment2.scholarshipTwelveMonthId;
                                            offerDialogFragment2.restoreOtherPlanIds(3);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        } else if (offerDialogFragment2.isInactiveWeeklyId(str)) {
                                            offerDialogFragment2.firstPlanId = str;
                                            offerDialogFragment2.restoreOtherPlanIds(5);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        } else if (offerDialogFragment2.isInactiveMonthlyId(str)) {
                                            offerDialogFragment2.secondPlanId = str;
                                            offerDialogFragment2.restoreOtherPlanIds(1);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        } else if (offerDialogFragment2.isInactiveSixMonthId(str)) {
                                            offerDialogFragment2.thirdPlanId = str;
                                            offerDialogFragment2.restoreOtherPlanIds(2);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        } else if (offerDialogFragment2.isInactiveTwelveMonthId(str)) {
                                            offerDialogFragment2.fourthPlanId = str;
                                            offerDialogFragment2.restoreOtherPlanIds(3);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        } else if (offerDialogFragment2.isStudentInactiveWeeklyId(str)) {
                                            offerDialogFragment2.firstPlanId = str;
                                            offerDialogFragment2.restoreOtherPlanIds(5);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        } else if (offerDialogFragment2.isStudentInactiveMonthlyId(str)) {
                                            offerDialogFragment2.secondPlanId = str;
                                            offerDialogFragment2.restoreOtherPlanIds(1);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        } else if (offerDialogFragment2.isStudentInactiveSixMonthId(str)) {
                                            offerDialogFragment2.thirdPlanId = str;
                                            offerDialogFragment2.restoreOtherPlanIds(2);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        } else if (offerDialogFragment2.isStudentInactiveTwelveMonthId(str)) {
                                            offerDialogFragment2.fourthPlanId = str;
                                            offerDialogFragment2.restoreOtherPlanIds(3);
                                            offerDialogFragment2.onPurchaseCompleted(purchaseHistory, false);
                                        }
                                        // Only the first non-empty string is classified, matched
                                        // or not.
                                        break;
                                    }
                                }
                                // Set even when no string matched, which ends the loop and
                                // suppresses onPurchasesLoaded.
                                hasPurchased = true;
                            } else if (purchaseHistory.getPurchaseState() == 2) {
                                pendingPurchase = purchaseHistory;
                                hasPending = true;
                            } else {
                                purchaseHistory.getPurchaseState();
                            }
                        }
                        if (hasPurchased) {
                            break;
                        }
                    }
                    if (hasPending && pendingPurchase != null) {
                        BillingManager.getInstance().showPurchaseConfirmDialog(pendingPurchase);
                    }
                    if (!hasPurchased) {
                        offerDialogFragment2.clearPurchaseState(true);
                    }
                    return;
                }
                offerDialogFragment2.clearPurchaseState(false);
                return;
            }
            // Retry dialog for OfferDialogFragment2, built like showPurchaseDialog and sharing the
            // static DateFormatter.secondaryDialog; retry uses tag 17, cancel uses 10, and the
            // back action is a DelayedTask2 made with 24.
            case 7: {
                OfferDialogFragment2 offerDialogFragment2 = (OfferDialogFragment2) target;
                final Activity activity = offerDialogFragment2.activity;
                String message = offerDialogFragment2.inventoryFailedMessage;
                final BillingRequestType action = BillingRequestType.QUERY_INVENTORY;
                final SyncTrigger product = (SyncTrigger) payload;
                if (AppUtils2.isContextAlive(activity)) {
                    DateFormatter.dismissLoadingDialog();
                    Dialog secondaryDialog = DateFormatter.secondaryDialog;
                    if ((secondaryDialog == null || !secondaryDialog.isShowing()) && AppUtils2.isContextAlive(activity)) {
                        View inflater = LayoutInflater.from(activity).inflate(R.layout.dialog_alert_with_action_purchase, null);
                        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog);
                        MaterialTextView retryTextView = (MaterialTextView) inflater.findViewById(R.id.txtRetry);
                        MaterialTextView cancelTextView = (MaterialTextView) inflater.findViewById(R.id.txtCancel);
                        TextView txtErrorMsg = (MaterialTextView) inflater.findViewById(R.id.txtErrorMsg);
                        materialAlertDialogBuilder.setView(inflater);
                        DateFormatter.secondaryDialog = materialAlertDialogBuilder.create();
                        if (DateFormatter.secondaryDialog.getWindow() != null) {
                            AppUtils.setWindowColor(0, DateFormatter.secondaryDialog.getWindow());
                        }
                        Dialog cartDialog = DateFormatter.secondaryDialog;
                        if (cartDialog != null) {
                            cartDialog.setCanceledOnTouchOutside(false);
                        }
                        if (txtErrorMsg != null) {
                            txtErrorMsg.setText(message);
                        }
                        // txtRetry must exist in the layout; only the cancel and message views are
                        // null-checked.
                        retryTextView.setOnClickListener(new ActionClickListener2(offerDialogFragment2, action, product, 17));
                        if (cancelTextView != null) {
                            cancelTextView.setOnClickListener(new DismissClickListener3(10));
                        }
                        ComponentDialog backPressOwner = (ComponentDialog) DateFormatter.secondaryDialog;
                        if (backPressOwner != null) {
                            DelayedTask2 backAction = new DelayedTask2(24);
                            Objects.toString(Thread.currentThread().getStackTrace()[3]);
                            backPressOwner.getOnBackPressedDispatcher().addCallback(backPressOwner, new BackPressCallback2(backAction, 1));
                            // Shown only while the activity is alive, not finishing and not
                            // destroyed.
                            if (AppUtils2.isContextAlive(activity) && !activity.isFinishing() && !activity.isDestroyed()) {
                                DateFormatter.secondaryDialog.show();
                            }
                        }
                    }
                }
                return;
            }
            // Kinds 10 to 28 map one to one onto the private methods above; each method casts
            // target and payload its own way, so a caller must use the pairing that method
            // expects.
            case 10:
                this.applyPurchaseList();
                return;
            case 11:
                this.applyBulletSymbol();
                return;
            case 16:
                this.setPdfDocument();
                return;
            case 17:
                this.applyTextBullet();
                return;
            case 23:
                this.updateFolderPurchases();
                return;
            case 24:
                this.showFolderPurchaseDialog();
                return;
            case 25:
                this.startImageCrop();
                return;
            // Every kind outside 0 to 28 is treated as a canvas touch, so a new kind without its
            // own case would run handleCanvasTouch and throw on the cast of target to
            // PW_ZoomLayout.
            // Kinds 3, 12, 15, 18, 19, 26 and 27 worked on another version's screens that stay out
            // of the build (YourPlannerFragment, StickerEditFragment, PlanOfferDialogFragment), and
            // only those screens construct them, if anything does. Their bodies and the methods they
            // called stand unchanged in UiTaskOtherVersion; here they take the unknown-kind path.
            case 3:
            case 12:
            case 15:
            case 18:
            case 19:
            case 26:
            case 27:
        }
    }

    /** A task that needs only its kind (the font manager's update result, kind 0). */
    public UiTask(int kind) {
        this(kind, null, null);
    }

    /**
     * The outcome of the font manager's background update (FontConfigManager.finishServerFontUpdate,
     * kind 0: the downloaded fonts merged into the stored font list, saveFontConfig). The manager
     * marks the list for refresh when it starts the job, so the end is only logged.
     */
    @Override
    public void onResult(Object result) {
        if (this.kind == 0) {
            Logger2.logDebug("ObFontConfigManager", "<<< updateFontFamilyJsonNServerFont >>> : DONE -> " + result);
        }
    }
}
