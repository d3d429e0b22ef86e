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
 * UiTask's jobs for another version's screens, moved here unchanged: kind 3 (duplicating a template
 * for YourPlannerFragment), kinds 12, 15, 26 and 27 with the constructor that builds kind 12
 * (StickerEditFragment's PDF save, refresh, configuration change and zoom fit) and kinds 18 and 19
 * (PlanOfferDialogFragment's purchase list and retry dialog). Those screens stay out of the build,
 * and no running code constructs these kinds: only YourPlannerFragment posts kind 3, only
 * PlanOfferDialogFragment kinds 18 and 19, only StickerEditFragment kinds 26 and 27, and nothing
 * kinds 12 and 15. They sit in a nested class of the holder's name, with its fields, so they still
 * parse. This file stays on left-out.txt.
 * Kinds 1, 5, 8, 9 joined later, also unchanged: no code in the tree constructs them. Kind 0's
 * folder-screen duplication joined the same way (no code builds kind 0 for PW_FolderEditActivity).
 * Kind 28 joined later, unchanged, with handleChosenFile: only ActionCallback's sticker-editor
 * form (built by StickerEditFragment alone) constructs it.
 * Kinds 13, 14, 21 and 22 joined later, also unchanged, with the helpers only they run (animateZoom,
 * addHyperlinkToList, startTextActionMode, startLocatedTextActionMode): no code in the tree constructs them.
 * The default branch (handleCanvasTouch, another version's canvas tap on PW_ZoomLayout; the running
 * editor's tap is ObfuscatedTaskRunner kind 0) followed: only kinds that no running code constructs
 * reached it.
 */
final class UiTaskOtherVersion {
    static final class UiTask implements Runnable {
        public final int kind;
        public final Object payload;
        public final Object target;

    /**
     * Always builds a kind 12 job, which runs savePdfDocument. Unlike the general constructor, the
     * fragment goes into payload and the document into target, matching the casts in that method.
     */
    public UiTask(StickerEditFragment fragment, PdfDocument document) {
        this.kind = 12;
        this.payload = fragment;
        this.target = document;
    }

    /**
     * Writes a finished PdfDocument to the export path and reports the result to the editor.
     * Nothing happens unless both cardView and exportLayout exist and the document is non-null.
     * Stickers are brought to the front first; the path is PlanWizApplication.imageFolder plus
     * buildExportFileName(), passed through getTranslatedString, and is stored in imagePath before
     * anything is written.
     */
    private final void savePdfDocument() {
        StickerEditFragment stickerEditFragment = (StickerEditFragment) this.payload;
        PdfDocument pdfDocument = (PdfDocument) this.target;
        if (stickerEditFragment.cardView != null && stickerEditFragment.exportLayout != null) {
            stickerEditFragment.bringStickersToFront();
            if (pdfDocument != null) {
                String path = stickerEditFragment.getTranslatedString(PlanWizApplication.imageFolder + stickerEditFragment.buildExportFileName());
                stickerEditFragment.imagePath = path;
                if (path != null && !path.isEmpty()) {
                    String imagePath = stickerEditFragment.imagePath;
                    OutputStream outputStream = null;
                    boolean written = false;
                    try {
                        if (imagePath.startsWith("content://")) {
                            outputStream = stickerEditFragment.activity.getContentResolver().openOutputStream(Uri.parse(stickerEditFragment.imagePath));
                        } else {
                            outputStream = new FileOutputStream(new File(stickerEditFragment.imagePath));
                        }
                        // An IOException while opening or writing is swallowed. The finally block
                        // still closes the stream and the document, and onPdfSaved below runs
                        // only when the write succeeded.
                        pdfDocument.writeTo(outputStream);
                        written = true;
                    } catch (IOException e) {
                        e.toString();
                    } finally {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                e.toString();
                            }
                        }
                        // Reached after every write attempt once the path is non-empty, so callers
                        // must not write or reuse the document after this job has run.
                        pdfDocument.close();
                    }
                    PlannerEditorFragment editorFragment = stickerEditFragment.editorFragment;
                    if (written && editorFragment != null) {
                        // Hands the editor the saved path together with canvasWidth, pendingCount
                        // and currentPage3; skipped without any message when the sticker fragment
                        // has no editor attached.
                        editorFragment.onPdfSaved(stickerEditFragment.imagePath, stickerEditFragment.canvasWidth, stickerEditFragment.pendingCount, stickerEditFragment.currentPage3);
                    }
                }
                // Runs even when the translated path was empty: the card's drawing cache is
                // released and the preview image is made visible again.
                View view = stickerEditFragment.cardView;
                if (view != null) {
                    view.destroyDrawingCache();
                }
                ImageView imageView = stickerEditFragment.previewImage;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * target is a PagerListener whose owner must be an PlannerEditorFragment. The editor posts its zoom
     * reset before the sticker fragment in payload updates its toolbar state.
     */
    private final void refreshEditor() {
        PagerListener pagerListener = (PagerListener) this.target;
        ((PlannerEditorFragment) pagerListener.owner).postZoomReset();
        ((StickerEditFragment) this.payload).updateToolbarState();
    }

    /**
     * Matches a purchase list to the plan offer dialog. Consumption and the student IAP update run
     * first, before any matching and for any list, null included. The first entry whose d() is 1
     * decides the result: its first non-empty c() string is mapped to a plan, the dialog stores
     * the matched id, sets the plan number and calls handlePurchase. A non-empty list with no such
     * entry reports onPurchasesLoaded(true); a null or empty list reports false.
     */
    private final void updatePurchaseStates() {
        BillingManager billingManager = BillingManager.getInstance();
        List list = (List) this.payload;
        PlanOfferDialogFragment planOfferDialogFragment = (PlanOfferDialogFragment) this.target;
        Activity activity = planOfferDialogFragment.activity;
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
                        // The strings are read only when AppUtils3.sizeOf gives more than zero for
                        // the entry; otherwise the entry still sets hasPurchased below without any
                        // handlePurchase call.
                        if (AppUtils3.sizeOf(purchaseHistory) > 0) {
                            List products = purchaseHistory.getProducts();
                            products.toString();
                            Iterator it = products.iterator();
                            while (it.hasNext()) {
                                String str = (String) it.next();
                                if (str == null || str.isEmpty()) {
                                    continue;
                                }
                                // Full-access ids call handlePurchase with true and set no plan
                                // number; every other match sets a plan and passes false. Exact id
                                // checks run before the isPlan predicates, so a string equal to
                                // planOneProductId takes that branch even if isPlanTwoProduct
                                // would also accept it.
                                if (planOfferDialogFragment.adFreePurchaseId.equals(str)) {
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, true);
                                } else if (planOfferDialogFragment.studentAdFreePurchaseId.equals(str)) {
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, true);
                                } else if (planOfferDialogFragment.weeklyPurchaseId.equals(str)) {
                                    // Each exact match stores the configured field it matched in
                                    // the selected id of its plan, then sets the plan number 5, 1,
                                    // 2 or 3. Base, Alt, Offer and Extra variants of one plan all
                                    // lead to the same number.
                                    planOfferDialogFragment.priceTierOne = planOfferDialogFragment.weeklyPurchaseId;
                                    planOfferDialogFragment.loadPrices(5);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                } else if (planOfferDialogFragment.studentWeeklyPurchaseId.equals(str)) {
                                    planOfferDialogFragment.priceTierOne = planOfferDialogFragment.studentWeeklyPurchaseId;
                                    planOfferDialogFragment.loadPrices(5);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                } else if (planOfferDialogFragment.monthlyPurchaseId.equals(str)) {
                                    planOfferDialogFragment.priceTierTwo = planOfferDialogFragment.monthlyPurchaseId;
                                    planOfferDialogFragment.loadPrices(1);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                } else if (planOfferDialogFragment.studentMonthlyPurchaseId.equals(str)) {
                                    planOfferDialogFragment.priceTierTwo = planOfferDialogFragment.studentMonthlyPurchaseId;
                                    planOfferDialogFragment.loadPrices(1);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                } else if (planOfferDialogFragment.sixMonthPurchaseId.equals(str)) {
                                    planOfferDialogFragment.priceTierThree = planOfferDialogFragment.sixMonthPurchaseId;
                                    planOfferDialogFragment.loadPrices(2);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                } else if (planOfferDialogFragment.studentSixMonthPurchaseId.equals(str)) {
                                    planOfferDialogFragment.priceTierThree = planOfferDialogFragment.studentSixMonthPurchaseId;
                                    planOfferDialogFragment.loadPrices(2);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                } else if (planOfferDialogFragment.twelveMonthPurchaseId.equals(str)) {
                                    planOfferDialogFragment.priceTierFour = planOfferDialogFragment.twelveMonthPurchaseId;
                                    planOfferDialogFragment.loadPrices(3);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                } else if (planOfferDialogFragment.studentTwelveMonthPurchaseId.equals(str)) {
                                    planOfferDialogFragment.priceTierFour = planOfferDialogFragment.studentTwelveMonthPurchaseId;
                                    planOfferDialogFragment.loadPrices(3);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                } else if (planOfferDialogFragment.offersMonthlyPurchaseId.equals(str)) {
                                    planOfferDialogFragment.priceTierTwo = planOfferDialogFragment.offersMonthlyPurchaseId;
                                    planOfferDialogFragment.loadPrices(1);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                } else if (planOfferDialogFragment.studentOffersMonthlyPurchaseId.equals(str)) {
                                    planOfferDialogFragment.priceTierTwo = planOfferDialogFragment.studentOffersMonthlyPurchaseId;
                                    planOfferDialogFragment.loadPrices(1);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                } else if (planOfferDialogFragment.offersSixMonthPurchaseId.equals(str)) {
                                    planOfferDialogFragment.priceTierThree = planOfferDialogFragment.offersSixMonthPurchaseId;
                                    planOfferDialogFragment.loadPrices(2);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                } else if (planOfferDialogFragment.studentOffersSixMonthPurchaseId.equals(str)) {
                                    planOfferDialogFragment.priceTierThree = planOfferDialogFragment.studentOffersSixMonthPurchaseId;
                                    planOfferDialogFragment.loadPrices(2);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                } else if (planOfferDialogFragment.offersTwelveMonthPurchaseId.equals(str)) {
                                    planOfferDialogFragment.priceTierFour = planOfferDialogFragment.offersTwelveMonthPurchaseId;
                                    planOfferDialogFragment.loadPrices(3);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                } else if (planOfferDialogFragment.studentOffersTwelveMonthPurchaseId.equals(str)) {
                                    planOfferDialogFragment.priceTierFour = planOfferDialogFragment.studentOffersTwelveMonthPurchaseId;
                                    planOfferDialogFragment.loadPrices(3);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                } else if (planOfferDialogFragment.scholarshipMonthlyPurchaseId.equals(str)) {
                                    planOfferDialogFragment.priceTierTwo = planOfferDialogFragment.scholarshipMonthlyPurchaseId;
                                    planOfferDialogFragment.loadPrices(1);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                } else if (planOfferDialogFragment.scholarshipSixMonthPurchaseId.equals(str)) {
                                    planOfferDialogFragment.priceTierThree = planOfferDialogFragment.scholarshipSixMonthPurchaseId;
                                    planOfferDialogFragment.loadPrices(2);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                } else if (planOfferDialogFragment.scholarshipTwelveMonthPurchaseId.equals(str)) {
                                    planOfferDialogFragment.priceTierFour = planOfferDialogFragment.scholarshipTwelveMonthPurchaseId;
                                    planOfferDialogFragment.loadPrices(3);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                } else if (planOfferDialogFragment.isInactiveWeekly(str)) {
                                    // Predicate matches store the purchased string itself as the
                                    // selected id, since it need not equal any configured field.
                                    planOfferDialogFragment.priceTierOne = str;
                                    planOfferDialogFragment.loadPrices(5);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                } else if (planOfferDialogFragment.isInactiveMonthly(str)) {
                                    planOfferDialogFragment.priceTierTwo = str;
                                    planOfferDialogFragment.loadPrices(1);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                } else if (planOfferDialogFragment.isInactiveSixMonthly(str)) {
                                    planOfferDialogFragment.priceTierThree = str;
                                    planOfferDialogFragment.loadPrices(2);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                } else if (planOfferDialogFragment.isInactiveTwelveMonthly(str)) {
                                    planOfferDialogFragment.priceTierFour = str;
                                    planOfferDialogFragment.loadPrices(3);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                } else if (planOfferDialogFragment.isStudentInactiveWeekly(str)) {
                                    planOfferDialogFragment.priceTierOne = str;
                                    planOfferDialogFragment.loadPrices(5);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                } else if (planOfferDialogFragment.isStudentInactiveMonthly(str)) {
                                    planOfferDialogFragment.priceTierTwo = str;
                                    planOfferDialogFragment.loadPrices(1);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                } else if (planOfferDialogFragment.isStudentInactiveSixMonthly(str)) {
                                    planOfferDialogFragment.priceTierThree = str;
                                    planOfferDialogFragment.loadPrices(2);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                } else if (planOfferDialogFragment.isStudentInactiveTwelveMonthly(str)) {
                                    planOfferDialogFragment.priceTierFour = str;
                                    planOfferDialogFragment.loadPrices(3);
                                    planOfferDialogFragment.handlePurchaseResult(purchaseHistory, false);
                                }
                                // Only the first non-empty string is classified. If it matches
                                // nothing, the dialog is left untouched even when a later string
                                // would match.
                                break;
                            }
                        }
                        // Set even when nothing matched, so the loop ends here and
                        // onPurchasesLoaded is not called for this list at all.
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
            // As in the marketplace flow, the last pending entry seen before the loop stopped gets
            // the confirm dialog, whether or not a purchased entry followed it.
            if (hasPending && pendingPurchase != null) {
                BillingManager.getInstance().showPurchaseConfirmDialog(pendingPurchase);
            }
            // Reached only with a non-empty list in which no entry had d() equal to 1.
            if (!hasPurchased) {
                planOfferDialogFragment.resetPurchaseState(true);
            }
            return;
        }
        // Null or empty list.
        planOfferDialogFragment.resetPurchaseState(false);
    }

    /**
     * Shows a retry dialog for the plan offer dialog after a purchase query fails. It runs only
     * while the activity is alive, first dismisses the shared loading dialog, and builds a new
     * dialog into the static DateFormatter.secondaryDialog only when no dialog there is showing,
     * so a second call while one is visible does nothing.
     */
    private final void showPurchaseDialog() {
        PlanOfferDialogFragment planOfferDialogFragment = (PlanOfferDialogFragment) this.target;
        final Activity activity = planOfferDialogFragment.activity;
        String message = planOfferDialogFragment.queryFailedMessage;
        final BillingRequestType action = BillingRequestType.QUERY_INVENTORY;
        final SyncTrigger product = (SyncTrigger) this.payload;
        if (AppUtils2.isContextAlive(activity)) {
            DateFormatter.dismissLoadingDialog();
            Dialog secondaryDialog = DateFormatter.secondaryDialog;
            if ((secondaryDialog == null || !secondaryDialog.isShowing()) && AppUtils2.isContextAlive(activity)) {
                // Inflated with a null parent, so the layout_ attributes on the layout's root
                // element are ignored.
                View inflater = LayoutInflater.from(activity).inflate(R.layout.dialog_alert_with_action_purchase, null);
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog);
                MaterialTextView retryTextView = (MaterialTextView) inflater.findViewById(R.id.txtRetry);
                MaterialTextView cancelTextView = (MaterialTextView) inflater.findViewById(R.id.txtCancel);
                TextView txtErrorMsg = (MaterialTextView) inflater.findViewById(R.id.txtErrorMsg);
                materialAlertDialogBuilder.setView(inflater);
                // The new dialog replaces whatever DateFormatter.secondaryDialog held; this point
                // is only reached when that field was null or its dialog hidden.
                DateFormatter.secondaryDialog = materialAlertDialogBuilder.create();
                if (DateFormatter.secondaryDialog.getWindow() != null) {
                    AppUtils.setWindowColor(0, DateFormatter.secondaryDialog.getWindow());
                }
                Dialog cartDialog = DateFormatter.secondaryDialog;
                if (cartDialog != null) {
                    // Tapping outside does not cancel the dialog, which leaves retry, cancel or
                    // the back callback as the ways to close it.
                    cartDialog.setCanceledOnTouchOutside(false);
                }
                if (txtErrorMsg != null) {
                    txtErrorMsg.setText(message);
                }
                // txtRetry must exist in the layout, since unlike the cancel and message views it
                // is used without a null check. Retry gives the fragment, the QUERY_INVENTORY
                // action and the SyncTrigger from payload to ActionClickListener2 with tag 18;
                // cancel uses DismissClickListener3 with 11.
                retryTextView.setOnClickListener(new ActionClickListener2(planOfferDialogFragment, action, product, 18));
                if (cancelTextView != null) {
                    cancelTextView.setOnClickListener(new DismissClickListener3(11));
                }
                // The dialog doubles as a BackPressOwner: a BackPressCallback2 wrapping a
                // DelayedTask2 is registered through a on its own back dispatcher, with the dialog
                // as owner. show runs only if the activity is alive, not finishing and not
                // destroyed, because adding a window for a dead activity can throw
                // WindowManager.BadTokenException.
                ComponentDialog backPressOwner = (ComponentDialog) DateFormatter.secondaryDialog;
                if (backPressOwner != null) {
                    DelayedTask2 backAction = new DelayedTask2(25);
                    Objects.toString(Thread.currentThread().getStackTrace()[3]);
                    backPressOwner.getOnBackPressedDispatcher().addCallback(backPressOwner, new BackPressCallback2(backAction, 1));
                    if (AppUtils2.isContextAlive(activity) && !activity.isFinishing() && !activity.isDestroyed()) {
                        DateFormatter.secondaryDialog.show();
                    }
                }
            }
        }
    }

    /**
     * Forwards the Configuration in payload to the sticker fragment's onConfigurationChanged2.
     */
    private final void applyConfiguration() {
        ((StickerEditFragment) this.target).onConfigurationChanged2((Configuration) this.payload);
    }

    /**
     * Sizes the page and sets zoom limits once the views have sizes. It runs only while the
     * activity is alive, the fragment is added and cardView exists. A base scale comes from device
     * type, orientation and EditorState.fitToWidth, is corrected when the scaled page would
     * overflow the canvas container, and then sets the minimum, maximum and average zoom and the
     * first scale. The card gets the page size and the optional PageDesign in payload is loaded
     * last.
     */
    private final void fitZoomLayout() {
        StickerEditFragment stickerEditFragment = (StickerEditFragment) this.target;
        PlannerEditorFragment editorFragment = stickerEditFragment.editorFragment;
        if (AppUtils2.isContextAlive(stickerEditFragment.activity) && stickerEditFragment.isAdded() && stickerEditFragment.cardView != null) {
            // The zoom layout size is read before any layout changes below; it is used only for
            // sizing the icon and border view at the end.
            float width = stickerEditFragment.zoomLayout.getWidth();
            float height = stickerEditFragment.zoomLayout.getHeight();
            // The canvas size is rounded to whole pixels, for example 1199.6 to 1200, and these
            // ints drive every scale computed below.
            int pageWidth = Math.round(stickerEditFragment.canvasWidth);
            int pageHeight = Math.round(stickerEditFragment.canvasHeight);
            View overlayView = stickerEditFragment.overlayView;
            // The overlay is made as large as the card's current size before the scale is chosen.
            if (overlayView != null) {
                overlayView.getLayoutParams().width = stickerEditFragment.cardView.getWidth();
                stickerEditFragment.overlayView.getLayoutParams().height = stickerEditFragment.cardView.getHeight();
                stickerEditFragment.overlayView.requestLayout();
            }
            float scale;
            if (AppUtils2.isTablet(stickerEditFragment.activity)) {
                // Tablet landscape (orientation 2 is Configuration.ORIENTATION_LANDSCAPE). Without
                // fit-to-width, or for a page not wider than tall, fit by height, then by width if
                // the card would be too wide. Container 2000 × 1400 and page 1200 × 1600 give 1400
                // / 1600 = 0.875; a 1200 wide card needs 1200 / 0.875 ≈ 1371, which is not above
                // 2000, so 0.875 stands.
                if (stickerEditFragment.getResources().getConfiguration().orientation == 2) {
                    if (!EditorState.fitToWidth || pageWidth <= pageHeight) {
                        scale = stickerEditFragment.canvasContainer.getHeight() * 1.0f / pageHeight;
                        if (stickerEditFragment.canvasContainer.getWidth() < stickerEditFragment.cardView.getWidth() / scale) {
                            scale = stickerEditFragment.canvasContainer.getWidth() * 1.0f / pageWidth;
                        }
                    } else {
                        // Landscape fit-to-width with a wide page: fit by width, falling back to
                        // height if the card would then be too tall for the container.
                        scale = stickerEditFragment.canvasContainer.getWidth() * 1.0f / pageWidth;
                        if (stickerEditFragment.canvasContainer.getHeight() < stickerEditFragment.cardView.getHeight() / scale) {
                            scale = stickerEditFragment.canvasContainer.getHeight() * 1.0f / pageHeight;
                        }
                    }
                } else if (pageHeight <= pageWidth) {
                    // Tablet portrait: square or wide pages, and tall pages in fit-to-width mode,
                    // fit by width; tall pages otherwise fit by height.
                    scale = stickerEditFragment.canvasContainer.getWidth() * 1.0f / pageWidth;
                } else if (EditorState.fitToWidth) {
                    scale = stickerEditFragment.canvasContainer.getWidth() * 1.0f / pageWidth;
                } else {
                    scale = stickerEditFragment.canvasContainer.getHeight() * 1.0f / pageHeight;
                }
            } else {
                // Phones always fit the page to the card's current width, for example a 1080 wide
                // card and a 1200 wide page give 0.9.
                scale = stickerEditFragment.cardView.getWidth() * 1.0f / pageWidth;
            }
            float pageHeightF = pageHeight;
            float scaledHeight = pageHeightF * scale;
            float pageWidthF = pageWidth;
            float scaledWidth = pageWidthF * scale;
            float extraWidth = stickerEditFragment.canvasContainer.getWidth() - scaledWidth;
            float extraHeight = stickerEditFragment.canvasContainer.getHeight() - scaledHeight;
            // Except for tablets in fit-to-width mode, a page overflowing the container by more
            // than 2 pixels is refitted, width first. The slack absorbs rounding: a 1200 page at
            // 0.9 is 1080 wide, so a 1079 container gives -1 and keeps the scale, while 1077 gives
            // -3 and refits to 1077 / 1200 ≈ 0.8975.
            if (!AppUtils2.isTablet(stickerEditFragment.activity) || !EditorState.fitToWidth) {
                if (extraWidth < -2.0f) {
                    scale = stickerEditFragment.canvasContainer.getWidth() * 1.0f / pageWidthF;
                } else if (extraHeight < -2.0f) {
                    scale = stickerEditFragment.canvasContainer.getHeight() * 1.0f / pageHeightF;
                }
            }
            // Maximum zoom is five times the fitted scale, since scale / 0.2 = 5 × scale; 0.9
            // gives 4.5. The fitted scale itself becomes the minimum zoom.
            float maxZoom = scale / 0.2f;
            PW_ZoomLayout zoomLayout = stickerEditFragment.zoomLayout;
            if (zoomLayout != null) {
                zoomLayout.setMaxZoom(maxZoom);
                stickerEditFragment.zoomLayout.setMinZoom(scale);
            }
            View zoomView = stickerEditFragment.zoomLayout;
            // Scaled size, average zoom, listener and offsets are set only when the editor and the
            // root container both exist.
            if (zoomView != null && editorFragment != null && stickerEditFragment.rootContainer != null) {
                stickerEditFragment.scaledWidth = pageWidthF * scale;
                stickerEditFragment.scaledHeight = pageHeightF * scale;
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) zoomView.getLayoutParams();
                float topMargin = marginLayoutParams.topMargin;
                float bottomMargin = marginLayoutParams.bottomMargin;
                // Available height is the root container height minus the zoom layout's top and
                // bottom margins. Average zoom is that height over the scaled page height times
                // getZoomFactor(): root 1500 with margins 50 and 50 leaves 1400, and a scaled
                // height of 1400 gives 1 × zoomFactor.
                stickerEditFragment.availableHeight = stickerEditFragment.rootContainer.getHeight() - topMargin - bottomMargin;
                PW_ZoomLayout avgZoomLayout = stickerEditFragment.zoomLayout;
                float zoomFactor = stickerEditFragment.getZoomFactor();
                avgZoomLayout.setAvgZoom(stickerEditFragment.availableHeight / stickerEditFragment.scaledHeight * zoomFactor);
                stickerEditFragment.zoomLayout.setSetNewEditorListener(editorFragment);
                View pageContainer = editorFragment.pageContainer;
                // The page container's position is cached as editor offsets, with 0 used when the
                // editor has no page container.
                stickerEditFragment.editorOffsetX = pageContainer != null ? pageContainer.getX() : 0.0f;
                View pageContainerForY = editorFragment.pageContainer;
                stickerEditFragment.editorOffsetY = pageContainerForY != null ? pageContainerForY.getY() : 0.0f;
            }
            // The card is laid out at the unscaled page size; the zoom layout's scale, not the
            // card size, is what makes it fit on screen.
            stickerEditFragment.cardView.getLayoutParams().width = pageWidth;
            stickerEditFragment.cardView.getLayoutParams().height = pageHeight;
            stickerEditFragment.cardView.requestLayout();
            PW_ZoomLayout scaleLayout = stickerEditFragment.zoomLayout;
            if (scaleLayout != null) {
                // A pending restore replaces applying the fitted scale; only without one does the
                // layout start at the fitted scale.
                if (stickerEditFragment.restoreZoomPending) {
                    stickerEditFragment.restoreZoom();
                } else {
                    scaleLayout.setScale(scale);
                }
            }
            // On tablets the icon and border view covers the zoom layout size divided by scale,
            // for example 2000 / 0.875 ≈ 2286. On phones its width is the page width and its
            // height keeps the zoom layout's aspect ratio at that width, for example 1920 × 1200 /
            // 1080 ≈ 2133.
            stickerEditFragment.iconAndBorderView.setLH(stickerEditFragment.cardView);
            if (AppUtils2.isTablet(stickerEditFragment.activity)) {
                stickerEditFragment.iconAndBorderView.getLayoutParams().width = Math.round(width / scale);
                stickerEditFragment.iconAndBorderView.getLayoutParams().height = Math.round(height / scale);
            } else {
                int borderHeight = Math.round(height * pageWidthF / width);
                stickerEditFragment.iconAndBorderView.getLayoutParams().width = pageWidth;
                stickerEditFragment.iconAndBorderView.getLayoutParams().height = borderHeight;
            }
            stickerEditFragment.iconAndBorderView.requestLayout();
            PW_ZoomLayout readyLayout = stickerEditFragment.zoomLayout;
            if (readyLayout != null) {
                // The animation duration is cut to 1 ms just before onZoomLayoutReady, so zoom
                // changes made from there take effect almost at once.
                readyLayout.setZoomAnimationDuration(1);
                stickerEditFragment.onZoomLayoutReady();
            }
            // Page content loads after all sizing, so loadPage receives the final pageWidth and
            // pageHeight; a null payload only resizes.
            PageDesign page = (PageDesign) this.payload;
            if (page != null) {
                stickerEditFragment.loadPage(page, pageWidth, pageHeight);
            }
        }
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                PW_FolderEditActivity folderEditActivity = (PW_FolderEditActivity) target;
                JournalTemplate journalTemplate = (JournalTemplate) payload;
                journalTemplate.setDesignId(null);
                journalTemplate.setIsOwner(null);
                journalTemplate.setUser_uuid("");
                if (journalTemplate.uploadStatus == UploadStatus.UPLOADING) {
                    journalTemplate.uploadStatus = UploadStatus.DEFAULT;
                    journalTemplate.setSyncFailed(null);
                }
                boolean editMode = PW_FolderEditActivity.isFirstLoad;
                // duplicateTemplate must return a decimal id string; anything else makes
                // Integer.parseInt throw NumberFormatException out of run. A CallbackHandler built
                // with this and 8 goes along with the call, and the new template is read back with
                // false and passed with the original to onTemplateDuplicated.
                int templateId = Integer.parseInt(folderEditActivity.getTemplateRepository().duplicateTemplate(journalTemplate, new CallbackHandler(this, 8)));
                PW_FolderEditActivity.onTemplateDuplicated(folderEditActivity, journalTemplate, folderEditActivity.getTemplateRepository().getTemplateById(templateId, false));
                return;
            }
            // Same duplication as kind 0 for YourPlannerFragment, with a CallbackDispatcher built
            // with this and 17, true as the read-back flag, and onDuplicateDone as the result
            // handler.
            case 3: {
                YourPlannerFragment yourPlannerFragment = (YourPlannerFragment) target;
                JournalTemplate journalTemplate = (JournalTemplate) payload;
                journalTemplate.setDesignId(null);
                journalTemplate.setIsOwner(null);
                journalTemplate.setUser_uuid("");
                if (journalTemplate.uploadStatus == UploadStatus.UPLOADING) {
                    journalTemplate.uploadStatus = UploadStatus.DEFAULT;
                    journalTemplate.setSyncFailed(null);
                }
                int templateId = Integer.parseInt(yourPlannerFragment.getTemplateRepository().duplicateTemplate(journalTemplate, new CallbackDispatcher(this, 17)));
                YourPlannerFragment.onDuplicateDone(yourPlannerFragment, journalTemplate, yourPlannerFragment.getTemplateRepository().getTemplateById(templateId, true));
                return;
            }
            case 12:
                this.savePdfDocument();
                return;
            case 15:
                this.refreshEditor();
                return;
            case 18:
                this.updatePurchaseStates();
                return;
            case 19:
                this.showPurchaseDialog();
                return;
            case 26:
                this.applyConfiguration();
                return;
            case 27:
                this.fitZoomLayout();
                return;
        }
    }
        public final void run() {
        switch (this.kind) {
            // Loads the marketplace catalog from the Marketplace.json asset while the context is
            // alive. The bytes are decoded as UTF-8 and parsed with the special-float Gson into
            // MarketplaceResponse. Its purchase ids go into the static
            // AppConstants.marketplacePurchaseIds, then BillingManager rebuilds its SKU lists and
            // the fragment loads its data. Any exception is printed and skips the remaining steps;
            // an empty file changes nothing.
            case 1: {
                MarketplaceFragment marketplaceFragment = (MarketplaceFragment) target;
                Context context = (Context) payload;
                try {
                    if (AppUtils2.isContextAlive(context) && context.getAssets() != null) {
                        InputStream open = context.getAssets().open("Marketplace.json");
                        byte[] bytes = new byte[open.available()];
                        open.read(bytes);
                        open.close();
                        String json = new String(bytes, StandardCharsets.UTF_8);
                        if (!json.isEmpty()) {
                            marketplaceFragment.marketplaceData = GsonProvider.getSpecialFloatGson().fromJson(json, MarketplaceResponse.class);
                            AppConstants.marketplacePurchaseIds = MarketplaceFragment.collectPurchaseIds(marketplaceFragment.marketplaceData);
                            BillingManager.getInstance().buildSkuLists();
                            marketplaceFragment.loadData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Same slide-in as kind 4 for the tag search holder's items, with AnimatorHandler tag
            // 3.
            case 5: {
                ArrayList items = ((VoTagSearchFragmentHolder) target).items;
                RecyclerView recyclerView = (RecyclerView) payload;
                if (recyclerView != null) {
                    int childCount = recyclerView.getChildCount();
                    float width = recyclerView.getWidth();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = recyclerView.getChildAt(i);
                        int childAdapterPosition = recyclerView.getChildAdapterPosition(childAt);
                        if (items != null) {
                            if (childAdapterPosition >= items.size() || items.size() == 0) {
                                try {
                                    childAt.setTranslationX(width);
                                    childAt.animate().translationX(0.0f).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(450L).setListener(new AnimatorHandler(this, 3)).start();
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
            // Records an exit reason from the intro screen. All of these must hold:
            // isMixpanelEnabled, isFreshUserForV9, a non-null tracker, and a bundle with a
            // non-empty exit_reason string. setProperty then receives the reason value first and
            // the literal exit_reason second, and the PW_IntroActivity held by the ClickAction in
            // target is finished; if any check fails the activity stays open.
            case 8: {
                Analytics analytics = Analytics.getDefaultInstance();
                Bundle bundle = (Bundle) payload;
                analytics.getClass();
                if (RemoteConfigManager.getInstance().isMixpanelEnabled() && AppPreferences.getInstance().isFreshUserForV9() && analytics.tracker != null && bundle != null
                        && bundle.getString("exit_reason") != null && !bundle.getString("exit_reason").isEmpty()) {
                    ((AnalyticsInstance) analytics.tracker).profile.setProperty(bundle.getString("exit_reason"), "exit_reason");
                    ((PW_IntroActivity) ((ClickAction) target).host).finish();
                }
                return;
            }
            // Sends the exit reason bundle through Analytics, with an ActionRouter built with this
            // and 13 as the callback.
            case 9:
                Analytics.getDefaultInstance().sendExitReason((Bundle) payload, new ActionRouter(this, 13));
                return;
        }
    }
    public final void run() {
        switch (this.kind) {
            case 13:
                this.animateZoom();
                return;
            case 14:
                this.addHyperlinkToList();
                return;
            case 21:
                this.startTextActionMode();
                return;
            case 22:
                this.startLocatedTextActionMode();
                return;
        }
    }
    /**
     * Continues a zoom transition driven by the AnimationRunnable in target, whose host must be an
     * PlannerEditorFragment. While settled is false it starts a 250 ms zoom and schedules a follow-up job
     * after the same 250 ms; once settled it shows the page pager again and asks the editor for a
     * zoom reset.
     */
    private final void animateZoom() {
        PW_ZoomLayout zoomLayout = (PW_ZoomLayout) this.payload;
        AnimationRunnable animationRunnable = (AnimationRunnable) this.target;
        PlannerEditorFragment editorFragment = (PlannerEditorFragment) animationRunnable.host;
        if (!animationRunnable.settled) {
            float downY2 = editorFragment.downY2;
            // Target zoom scales downY2 by minZoom over avgZoom: minZoom 0.5, downY2 800 and
            // avgZoom 2 give 0.5 × 800 / 2 = 200. It is truncated to int when passed on below, so
            // 199.7 becomes 199.
            float targetZoom = zoomLayout.getMinZoom() * downY2 / zoomLayout.getAvgZoom();
            // Away from page index 1, the layout zooms to avgZoom around the origin while
            // animatePageTo moves the page; lastScale, targetZoom and lastX are truncated to int
            // for that call. A DeferredTask built with this and 22 is posted after 250 ms, the
            // same length as the zoom animation set just before.
            if (editorFragment.currentPageIndex != 1) {
                zoomLayout.setZoomAnimationDuration(250);
                zoomLayout.animateZoomTo(zoomLayout.getAvgZoom(), 0.0f, 0.0f);
                editorFragment.animatePageTo(editorFragment.lastTranslateY, (int) editorFragment.lastScale, (int) targetZoom, (int) editorFragment.lastX);
                zoomLayout.postDelayed(new DeferredTask(this, 22), 250L);
                return;
            }
            zoomLayout.setZoomAnimationDuration(250);
            float avgZoom = zoomLayout.getAvgZoom();
            float downY = editorFragment.downY;
            // On page index 1 the zoom focus x is downY3 / downX × downY, for example 300 / 600 ×
            // 400 = 200, with y fixed at 0. A DelayedZoomTask carrying the float targetZoom then
            // follows after 250 ms.
            zoomLayout.animateZoomTo(avgZoom, editorFragment.downY3 / editorFragment.downX * downY, 0.0f);
            zoomLayout.postDelayed(new DelayedZoomTask(this, targetZoom, 0), 250L);
            return;
        }
        // Settled: the pager becomes visible again and the editor posts its zoom reset.
        editorFragment.pager.setVisibility(View.VISIBLE);
        editorFragment.postZoomReset();
    }
    /**
     * Records the current page's link key and then moves the pager on. payload must be a non-empty
     * ArrayList of PageDesign, because get(0) is read whenever hasChanges is set and
     * focusedPageIndex is not 0; an empty list would throw IndexOutOfBoundsException. Nothing at
     * all runs while pageViewPager is null.
     */
    private final void addHyperlinkToList() {
        PlannerEditorFragment editorFragment = (PlannerEditorFragment) this.target;
        ArrayList filledPages = editorFragment.filledPages;
        if (editorFragment.pager != null) {
            if (editorFragment.hasUnsavedChanges && editorFragment.currentPageIndex != 0) {
                Objects.toString(filledPages);
                PageDesign page = (PageDesign) ((ArrayList) this.payload).get(0);
                // The key prefers the page's hyperlink id and falls back to its page id.
                // filledPages is a list, so a repeated call for the same page appends the same key
                // again.
                String pageKey = page.getHyperlinkId() != null ? page.getHyperlinkId() : page.getPageId();
                if (editorFragment.currentPageIndex != 0) {
                    filledPages.add(pageKey);
                }
                // The add button is revealed only on this change path; it is not hidden on the
                // other path.
                ImageView addButton = editorFragment.addButton;
                if (addButton != null) {
                    addButton.setVisibility(View.VISIBLE);
                }
            }
            // Runs whenever the pager exists, with or without changes: d is called with the index
            // after the focused one and false. A DeferredTask built with this and 25 is then
            // posted to the pager, so it runs after work already queued on the main thread.
            editorFragment.pager.setCurrentItem(editorFragment.currentPageIndex + 1, false);
            editorFragment.pager.post(new DeferredTask(this, 25));
        }
    }
    /**
     * target is a DispatchTask whose first, second and third slots must hold the EditText, a
     * TextHighlight and the TextStickerView; payload is a temporary anchor view.
     * positionViewOnScreen returns the view that starts a floating action mode (type 1 is
     * ActionMode.TYPE_FLOATING). The anchor and the EditText are removed from the overlay
     * afterwards even when no view came back, so neither stays in the overlay.
     */
    private final void startTextActionMode() {
        DispatchTask dispatchTask = (DispatchTask) this.target;
        PageFragment editorReference = ((TextStickerView) dispatchTask.third).editorReference;
        View anchor = (View) this.payload;
        View view = editorReference.positionViewOnScreen(anchor);
        if (view != null) {
            ((TextStickerView) dispatchTask.third).actionMode = view.startActionMode(new EditActionModeCallback(((TextStickerView) dispatchTask.third).getContext(), (TextStickerView) dispatchTask.third, (TextHighlight) dispatchTask.second), 1);
        }
        ((TextStickerView) dispatchTask.third).overlayLayout.removeView(anchor);
        ((TextStickerView) dispatchTask.third).overlayLayout.removeView((EditText) dispatchTask.first);
    }
    /**
     * Same flow as startTextActionMode, except that second holds a Reminder and the callback is an
     * ActionModeCallback2 given the reminder's start and end locations plus 1. The stored
     * actionMode stays as before when no view is returned.
     */
    private final void startLocatedTextActionMode() {
        DispatchTask dispatchTask = (DispatchTask) this.target;
        Reminder reminder = (Reminder) dispatchTask.second;
        TextStickerView textStickerView = (TextStickerView) dispatchTask.third;
        PageFragment editorReference = textStickerView.editorReference;
        View anchor = (View) this.payload;
        View view = editorReference.positionViewOnScreen(anchor);
        if (view != null) {
            textStickerView.actionMode = view.startActionMode(new ActionModeCallback2(textStickerView, reminder.getStartLocation(), reminder.getEndLocation(), 1), 1);
        }
        textStickerView.stickerView.removeView(anchor);
        textStickerView.stickerView.removeView((EditText) dispatchTask.first);
    }
    public final void run() {
        switch (this.kind) {
            default:
                this.handleCanvasTouch();
                return;
        }
    }
    /**
     * Routes a canvas tap to a sticker or to the canvas itself. It reacts only when the zoom
     * layout in target is not zooming, has a touchListener that is a TouchLayoutHandler, and
     * blockedSdkVersion is not 15. Coordinates come from EditorState.touchX and touchY; the
     * MotionEvent in payload is only checked for tool type and forwarded. Four modes are tried in
     * order: text editing inside the canvas, text selection, a visible selection border, and plain
     * selection; a tap no mode claims goes to canvasContainer.
     */
    private final void handleCanvasTouch() {
        PW_ZoomLayout zoomLayout = (PW_ZoomLayout) this.target;
        if (!zoomLayout.isZooming) {
            int touchMode = PW_ZoomLayout.DEFAULT_FLAG;
            TouchLayoutListener touchListener = zoomLayout.touchLayoutHandler;
            if (touchListener != null) {
                MotionEvent motionEvent = (MotionEvent) this.payload;
                TouchLayoutHandler touchHandler = (TouchLayoutHandler) touchListener;
                StickerEditFragment stickerEditFragment = touchHandler.fragment;
                if (StickerEditFragment.blockedSdkVersion != 15) {
                    PW_ZoomLayout fragmentZoomLayout = stickerEditFragment.zoomLayout;
                    if (fragmentZoomLayout != null) {
                        // Forced zoom is switched off for this tap before any sticker logic runs.
                        fragmentZoomLayout.setForceToZoom(false);
                    }
                    float touchX = EditorState.touchX;
                    float touchY = EditorState.touchY;
                    PW_StickerView stickerContainer = stickerEditFragment.stickerView;
                    if (stickerContainer != null) {
                        List allSticker = stickerContainer.getAllSticker();
                        // The sticker list is sorted in place with StickerZComparator(29), and
                        // that order decides which of several overlapping stickers wins in every
                        // loop below.
                        Collections.sort(allSticker, new StickerZComparator(29));
                        boolean textEditMode = EditorState.isTextEditMode;
                        float canvasWidth = stickerEditFragment.canvasWidth;
                        float canvasHeight = stickerEditFragment.canvasHeight;
                        // Text edit mode counts only strictly inside the canvas: on a 1200 × 1600
                        // canvas a touch at x 0 or x 1200 fails and falls through to the later
                        // modes. Inside, the first sticker flagged touching decides; if none is,
                        // the handler treats the tap as an empty-area touch.
                        if (textEditMode && touchX > 0.0f && touchY > 0.0f && touchX < canvasWidth && touchY < canvasHeight) {
                            Iterator it = allSticker.iterator();
                            while (it.hasNext()) {
                                StickerView stickerView = (StickerView) it.next();
                                boolean touching = stickerView.touching;
                                // A touched planner sticker with selected text closes the tool
                                // panels; a tap on its editable text area is left alone, anything
                                // else selects the sticker. Without selected text the tap counts
                                // as an empty-area touch.
                                if (touching && stickerView instanceof PlannerStickerView) {
                                    PlannerStickerView plannerSticker = (PlannerStickerView) stickerView;
                                    if (plannerSticker.selectedText != null) {
                                        PlannerEditorFragment editorFragment = stickerEditFragment.editorFragment;
                                        if (editorFragment != null) {
                                            editorFragment.closeToolPanels();
                                        }
                                        if (StickerEditFragment.isPlannerTextEditable(stickerEditFragment, plannerSticker) && plannerSticker.isTouchOnTextArea(Math.round(touchX - plannerSticker.getX()),
                                                Math.round(touchY - plannerSticker.getY()))) {
                                            return;
                                        }
                                        plannerSticker.select();
                                        return;
                                    }
                                    touchHandler.onEmptyAreaTouched();
                                    return;
                                }
                                // A touched text sticker closes the panels, then enters edit mode
                                // and is selected.
                                if (touching && stickerView instanceof TextStickerView) {
                                    TextStickerView textSticker = (TextStickerView) stickerView;
                                    PlannerEditorFragment editorFragment = stickerEditFragment.editorFragment;
                                    if (editorFragment != null) {
                                        editorFragment.closeToolPanels();
                                    }
                                    textSticker.enterEditMode();
                                    textSticker.select();
                                    return;
                                }
                                // Any other touched sticker ends text editing as an empty-area
                                // touch.
                                if (touching) {
                                    touchHandler.onEmptyAreaTouched();
                                    return;
                                }
                            }
                            touchHandler.onEmptyAreaTouched();
                            return;
                        }
                        // Selection mode: a tap inside the text sticker being handled keeps it
                        // selected. Elsewhere selection mode is turned off for that sticker and
                        // the first sticker containing the point is selected; if none does, the
                        // tap falls through to the cleanup below.
                        if (EditorState.isTextSelectionMode) {
                            PW_StickerView selectionContainer = stickerEditFragment.stickerView;
                            if (selectionContainer != null) {
                                StickerView handlingView = selectionContainer.getHandlingView();
                                if (handlingView instanceof TextStickerView) {
                                    TextStickerView textStickerView = (TextStickerView) handlingView;
                                    if (textStickerView.containsPoint(touchX, touchY)) {
                                        textStickerView.select();
                                        return;
                                    }
                                    EditorState.isTextSelectionMode = false;
                                    stickerEditFragment.setTextSelectionEnabled(textStickerView, false);
                                    Iterator it = allSticker.iterator();
                                    while (it.hasNext()) {
                                        StickerView stickerView = (StickerView) it.next();
                                        if (stickerView.containsPoint(touchX, touchY)) {
                                            stickerView.select();
                                            return;
                                        }
                                    }
                                }
                            }
                            // Selection mode claimed nothing: sticker selection is disabled, and a
                            // stylus tap (tool type 2 is MotionEvent.TOOL_TYPE_STYLUS) also clears
                            // the focused view, hides the keyboard and clears the focused sticker.
                            // The event is then sent to the canvas container.
                            stickerEditFragment.setStickerSelectionEnabled(false);
                            boolean isStylus = motionEvent.getToolType(0) == 2;
                            if (isStylus) {
                                Activity activity = stickerEditFragment.activity;
                                if (activity != null && activity.getCurrentFocus() != null) {
                                    stickerEditFragment.activity.getCurrentFocus().clearFocus();
                                }
                                if (StickerEditFragment.blockedSdkVersion != 15) {
                                    stickerEditFragment.hideKeyboard();
                                    stickerEditFragment.clearFocusedSticker();
                                }
                            }
                            View canvasContainer = stickerEditFragment.canvasContainer;
                            if (canvasContainer != null) {
                                canvasContainer.dispatchTouchEvent(motionEvent);
                            }
                        } else {
                            PW_IconAndBorderView iconAndBorderView = stickerEditFragment.iconAndBorderView;
                            boolean handled;
                            // With a selection border showing, each sticker containing the point
                            // is tested in priority order: handles are claimed without selecting,
                            // text bodies and planner stickers with selected text are selected,
                            // and planner link icons open the link. The first sticker whose test
                            // matches ends the loop; one that contains the point but matches
                            // nothing lets the next sticker be tried.
                            if (iconAndBorderView != null && iconAndBorderView.isBorderVisible && iconAndBorderView.selectedSticker != null) {
                                handled = false;
                                Iterator it = allSticker.iterator();
                                while (it.hasNext()) {
                                    StickerView drawerView = (StickerView) it.next();
                                    if (drawerView.containsPoint(touchX, touchY) && drawerView instanceof TextStickerView && ((TextStickerView) drawerView).isTouchOnStartHandle(Math.round(touchX - drawerView.getX()), Math.round(touchY - drawerView.getY()))) {
                                        handled = true;
                                        break;
                                    } else if (drawerView.containsPoint(touchX, touchY) && drawerView instanceof TextStickerView && ((TextStickerView) drawerView).isTouchOnEndHandle(Math.round(touchX - drawerView.getX()), Math.round(touchY - drawerView.getY()))) {
                                        handled = true;
                                        break;
                                    } else if (drawerView.containsPoint(touchX, touchY) && drawerView instanceof TextStickerView) {
                                        drawerView.select();
                                        handled = true;
                                        break;
                                    } else if (drawerView.containsPoint(touchX, touchY) && drawerView instanceof PlanEditorGroupView && ((PlanEditorGroupView) drawerView).isTouchOnHandle(Math.round(touchX - drawerView.getX()), Math.round(touchY - drawerView.getY()))) {
                                        handled = true;
                                        break;
                                    } else if (drawerView.containsPoint(touchX, touchY) && drawerView instanceof ImageSticker2 && ((ImageSticker2) drawerView).isTouchOnHandle(Math.round(touchX - drawerView.getX()), Math.round(touchY - drawerView.getY()))) {
                                        handled = true;
                                        break;
                                    } else if (drawerView.containsPoint(touchX, touchY) && drawerView instanceof DrawingStickerItem && ((DrawingStickerItem) drawerView).isTouchOnHandle(Math.round(touchX - drawerView.getX()), Math.round(touchY - drawerView.getY()))) {
                                        handled = true;
                                        break;
                                    } else if (drawerView.containsPoint(touchX, touchY) && drawerView instanceof PlannerStickerView && ((PlannerStickerView) drawerView).isTouchOnTopHandle(Math.round(touchX - drawerView.getX()), Math.round(touchY - drawerView.getY()))) {
                                        handled = true;
                                        break;
                                    } else if (drawerView.containsPoint(touchX, touchY) && drawerView instanceof PlannerStickerView && ((PlannerStickerView) drawerView).isTouchOnEdgeHandle(Math.round(touchX - drawerView.getX()), Math.round(touchY - drawerView.getY()))) {
                                        handled = true;
                                        break;
                                    } else if (drawerView.containsPoint(touchX, touchY) && drawerView instanceof PlannerStickerView && ((PlannerStickerView) drawerView).isTouchOnDragHandle(Math.round(touchX - drawerView.getX()), Math.round(touchY - drawerView.getY()))) {
                                        handled = true;
                                        break;
                                    } else if (drawerView.containsPoint(touchX, touchY) && drawerView instanceof PdfStickerView && ((PdfStickerView) drawerView).isTouchOnHandle(Math.round(touchX - drawerView.getX()), Math.round(touchY - drawerView.getY()))) {
                                        handled = true;
                                        break;
                                    } else if (drawerView.containsPoint(touchX, touchY) && drawerView instanceof PlannerStickerView && ((PlannerStickerView) drawerView).isTouchOnLinkIcon(Math.round(touchX - drawerView.getX()), Math.round(touchY - drawerView.getY()))) {
                                        // A tap on a planner link icon opens the link through
                                        // onPlannerLinkTapped without selecting the sticker.
                                        StickerEditFragment.onPlannerLinkTapped(stickerEditFragment, (PlannerStickerView) drawerView);
                                        handled = true;
                                        break;
                                    } else if (drawerView.containsPoint(touchX, touchY) && drawerView instanceof PlannerStickerView && ((PlannerStickerView) drawerView).isTouchOnMenuIcon(Math.round(touchX - drawerView.getX()), Math.round(touchY - drawerView.getY()))) {
                                        handled = true;
                                        break;
                                    } else if (drawerView.containsPoint(touchX, touchY) && drawerView instanceof PlannerStickerView && StickerEditFragment.isPlannerTextEditable(stickerEditFragment, (PlannerStickerView) drawerView) && ((PlannerStickerView) drawerView).isTouchOnTextArea(Math.round(touchX - drawerView.getX()), Math.round(touchY - drawerView.getY()))) {
                                        handled = true;
                                        break;
                                    } else if (drawerView.containsPoint(touchX, touchY) && drawerView instanceof PlannerStickerView && ((PlannerStickerView) drawerView).selectedText != null) {
                                        drawerView.select();
                                        handled = true;
                                        break;
                                    } else if (drawerView.containsPoint(touchX, touchY)) {
                                        // Only select the sticker if the pixel under the touch point is not transparent.
                                        float localX = touchX - drawerView.getX();
                                        // The touch is moved into the sticker's unrotated space:
                                        // rotating by minus its rotation around the pivot undoes
                                        // the view's own rotation. With rotation 90, pivot (50,
                                        // 50) and local point (50, 90), the mapped point is (90,
                                        // 50).
                                        float localY = touchY - drawerView.getY();
                                        drawerView.getRotation();
                                        Matrix matrix = new Matrix();
                                        matrix.setRotate(-drawerView.getRotation(), drawerView.getPivotX(), drawerView.getPivotY());
                                        float[] pts = {localX, localY};
                                        matrix.mapPoints(pts);
                                        float touchPointX = pts[0];
                                        float touchPointY = pts[1];
                                        // A 1 × 1 bitmap is drawn with the canvas shifted by minus
                                        // the mapped point, so exactly the sticker pixel there
                                        // lands at (0, 0) and its alpha decides. The bitmap is
                                        // recycled right after reading; a fully transparent pixel
                                        // lets the loop try the next sticker.
                                        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                                        Canvas canvas = new Canvas(bitmap);
                                        canvas.translate(-touchPointX, -touchPointY);
                                        drawerView.draw(canvas);
                                        int pixel = bitmap.getPixel(0, 0);
                                        bitmap.recycle();
                                        if (Color.alpha(pixel) != 0) {
                                            drawerView.select();
                                            handled = true;
                                            break;
                                        }
                                    }
                                }
                                // Nothing claimed: the already selected sticker keeps the
                                // selection if the point is inside it, otherwise the first sticker
                                // flagged touching is selected. If neither applies, handled stays
                                // false and the tap goes to the canvas.
                                if (!handled) {
                                    if (stickerEditFragment.iconAndBorderView.selectedSticker.containsPoint(touchX, touchY)) {
                                        stickerEditFragment.iconAndBorderView.selectedSticker.select();
                                        handled = true;
                                    } else {
                                        Iterator touchingIterator = allSticker.iterator();
                                        while (touchingIterator.hasNext()) {
                                            StickerView stickerView = (StickerView) touchingIterator.next();
                                            if (stickerView.touching) {
                                                stickerView.select();
                                                handled = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            } else {
                                // No border: the first touching sticker is selected, except that a
                                // planner link icon opens the link, and a tap on any handle, the
                                // planner menu icon or editable planner text returns without
                                // selecting or forwarding.
                                handled = false;
                                Iterator it = allSticker.iterator();
                                while (it.hasNext()) {
                                    StickerView stickerView = (StickerView) it.next();
                                    if (stickerView.touching) {
                                        stickerView.getElevation();
                                        if (stickerView instanceof PlannerStickerView) {
                                            PlannerStickerView plannerSticker = (PlannerStickerView) stickerView;
                                            if (plannerSticker.isTouchOnLinkIcon(Math.round(touchX - plannerSticker.getX()), Math.round(touchY - plannerSticker.getY()))) {
                                                StickerEditFragment.onPlannerLinkTapped(stickerEditFragment, plannerSticker);
                                                return;
                                            }
                                            if (plannerSticker.isTouchOnTopHandle(Math.round(touchX - plannerSticker.getX()), Math.round(touchY - plannerSticker.getY()))
                                                    || plannerSticker.isTouchOnEdgeHandle(Math.round(touchX - plannerSticker.getX()), Math.round(touchY - plannerSticker.getY()))
                                                    || plannerSticker.isTouchOnDragHandle(Math.round(touchX - plannerSticker.getX()), Math.round(touchY - plannerSticker.getY()))
                                                    || plannerSticker.isTouchOnMenuIcon(Math.round(touchX - plannerSticker.getX()), Math.round(touchY - plannerSticker.getY()))
                                                    || StickerEditFragment.isPlannerTextEditable(stickerEditFragment, plannerSticker) && plannerSticker.isTouchOnTextArea(Math.round(touchX - plannerSticker.getX()), Math.round(touchY - plannerSticker.getY()))) {
                                                return;
                                            }
                                        } else if (stickerView instanceof PdfStickerView) {
                                            PdfStickerView pdfSticker = (PdfStickerView) stickerView;
                                            if (pdfSticker.isTouchOnHandle(Math.round(touchX - pdfSticker.getX()), Math.round(touchY - pdfSticker.getY()))) {
                                                return;
                                            }
                                        } else if (stickerView instanceof PlanEditorGroupView) {
                                            PlanEditorGroupView groupView = (PlanEditorGroupView) stickerView;
                                            if (groupView.isTouchOnHandle(Math.round(touchX - groupView.getX()), Math.round(touchY - groupView.getY()))) {
                                                return;
                                            }
                                        } else if (stickerView instanceof ImageSticker2) {
                                            ImageSticker2 imageSticker = (ImageSticker2) stickerView;
                                            if (imageSticker.isTouchOnHandle(Math.round(touchX - imageSticker.getX()), Math.round(touchY - imageSticker.getY()))) {
                                                return;
                                            }
                                        } else if (stickerView instanceof DrawingStickerItem) {
                                            DrawingStickerItem drawingSticker = (DrawingStickerItem) stickerView;
                                            if (drawingSticker.isTouchOnHandle(Math.round(touchX - drawingSticker.getX()), Math.round(touchY - drawingSticker.getY()))) {
                                                return;
                                            }
                                        } else if (stickerView instanceof TextStickerView) {
                                            TextStickerView textSticker = (TextStickerView) stickerView;
                                            if (textSticker.isTouchOnStartHandle(Math.round(touchX - textSticker.getX()), Math.round(touchY - textSticker.getY()))
                                                    || textSticker.isTouchOnEndHandle(Math.round(touchX - textSticker.getX()), Math.round(touchY - textSticker.getY()))) {
                                                return;
                                            }
                                        }
                                        stickerView.select();
                                        handled = true;
                                        break;
                                    }
                                }
                            }
                            // Unclaimed tap: the same cleanup as in selection mode, then the
                            // original MotionEvent is forwarded to canvasContainer.
                            if (!handled) {
                                stickerEditFragment.setStickerSelectionEnabled(false);
                                boolean isStylus = motionEvent.getToolType(0) == 2;
                                if (isStylus) {
                                    Activity activity = stickerEditFragment.activity;
                                    if (activity != null && activity.getCurrentFocus() != null) {
                                        stickerEditFragment.activity.getCurrentFocus().clearFocus();
                                    }
                                    if (StickerEditFragment.blockedSdkVersion != 15) {
                                        stickerEditFragment.hideKeyboard();
                                        stickerEditFragment.clearFocusedSticker();
                                    }
                                }
                                View canvasContainer = stickerEditFragment.canvasContainer;
                                if (canvasContainer != null) {
                                    canvasContainer.dispatchTouchEvent(motionEvent);
                                }
                            }
                        }
                    } else {
                        // No sticker container: selection is disabled and the event goes straight
                        // to the canvas.
                        stickerEditFragment.setStickerSelectionEnabled(false);
                        View canvasContainer = stickerEditFragment.canvasContainer;
                        if (canvasContainer != null) {
                            canvasContainer.dispatchTouchEvent(motionEvent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads an image chosen for the sticker editor; target is an ActionCallback whose fragment
     * receives it. A non-empty filePath is preferred, contentPath is the fallback, and both go to
     * the same loadImageFromPath.
     */
    private final void handleChosenFile() {
        StickerEditFragment stickerEditFragment = ((ActionCallback) this.target).fragment;
        ImageItem imageItem = (ImageItem) this.payload;
        if (imageItem != null) {
            String filePath = imageItem.filePath;
            if (filePath != null && !filePath.isEmpty()) {
                String path = imageItem.filePath;
                float imageScale = StickerEditFragment.imageScale;
                stickerEditFragment.loadImageFromPath(path);
                return;
            }
            String contentPath = imageItem.contentPath;
            if (contentPath != null && !contentPath.isEmpty()) {
                String path = imageItem.contentPath;
                float imageScale = StickerEditFragment.previewScale;
                stickerEditFragment.loadImageFromPath(path);
                return;
            }
            // Item with neither path: the progress bar is hidden and the editor, if attached, asks
            // for a valid file.
            stickerEditFragment.hideDefaultProgressBar();
            PlannerEditorFragment editorFragment = stickerEditFragment.editorFragment;
            if (editorFragment != null) {
                editorFragment.updateTitle("Please select valid file.");
            }
            return;
        }
        // A null item reports a failure but leaves the progress bar as it is; the message is
        // skipped when no parent editor is attached.
        PlannerEditorFragment editorFragment = stickerEditFragment.editorFragment;
        if (editorFragment != null) {
            editorFragment.updateTitle("Failed to choose image");
        }
    }


    public final void run() {
        switch (this.kind) {
            case 28:
                this.handleChosenFile();
                return;
        }
    }
    // Kind 20 joined later, unchanged: only CoverSaveClickListener (the other version's rename
    // sheet, TemplateRenameSheet) constructs it.
    public final void run() {
        switch (this.kind) {
            case 20:
                this.applyCoverSelection();
                return;
        }
    }

    /**
     * Completes the rename sheet's cover choice for the JournalTemplate in payload; target is a
     * CoverSaveClickListener. The steps run in order: mark the name active if the cover changed,
     * set initialImage[0] as cover, report through scaleListener, log a custom-cover event when
     * imageLoading is set, maybe ask for a rating, and dismiss the sheet last.
     */
    private final void applyCoverSelection() {
        JournalTemplate journalTemplate = (JournalTemplate) this.payload;
        String[] imageMimeTypes = TemplateRenameSheet.IMAGE_MIME_TYPES;
        CoverSaveClickListener coverSaveClickListener = (CoverSaveClickListener) this.target;
        TemplateRenameSheet templateRenameSheet = coverSaveClickListener.fragment;
        // Objects.equals treats two nulls as equal, so a null new cover against a null initial
        // image leaves the name flag alone. Otherwise setTemplateNameActive(1) is called before
        // the cover is overwritten below.
        if (!Objects.equals(templateRenameSheet.newCoverImage, templateRenameSheet.initialImage[0])) {
            journalTemplate.setTemplateNameActive(1);
        }
        journalTemplate.setCoverImg(templateRenameSheet.initialImage[0]);
        EditResultListener editResultListener = templateRenameSheet.scaleListener;
        if (editResultListener != null) {
            editResultListener.onResult(coverSaveClickListener.designType, journalTemplate, templateRenameSheet.isNewTemplate);
        }
        // The analytics event carries is_from set to rename_dialog and is sent only when
        // imageLoading is true.
        if (templateRenameSheet.imageLoading) {
            Bundle bundle = BundleFactory.bundleOf("is_from", "rename_dialog");
            Analytics.getDefaultInstance().logFirebaseEvent(bundle, "set_custom_cover");
        }
        // A null cover image or colour is compared as an empty string, so null and empty count as
        // the same. Initial cover a.png against new b.png shows the rating dialog; a null
        // initialCoverImg never shows it.
        String coverImg = journalTemplate.getCoverImg() != null ? journalTemplate.getCoverImg() : "";
        String coverColor = journalTemplate.getCoverColor() != null ? journalTemplate.getCoverColor() : "";
        String initialCoverImg = coverSaveClickListener.initialCoverImg;
        if (initialCoverImg != null && (!initialCoverImg.equals(coverImg) || !coverSaveClickListener.initialCoverColor.equals(coverColor))) {
            AppUtils2.showRatingDialog(templateRenameSheet.getActivity());
        }
        // Dismissal comes last, after the listener has already received the updated template.
        TemplateRenameSheet.dismissSafely(templateRenameSheet);
    }
}
}
