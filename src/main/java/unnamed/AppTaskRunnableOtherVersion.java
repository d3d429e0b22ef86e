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

/**
 * AppTaskRunnable's kinds 4, 6, 7, 8, 12, 14, 18 and 21, moved here unchanged: no code in the tree
 * constructs these kinds (their posting screens are another version's or gone), and their bodies name
 * members the running screens do not have. This file stays on left-out.txt.
 * Kinds 23 joined later, also unchanged: no code in the tree constructs them.
 * Kind 0 joined later, unchanged: only PlannerActionHandler.onImagesPicked constructs it, for an
 * ImagePickerFragment that no code in the tree has (the screen it casts to, ImagePickerScreen, is
 * missing too).
 * Kind 22 joined later, unchanged: only BackgroundTask's other-version kinds (in BackgroundTaskOtherVersion) construct it.
 * Kinds 19 and 20 (OfferFragment's purchase restore and its failed-query retry dialog) joined later,
 * unchanged: only OfferFragment posts them, nothing in the tree constructs it, and it stays out.
 */
final class AppTaskRunnableOtherVersion {
    static final class AppTaskRunnable {
    public final Object payload;
    public final Object target;
    public final int taskType;

public void run() {
        switch (this.taskType) {
            case 4: {
                PlannerListFragment homeActivity = (PlannerListFragment) this.target;
                MultiPageJsonList multiPageJsonList21 = (MultiPageJsonList) this.payload;
                // The same reset as the folder screen copy; the read-back below passes true
                // instead of false.
                multiPageJsonList21.setDesignId(null);
                multiPageJsonList21.setIsOwner(null);
                multiPageJsonList21.setUser_uuid("");
                if (multiPageJsonList21.uploadStatus == UploadStatus.UPLOADING) {
                    multiPageJsonList21.uploadStatus = UploadStatus.DEFAULT;
                    multiPageJsonList21.setSyncFailed(null);
                }
                int insertedAtPos2 = Integer.parseInt(homeActivity.getDataStore().insertPlanner(multiPageJsonList21, new DialogCallback(this, 23)));
                MultiPageJsonList temp2 = homeActivity.getDataStore().getPlanner(insertedAtPos2, true);
                PlannerListFragment.onPlannerDuplicated(homeActivity, multiPageJsonList21, temp2);
                break;
            }
            case 6: {
                int position2 = 0;
                SearchTagFragment searchFragment2 = (SearchTagFragment) this.target;
                ArrayList list2 = searchFragment2.templateResults;
                // The same slide-in rule as the tooltip list, applied to the template list.
                RecyclerView mTemplateRecyclerView1 = (RecyclerView) this.payload;
                if (mTemplateRecyclerView1 != null) {
                    int childCount1 = mTemplateRecyclerView1.getChildCount();
                    float recyclerViewWidth1 = mTemplateRecyclerView1.getWidth();

                    for (int i = 0; i < childCount1; i++) {
                        View view3 = mTemplateRecyclerView1.getChildAt(i);
                        RecyclerView.ViewHolder holder2 = mTemplateRecyclerView1.getChildViewHolder(view3);
                        if (holder2 != null) {
                            position2 = holder2.getBindingAdapterPosition();
                        } else {
                            position2 = -1;
                        }
                        if (list2 != null) {
                            if (position2 < list2.size() && list2.size() != 0) {
                                mTemplateRecyclerView1.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    view3.setTranslationX(recyclerViewWidth1);
                                    view3.animate().translationX(0).setInterpolator(new AccelerateDecelerateInterpolator())
                                            .setDuration(450).setListener(new SlideInListener(this, 3)).start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            mTemplateRecyclerView1.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }
            case 7: {
                boolean isSubscriptions = false;
                boolean isPurchase = false;
                PurchaseInfo activePurchase = null;

                PremiumPurchaseScreen premiumScreen = (PremiumPurchaseScreen) this.target;
                List secondArg = (List) this.payload;
                // consumePendingPurchases and savePurchases run on the raw list before any local matching,
                // even when it is null or empty.
                BillingManager.getInstance().getClass();
                BillingManager.consumePendingPurchases(secondArg, premiumScreen.activity);
                BillingManager.getInstance().updateStudentIapFromPurchases(secondArg);
                if (secondArg != null && secondArg.size() > 0) {
                    secondArg.size();
                    // The loop ends at the first state 1 item. Later items, including further
                    // state 1 items, are not examined.
                    for (int i = 0; i < secondArg.size(); i++) {
                        PurchaseInfo commandItem = (PurchaseInfo) secondArg.get(i);
                        if (commandItem != null) {
                            if (commandItem.getPurchaseState() == 1) {
                                // The flag is set before products are checked. A state 1 item
                                // without products therefore still stops the loop and suppresses
                                // updatePurchaseState(true).
                                isPurchase = true;
                                if (GsonProvider.countProducts(commandItem) > 0) {
                                    List list = commandItem.getProducts();
                                    list.toString();
                                    Iterator it = list.iterator();
                                    while (it.hasNext()) {
                                        String productId = (String) it.next();
                                        // Only the first non-empty product id of the item is
                                        // matched. The break after the chain leaves the remaining
                                        // ids unread.
                                        if (productId != null && !productId.isEmpty()) {
                                            // Order matters: exact ids are tried first, then the
                                            // isPlan...Id checks, then the Alt checks, and the
                                            // first hit wins. Full-access ids pass true to
                                            // applyPurchase and all others pass false. An id
                                            // matching nothing is ignored.
                                            if (premiumScreen.fullAccessId1.equals(productId)) {
                                                premiumScreen.applyPurchase(commandItem, true);
                                            } else if (premiumScreen.fullAccessId2.equals(productId)) {
                                                premiumScreen.applyPurchase(commandItem, true);
                                            } else if (premiumScreen.fullAccessId3.equals(productId)) {
                                                premiumScreen.applyPurchase(commandItem, true);
                                            } else if (premiumScreen.plainAccessId1.equals(productId)) {
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.planFiveId1.equals(productId)) {
                                                // For plan ids, the selected id of that plan group
                                                // is stored before selectPlan runs. selectPlan gets
                                                // the group number 1, 2, 3 or 5 that the id belongs
                                                // to.
                                                premiumScreen.selectedPlanFiveId = premiumScreen.planFiveId1;
                                                premiumScreen.selectPlan(5);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.planFiveId2.equals(productId)) {
                                                premiumScreen.selectedPlanFiveId = premiumScreen.planFiveId2;
                                                premiumScreen.selectPlan(5);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.planOneId1.equals(productId)) {
                                                premiumScreen.selectedPlanOneId = premiumScreen.planOneId1;
                                                premiumScreen.selectPlan(1);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.planOneId2.equals(productId)) {
                                                premiumScreen.selectedPlanOneId = premiumScreen.planOneId2;
                                                premiumScreen.selectPlan(1);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.planTwoId1.equals(productId)) {
                                                premiumScreen.selectedPlanTwoId = premiumScreen.planTwoId1;
                                                premiumScreen.selectPlan(2);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.planTwoId2.equals(productId)) {
                                                premiumScreen.selectedPlanTwoId = premiumScreen.planTwoId2;
                                                premiumScreen.selectPlan(2);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.planThreeId1.equals(productId)) {
                                                premiumScreen.selectedPlanThreeId = premiumScreen.planThreeId1;
                                                premiumScreen.selectPlan(3);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.planThreeId2.equals(productId)) {
                                                premiumScreen.selectedPlanThreeId = premiumScreen.planThreeId2;
                                                premiumScreen.selectPlan(3);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.plainAccessId2.equals(productId)) {
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.planOneId3.equals(productId)) {
                                                premiumScreen.selectedPlanOneId = premiumScreen.planOneId3;
                                                premiumScreen.selectPlan(1);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.planOneId4.equals(productId)) {
                                                premiumScreen.selectedPlanOneId = premiumScreen.planOneId4;
                                                premiumScreen.selectPlan(1);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.planTwoId3.equals(productId)) {
                                                premiumScreen.selectedPlanTwoId = premiumScreen.planTwoId3;
                                                premiumScreen.selectPlan(2);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.planTwoId4.equals(productId)) {
                                                premiumScreen.selectedPlanTwoId = premiumScreen.planTwoId4;
                                                premiumScreen.selectPlan(2);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.planThreeId3.equals(productId)) {
                                                premiumScreen.selectedPlanThreeId = premiumScreen.planThreeId3;
                                                premiumScreen.selectPlan(3);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.planThreeId4.equals(productId)) {
                                                premiumScreen.selectedPlanThreeId = premiumScreen.planThreeId4;
                                                premiumScreen.selectPlan(3);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.planThreeId5.equals(productId)) {
                                                premiumScreen.selectedPlanThreeId = premiumScreen.planThreeId5;
                                                premiumScreen.selectPlan(3);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.planOneId5.equals(productId)) {
                                                premiumScreen.selectedPlanOneId = premiumScreen.planOneId5;
                                                premiumScreen.selectPlan(1);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.planTwoId5.equals(productId)) {
                                                premiumScreen.selectedPlanTwoId = premiumScreen.planTwoId5;
                                                premiumScreen.selectPlan(2);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.planThreeId6.equals(productId)) {
                                                premiumScreen.selectedPlanThreeId = premiumScreen.planThreeId6;
                                                premiumScreen.selectPlan(3);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.isPlanFiveId(productId)) {
                                                premiumScreen.selectedPlanFiveId = productId;
                                                premiumScreen.selectPlan(5);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.isPlanOneId(productId)) {
                                                premiumScreen.selectedPlanOneId = productId;
                                                premiumScreen.selectPlan(1);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.isPlanTwoId(productId)) {
                                                premiumScreen.selectedPlanTwoId = productId;
                                                premiumScreen.selectPlan(2);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.isPlanThreeId(productId)) {
                                                premiumScreen.selectedPlanThreeId = productId;
                                                premiumScreen.selectPlan(3);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.isPlanFiveIdAlt(productId)) {
                                                premiumScreen.selectedPlanFiveId = productId;
                                                premiumScreen.selectPlan(5);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.isPlanOneIdAlt(productId)) {
                                                premiumScreen.selectedPlanOneId = productId;
                                                premiumScreen.selectPlan(1);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.isPlanTwoIdAlt(productId)) {
                                                premiumScreen.selectedPlanTwoId = productId;
                                                premiumScreen.selectPlan(2);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            } else if (premiumScreen.isPlanThreeIdAlt(productId)) {
                                                premiumScreen.selectedPlanThreeId = productId;
                                                premiumScreen.selectPlan(3);
                                                premiumScreen.applyPurchase(commandItem, false);
                                            }
                                            break;
                                        }
                                    }
                                }
                            } else if (commandItem.getPurchaseState() == 2) {
                                isSubscriptions = true;
                                activePurchase = commandItem;
                            } else {
                                commandItem.getPurchaseState();
                            }
                        }
                        if (isPurchase) {
                            break;
                        }
                    }
                    // Only the last state 2 item seen before the loop stopped goes to
                    // handlePendingPurchase.
                    if (isSubscriptions) {
                        if (activePurchase != null) {
                            BillingManager.getInstance().showPurchaseConfirmDialog((PurchaseHistory) activePurchase);
                        }
                    }
                    // A non-empty list without a state 1 item gives updatePurchaseState(true). A
                    // null or empty list gives false.
                    if (!isPurchase) {
                        premiumScreen.updatePurchaseState(true);
                    }
                } else {
                    premiumScreen.updatePurchaseState(false);
                }
                break;
            }
            case 8: {
                PremiumPurchaseScreen premiumScreen = (PremiumPurchaseScreen) this.target;
                Activity context2 = premiumScreen.activity;
                String errorMessage = premiumScreen.errorMessage;
                SyncTrigger errorType = SyncTrigger.QUERY_INVENTORY;
                SyncTrigger requestParams = (SyncTrigger) this.payload;
                if (AppUtils2.isValidContext(context2)) {
                    Logger2.dismissSecondaryDialog();
                    boolean isAlertHidden = true;
                    // The static Logger2.alertDialog is the guard: while one is showing, no new
                    // dialog is built, so repeated failures show a single dialog.
                    if (Logger2.alertDialog != null && Logger2.alertDialog.isShowing()) {
                        isAlertHidden = false;
                    }
                    if (isAlertHidden && AppUtils2.isValidContext(context2)) {
                        View view = LayoutInflater.from(context2).inflate(R.layout.dialog_alert_with_action_purchase, null);
                        MaterialAlertDialogBuilder builder4 = new MaterialAlertDialogBuilder(context2, R.style.ThemeOverlay_App_MaterialAlertDialog);
                        MaterialTextView retryTxt = view.findViewById(R.id.txtRetry);
                        MaterialTextView cancelTxt = view.findViewById(R.id.txtCancel);
                        TextView msg = view.findViewById(R.id.txtErrorMsg);
                        builder4.setView(view);
                        // The new dialog replaces the static reference that the next call checks.
                        Logger2.alertDialog = builder4.create();
                        if (Logger2.alertDialog.getWindow() != null) {
                            BottomSheetHelper.setWindowColor(0, Logger2.alertDialog.getWindow());
                        }
                        if (Logger2.alertDialog != null) {
                            // Touching outside does not close it; the user must choose retry or
                            // cancel.
                            Logger2.alertDialog.setCanceledOnTouchOutside(false);
                        }
                        if (msg != null) {
                            msg.setText(errorMessage);
                        }

                        // Retry carries QUERY_INVENTORY and this task's request params back to the
                        // screen.
                        retryTxt.setOnClickListener(new MultiActionClickListener(premiumScreen, errorType, requestParams, 17));
                        if (cancelTxt != null) {
                            cancelTxt.setOnClickListener(new DismissClickListener(10));
                        }
                        if (Logger2.alertDialog != null) {
                            DecelerateInterpolator decelerateInterpolator = DialogDismissUtils.interpolator;
                            // The dismiss handling is attached before show().
                            DialogDismissUtils.dismissAlertDialog(Logger2.alertDialog, new ErrorRunnable(23));
                            // show() runs only for an activity that is neither finishing nor
                            // destroyed, since showing a dialog on a dead window throws
                            // BadTokenException.
                            if (AppUtils2.isValidContext(context2) && !context2.isFinishing() && !context2.isDestroyed()) {
                                Logger2.alertDialog.show();
                            }
                        }
                    }
                }
                break;
            }
            case 12: {
                PlannerEditorFragment pageFragmentNew = (PlannerEditorFragment) this.target;
                TextStickerView hyperLinkTextView = (TextStickerView) this.payload;
                String calculatedBullet = "";
                // Without a callback or edit text the bullet becomes an empty string;
                // updateBulletSymbol is always called.
                if (hyperLinkTextView != null && hyperLinkTextView.bulletEditText != null) {
                    calculatedBullet = hyperLinkTextView.bulletEditText.getSymbolBullet();
                }
                pageFragmentNew.updateBulletSymbol(calculatedBullet);
                break;
            }
            case 14: {
                PW_ZoomLayout zoomView = (PW_ZoomLayout) this.payload;
                ZoomResetTask runnableVar = (ZoomResetTask) this.target;
                PlannerEditorFragment editor = (PlannerEditorFragment) runnableVar.editor;
                // When cancelled, the zoom is left as is, the pager is shown again (0 is
                // View.VISIBLE) and the pages are refreshed.
                if (runnableVar.isCancelled) {
                    editor.pager.setVisibility(0);
                    editor.refreshPages();
                } else {
                    float baseScale = editor.baseScale;
                    // Example: min zoom 0.8, baseScale 3 and avg zoom 1.2 give 2.0. The value is
                    // truncated to int when passed to scrollPageTo, so 1.9 becomes 1.
                    float scaledValue = zoomView.getMinZoom() * baseScale / zoomView.getAvgZoom();
                    int sceneCurrent = editor.layoutMode;
                    // Layout mode 1 zooms about an x pivot. Every other mode zooms about the
                    // origin and then scrolls the page.
                    if (sceneCurrent != 1) {
                        zoomView.setZoomAnimationDuration(250);
                        zoomView.animateZoomTo(zoomView.getAvgZoom(), 0.0F, 0.0F);
                        // scrollTargetY and scrollOffset are truncated toward zero by the int
                        // casts.
                        editor.scrollPageTo(editor.scrollTargetX, (int) editor.scrollTargetY, (int) scaledValue, (int) editor.scrollOffset);
                        // The follow-up delay equals the 250 ms zoom animation, so it runs once
                        // the animation is over. Change the two values together.
                        zoomView.postDelayed(new DelayedRunnable(this, 24), 250L);
                    } else {
                        zoomView.setZoomAnimationDuration(250);
                        float avgZoom = zoomView.getAvgZoom();
                        float pageOffset = editor.pageOffset;
                        // The pivot x scales pageOffset by the content-to-viewport width ratio.
                        // Example: 2000/1000 with offset 50 gives 100.
                        zoomView.animateZoomTo(avgZoom, editor.contentWidth / editor.viewportWidth * pageOffset, 0.0F);
                        zoomView.postDelayed(new ZoomScrollRunnable(this, scaledValue, 0), 250L);
                    }
                }
                break;
            }
            case 18: {
                PlannerStickerView hyperLinkTextView2 = (PlannerStickerView) this.payload;
                // Unlike the other bullet task, nothing is updated when the text view or edit text
                // is missing.
                if (hyperLinkTextView2 != null) {
                    PW_PlannerEditText plannerEditText = hyperLinkTextView2.plannerEditText;
                    if (plannerEditText != null) {
                        ((PlannerEditorFragment) this.target).updateBulletSymbol(plannerEditText.getSymbolBullet());
                    }
                }
                break;
            }
            case 21: {
                String[] IMAGE_MIME_TYPES = RenameCoverDialog.IMAGE_MIME_TYPES;
                CoverChangeHandler coverHandler = (CoverChangeHandler) this.target;
                MultiPageJsonList multiPageJsonList1 = (MultiPageJsonList) this.payload;
                RenameCoverDialog renameDialog = coverHandler.dialog;
                // The template name changes only when the selected cover differs from the first
                // cover image. The cover is then always set to that first image.
                if (!Objects.equals(renameDialog.selectedCover, renameDialog.coverImageHolder[0])) {
                    multiPageJsonList1.setTemplateNameActive(renameDialog.templateName);
                }
                multiPageJsonList1.setCoverImg(renameDialog.coverImageHolder[0]);
                CoverChangeListener onCoverChangeGalleryDialogListener = renameDialog.coverChangeListener;
                if (onCoverChangeGalleryDialogListener != null) {
                    onCoverChangeGalleryDialogListener.onCoverChanged(coverHandler.itemPosition, multiPageJsonList1, renameDialog.coverSource);
                }
                if (renameDialog.isCustomCover) {
                    Bundle bundle = BundleUtils.bundleOf("is_from", "rename_dialog");
                    Analytics2 eventTracker = Analytics2.getDefaultInstance();
                    eventTracker.logAnalyticsEvent(bundle, "set_custom_cover");
                }
                // Null image and color are compared as empty strings.
                String finalCoverImage = multiPageJsonList1.getCoverImg() != null ? multiPageJsonList1.getCoverImg() : "";
                String finalCoverColor = multiPageJsonList1.getCoverColor() != null ? multiPageJsonList1.getCoverColor() : "";
                // A change is reported only when the original image is known, and a differing
                // image or color counts. originalCoverColor must be non-null whenever
                // originalCoverImage is.
                if (coverHandler.originalCoverImage != null && (!coverHandler.originalCoverImage.equals(finalCoverImage) || !coverHandler.originalCoverColor.equals(finalCoverColor))) {
                    AppUtils2.onCoverChanged(renameDialog.getActivity());
                }
                // The dialog is dismissed last, after the listener and analytics have run.
                RenameCoverDialog.dismissSafely(renameDialog);
                break;
            }
            case 19: {
                List purchaseItems = (List) this.payload;
                OfferFragment planScreen = (OfferFragment) this.target;
                // This is the same flow as the premium screen. consumePendingPurchases and savePurchases
                // run first, the scan stops at the first state 1 item, and only its first
                // non-empty id is matched, exact ids before the checks.
                BillingManager.getInstance().getClass();
                BillingManager.consumePendingPurchases(purchaseItems, planScreen.activity);
                BillingManager.getInstance().updateStudentIapFromPurchases(purchaseItems);
                if (purchaseItems != null && purchaseItems.size() > 0) {
                    purchaseItems.size();
                    boolean subscriptionExists = false;
                    boolean premiumExists = false;
                    PurchaseInfo subInApp = null;
                    for (int i = 0; i < purchaseItems.size(); i++) {
                        PurchaseInfo purchaseItem = (PurchaseInfo) purchaseItems.get(i);
                        if (purchaseItem != null) {
                            if (purchaseItem.getPurchaseState() == 1) {
                                if (GsonProvider.countProducts(purchaseItem) > 0) {
                                    List knownProductId = purchaseItem.getProducts();
                                    knownProductId.toString();
                                    Iterator it = knownProductId.iterator();
                                    while (it.hasNext()) {
                                        String purchaseId = (String) it.next();
                                        if (purchaseId != null && !purchaseId.isEmpty()) {
                                            if (planScreen.activeAdFreeId.equals(purchaseId)) {
                                                planScreen.handlePurchaseResult(purchaseItem, true);
                                            } else if (planScreen.studentAdFreeId.equals(purchaseId)) {
                                                planScreen.handlePurchaseResult(purchaseItem, true);
                                            } else if (planScreen.metaAdFreeId.equals(purchaseId)) {
                                                planScreen.handlePurchaseResult(purchaseItem, true);
                                            } else if (planScreen.metaWeeklyId.equals(purchaseId)) {
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.activeWeeklyId.equals(purchaseId)) {
                                                planScreen.fullPurchaseId = planScreen.activeWeeklyId;
                                                planScreen.loadPurchaseIds(5);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.studentActiveWeeklyId.equals(purchaseId)) {
                                                planScreen.fullPurchaseId = planScreen.studentActiveWeeklyId;
                                                planScreen.loadPurchaseIds(5);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.activeMonthlyId.equals(purchaseId)) {
                                                planScreen.monthlyPurchaseId = planScreen.activeMonthlyId;
                                                planScreen.loadPurchaseIds(1);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.studentActiveMonthlyId.equals(purchaseId)) {
                                                planScreen.monthlyPurchaseId = planScreen.studentActiveMonthlyId;
                                                planScreen.loadPurchaseIds(1);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.activeSixMonthlyId.equals(purchaseId)) {
                                                planScreen.sixMonthlyPurchaseId = planScreen.activeSixMonthlyId;
                                                planScreen.loadPurchaseIds(2);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.studentActiveSixMonthlyId.equals(purchaseId)) {
                                                planScreen.sixMonthlyPurchaseId = planScreen.studentActiveSixMonthlyId;
                                                planScreen.loadPurchaseIds(2);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.activeTwelveMonthlyId.equals(purchaseId)) {
                                                planScreen.twelveMonthlyPurchaseId = planScreen.activeTwelveMonthlyId;
                                                planScreen.loadPurchaseIds(3);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.studentActiveTwelveMonthlyId.equals(purchaseId)) {
                                                planScreen.twelveMonthlyPurchaseId = planScreen.studentActiveTwelveMonthlyId;
                                                planScreen.loadPurchaseIds(3);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.metaTwelveMonthlyId.equals(purchaseId)) {
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.offersMonthlyId.equals(purchaseId)) {
                                                planScreen.monthlyPurchaseId = planScreen.offersMonthlyId;
                                                planScreen.loadPurchaseIds(1);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.studentOffersMonthlyId.equals(purchaseId)) {
                                                planScreen.monthlyPurchaseId = planScreen.studentOffersMonthlyId;
                                                planScreen.loadPurchaseIds(1);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.offersSixMonthlyId.equals(purchaseId)) {
                                                planScreen.sixMonthlyPurchaseId = planScreen.offersSixMonthlyId;
                                                planScreen.loadPurchaseIds(2);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.studentOffersSixMonthlyId.equals(purchaseId)) {
                                                planScreen.sixMonthlyPurchaseId = planScreen.studentOffersSixMonthlyId;
                                                planScreen.loadPurchaseIds(2);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.offersTwelveMonthlyId.equals(purchaseId)) {
                                                planScreen.twelveMonthlyPurchaseId = planScreen.offersTwelveMonthlyId;
                                                planScreen.loadPurchaseIds(3);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.studentOffersTwelveMonthlyId.equals(purchaseId)) {
                                                planScreen.twelveMonthlyPurchaseId = planScreen.studentOffersTwelveMonthlyId;
                                                planScreen.loadPurchaseIds(3);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.metaOffersTwelveMonthlyId.equals(purchaseId)) {
                                                planScreen.twelveMonthlyPurchaseId = planScreen.metaOffersTwelveMonthlyId;
                                                planScreen.loadPurchaseIds(3);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.scholarshipMonthlyId.equals(purchaseId)) {
                                                planScreen.monthlyPurchaseId = planScreen.scholarshipMonthlyId;
                                                planScreen.loadPurchaseIds(1);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.scholarshipSixMonthlyId.equals(purchaseId)) {
                                                planScreen.sixMonthlyPurchaseId = planScreen.scholarshipSixMonthlyId;
                                                planScreen.loadPurchaseIds(2);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.scholarshipTwelveMonthlyId.equals(purchaseId)) {
                                                planScreen.twelveMonthlyPurchaseId = planScreen.scholarshipTwelveMonthlyId;
                                                planScreen.loadPurchaseIds(3);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.isInactiveWeeklyId(purchaseId)) {
                                                planScreen.fullPurchaseId = purchaseId;
                                                planScreen.loadPurchaseIds(5);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.isInactiveMonthlyId(purchaseId)) {
                                                planScreen.monthlyPurchaseId = purchaseId;
                                                planScreen.loadPurchaseIds(1);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.isInactiveSixMonthlyId(purchaseId)) {
                                                planScreen.sixMonthlyPurchaseId = purchaseId;
                                                planScreen.loadPurchaseIds(2);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.isInactiveTwelveMonthlyId(purchaseId)) {
                                                planScreen.twelveMonthlyPurchaseId = purchaseId;
                                                planScreen.loadPurchaseIds(3);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.isStudentInactiveWeeklyId(purchaseId)) {
                                                planScreen.fullPurchaseId = purchaseId;
                                                planScreen.loadPurchaseIds(5);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.isStudentInactiveMonthlyId(purchaseId)) {
                                                planScreen.monthlyPurchaseId = purchaseId;
                                                planScreen.loadPurchaseIds(1);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.isStudentInactiveSixMonthlyId(purchaseId)) {
                                                planScreen.sixMonthlyPurchaseId = purchaseId;
                                                planScreen.loadPurchaseIds(2);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            } else if (planScreen.isStudentInactiveTwelveMonthlyId(purchaseId)) {
                                                planScreen.twelveMonthlyPurchaseId = purchaseId;
                                                planScreen.loadPurchaseIds(3);
                                                planScreen.handlePurchaseResult(purchaseItem, false);
                                            }
                                            break;
                                        }
                                    }
                                }
                                // premiumExists is set for every state 1 item, even when its id
                                // matched nothing.
                                premiumExists = true;
                            } else if (purchaseItem.getPurchaseState() == 2) {
                                subInApp = purchaseItem;
                                subscriptionExists = true;
                            } else {
                                purchaseItem.getPurchaseState();
                            }
                        }
                        if (premiumExists) {
                            break;
                        }
                    }
                    if (subscriptionExists) {
                        if (subInApp != null) {
                            BillingManager.getInstance().showPurchaseConfirmDialog((PurchaseHistory) subInApp);
                        }
                    }
                    // A non-empty list without a state 1 item gives true; a null or empty list
                    // gives false.
                    if (!premiumExists) {
                        planScreen.resetPurchaseState(true);
                    }
                } else {
                    planScreen.resetPurchaseState(false);
                }
                break;
            }
            case 20: {
                OfferFragment planScreen = (OfferFragment) this.target;
                Activity activity16 = planScreen.activity;
                String errorMessage21 = planScreen.queryFailedMessage;
                SyncTrigger errorType15 = SyncTrigger.QUERY_INVENTORY;
                SyncTrigger requestParams15 = (SyncTrigger) this.payload;

                // This is the same error dialog as the premium screen, wired to this screen.
                if (AppUtils2.isValidContext(activity16)) {
                    Logger2.dismissSecondaryDialog();
                    boolean isAlertHidden = true;
                    if (Logger2.alertDialog != null && Logger2.alertDialog.isShowing()) {
                        isAlertHidden = false;
                    }
                    if (isAlertHidden && AppUtils2.isValidContext(activity16)) {
                        View view = LayoutInflater.from(activity16)
                                .inflate(R.layout.dialog_alert_with_action_purchase, (ViewGroup) null);
                        MaterialAlertDialogBuilder builder15 = new MaterialAlertDialogBuilder(activity16, R.style.ThemeOverlay_App_MaterialAlertDialog);
                        MaterialTextView retryTxt = view.findViewById(R.id.txtRetry);
                        MaterialTextView cancelTxt = view.findViewById(R.id.txtCancel);
                        TextView msg = view.findViewById(R.id.txtErrorMsg);
                        builder15.setView(view);
                        Logger2.alertDialog = builder15.create();
                        if (Logger2.alertDialog.getWindow() != null) {
                            BottomSheetHelper.setWindowColor(0, Logger2.alertDialog.getWindow());
                        }
                        if (Logger2.alertDialog != null) {
                            Logger2.alertDialog.setCanceledOnTouchOutside(false);
                        }
                        if (msg != null) {
                            msg.setText(errorMessage21);
                        }
                        retryTxt.setOnClickListener(new MultiActionClickListener(planScreen, errorType15, requestParams15, 18));
                        if (cancelTxt != null) {
                            cancelTxt.setOnClickListener(new DismissClickListener(11));
                        }
                        if (Logger2.alertDialog != null) {
                            DecelerateInterpolator decelerateInterpolator12 = DialogDismissUtils.interpolator;
                            DialogDismissUtils.dismissAlertDialog(Logger2.alertDialog, new ErrorRunnable(24));
                            if (AppUtils2.isValidContext(activity16) && !activity16.isFinishing() && !activity16.isDestroyed()) {
                                Logger2.alertDialog.show();
                            }
                        }
                    }
                }
                break;
            }
            // (moved cases end)
        }
    }
        public void run() {
        switch (this.taskType) {
            case 23: {
                BackgroundTask backgroundTask2 = (BackgroundTask) this.target;
                Reminder2 reminder2 = (Reminder2) backgroundTask2.secondArg;
                TextStickerView _this3 = (TextStickerView) backgroundTask2.thirdArg;
                View view3 = _this3.editorReference.positionViewOnScreen((View) this.payload);
                if (view3 != null) {
                    // This is the same flow with a callback given the reminder's start and end
                    // locations.
                    _this3.actionMode = view3.startActionMode(new EditorActionCallback(_this3, reminder2.getStartLocation(), reminder2.getEndLocation(), 1), 1);
                }
                _this3.stickerView.removeView((View) this.payload);
                _this3.stickerView.removeView((EditText) backgroundTask2.firstArg);
                break;
            }
        }
    }
    public void run() {
        switch (this.taskType) {
            case 22: {
                BackgroundTask backgroundTask1 = (BackgroundTask) this.target;
                TextStickerView _this2 = (TextStickerView) backgroundTask1.thirdArg;
                View view = _this2.editorReference.positionViewOnScreen((View) this.payload);
                if (view != null) {
                    // Mode 1 is ActionMode.TYPE_FLOATING. Without an anchor no action mode starts.
                    _this2.actionMode = view.startActionMode(new SelectionActionCallback(_this2.getContext(), _this2, (HyperLink) backgroundTask1.secondArg), 1);
                }
                // Both temporary views are removed whether or not the action mode started.
                _this2.stickerView.removeView((View) this.payload);
                _this2.stickerView.removeView((EditText) backgroundTask1.firstArg);
                break;
            }
        }
    }
    public void run() {
        switch (this.taskType) {
            case 0: {
                PlannerActionHandler pickCallback = (PlannerActionHandler) this.target;
                PickedFile pickedFile = (PickedFile) this.payload;
                if (pickedFile != null) {
                    // originalPath is preferred, and alternatePath is used only when it is null or
                    // empty. With neither, the progress bar is hidden and a message shown.
                    if (pickedFile.originalPath != null && !pickedFile.originalPath.isEmpty()) {
                        ImagePickerScreen.handlePickedImage((ImagePickerScreen) pickCallback.target, pickedFile.originalPath);
                    } else if (pickedFile.alternatePath != null && !pickedFile.alternatePath.isEmpty()) {
                        ImagePickerScreen.handlePickedImage((ImagePickerScreen) pickCallback.target, pickedFile.alternatePath);
                    } else {
                        ((ImagePickerScreen) pickCallback.target).hideProgressBar_();
                        ImagePickerScreen pickerScreen = (ImagePickerScreen) pickCallback.target;
                        pickerScreen.showMessage(pickerScreen.getString(R.string.plz_select_valid_file));
                    }
                } else {
                    ((ImagePickerScreen) pickCallback.target).hideProgressBar_();
                    ImagePickerScreen pickerScreen = (ImagePickerScreen) pickCallback.target;
                    pickerScreen.showMessage(pickerScreen.getString(R.string.failed_to_choose_img));
                }
                break;
            }
        }
    }
}
}
