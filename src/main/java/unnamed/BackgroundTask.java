/*
 * Runnable that packs several unrelated jobs behind one integer code: taskType picks a branch of
 * run(), and firstArg, secondArg and thirdArg carry that branch's inputs, with each slot's type
 * fixed per code by the constructor that filled it. The asset branches read a JSON file, parse it
 * and hand either the result or the exception to the main looper through Handler.post, so they can
 * run on a worker thread. Other branches show a guide tooltip, raise the soft keyboard, apply a
 * list of billing purchases to a PurchaseFragment, wait on a ListenableFuture for a work request,
 * or attach a pager indicator. A slot holding the wrong type fails at its cast, which in most
 * branches sits outside any try block. A code with no matching case makes run() return without
 * doing anything.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.AppBarLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.balloontooltip.radius.RadiusLayout;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class BackgroundTask implements Runnable {
    /**
     * Dispatch code read once by run(); being final, a task built for one branch cannot be
     * switched to another after construction.
     */
    public final int taskType;
    /**
     * Untyped input slots whose meaning changes with taskType; each branch casts them to the type
     * it needs. They are public and mutable, so they can also be filled after construction, as the
     * one-argument constructor requires.
     */
    public Object firstArg, secondArg, thirdArg;

    /**
     * Sets only the dispatch code; all three slots start null and must be assigned before run()
     * for any branch that reads them.
     */
    public BackgroundTask(int taskType) {
        this.taskType = taskType;
    }

    /**
     * Takes the slots in the order third, first, second, unlike the four-argument constructor; the
     * trailing boolean is not stored and only tells this signature apart from the others.
     */
    public BackgroundTask(final Object thirdArg, final Object firstArg, final Object secondArg, final int type,
                          boolean ignored) {
        taskType = type;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }


    /**
     * Prepares the asset-reading branch, code 7: the asset path goes to firstArg, the Context to
     * secondArg and the callback to thirdArg.
     */
    public BackgroundTask(final Context context, final String file, final ResultCallback4 resultCallback) {
        this.taskType = 7;
        this.firstArg = file;
        this.secondArg = context;
        this.thirdArg = resultCallback;
    }


    /**
     * Fills the slots for code 3: the activity first, the splash view second and customAnimation
     * third.
     */
    public BackgroundTask(Activity activity, View splashLayout,
                          InsetsControllerHelper listener, EventDispatcher customAnimation) {
        this.taskType = 3;
        this.firstArg = activity;
        this.secondArg = splashLayout;
        this.thirdArg = customAnimation;
    }

    /**
     * Prepares the words-loading branch, code 21: secondArg must be the activity, since run()
     * opens the asset through it, and thirdArg the PlannerActionHandler that receives the parsed
     * WordsModel.
     */
    public BackgroundTask(final PlannerActionHandler unnamedCallback, Activity activity,
                          final WordsLoadListener callerProxy) {
        this.taskType = 21;
        this.firstArg = callerProxy;
        this.secondArg = activity;
        this.thirdArg = unnamedCallback;
    }

    /**
     * General form that takes the code in second position and the slots in first, second, third
     * order, so any branch can be set up with arbitrary objects.
     */
    public BackgroundTask(final Object firstArg, final int taskType, final Object secondArg, final Object thirdArg) {
        this.taskType = taskType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }


    @Override
    public final void run() {
        Object s = "NULL 22";
        switch (taskType) {
            // Builds a guide tooltip with the activity in firstArg and shows it below the view in
            // secondArg. The whole branch runs inside a catch of Throwable, so a bad anchor, a
            // missing resource or a wrong slot type is printed and never escapes run().
            case 1:
                try {
                    com.skydoves.balloon.Balloon.Builder balloonConfig = new com.skydoves.balloon.Balloon.Builder((Activity) firstArg);
                    balloonConfig.setLayout(R.layout.ballon_guide_dialog);
                    balloonConfig.setArrowColorResource(R.color.tooltip_bg_color);
                    balloonConfig.setTextColorResource(R.color.white);
                    balloonConfig.setPadding(5);
                    balloonConfig.setMarginBottom(5);
                    balloonConfig.setMarginTop(5);
                    balloonConfig.setMarginHorizontal(10);
                    balloonConfig.setMaxWidth(380);
                    balloonConfig.setWidth(com.skydoves.balloon.BalloonSizeSpec.WRAP);
                    balloonConfig.setHeight(com.skydoves.balloon.BalloonSizeSpec.WRAP);
                    balloonConfig.setBackgroundColorResource(R.color.tooltip_bg_color);
                    balloonConfig.setArrowPositionRules(com.skydoves.balloon.ArrowPositionRules.ALIGN_ANCHOR);
                    balloonConfig.setCornerRadius(10f);
                    balloonConfig.setText("Edit Date");
                    balloonConfig.setDismissWhenClicked(true);
                    balloonConfig.setDismissWhenTouchOutside(true);
                    balloonConfig.setBalloonAnimation(com.skydoves.balloon.BalloonAnimation.OVERSHOOT);
                    com.skydoves.balloon.Balloon guidePopup = balloonConfig.build();
                    android.view.ViewGroup contentView = guidePopup.getContentView();
                    guidePopup.showAlignBottom((View) secondArg);
                    // Kept in a static field so the shown guide stays reachable after this task
                    // ends; each run replaces the previous reference.
                    AppUtils2.popupController = guidePopup;
                    // Dismissal is routed to the dispose method of a DismissListener2 built from
                    // this task and code 15.
                    guidePopup.setOnBalloonDismissListener(new DismissListener2(this, 15)::dispose);

                    // These lookups return null when the inflated layout lacks the id, hence the
                    // checks below; found views get the fixed title and message, overriding the
                    // builder text.
                    ImageView ivClose = (ImageView) contentView.findViewById(R.id.imageViewUserGuideClose);
                    TextView tvTitle = (TextView) contentView.findViewById(R.id.textViewUserGuideText);
                    TextView tvMsg = (TextView) contentView.findViewById(R.id.textViewShowCaseText);
                    if (tvTitle != null) {
                        tvTitle.setText("Edit Date");
                    }
                    if (tvMsg != null) {
                        tvMsg.setText("Tap to customize the date.");
                    }
                    if (ivClose != null) {
                        // The close icon gets its own dismiss handler, on top of the click and
                        // outside-touch dismissal set on the builder.
                        ivClose.setOnClickListener(new ClickDismissListener(guidePopup, 5));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            // Reads the whole asset named by firstArg and posts it to the main thread as an
            // ActionTask2 with code 19, or posts the exception with code 20. When the context is
            // not alive, the name is empty or there is no AssetManager, nothing is posted at all,
            // so a receiver must not wait for a reply.
            case 7: {
                String aJsonFile = (String) firstArg;
                Context myActivity = (Context) secondArg;
                try {
                    if (ActivityUtils.isContextAlive(myActivity) && !aJsonFile.isEmpty() && myActivity.getAssets() != null) {
                        InputStream myLocalInputStream = myActivity.getAssets().open(aJsonFile);
                        // The buffer is sized from available() and filled by a single read(), so
                        // the text is complete only when the asset stream reports and returns its
                        // whole length at once.
                        int myStreamSize = myLocalInputStream.available();
                        byte[] arrayOfBytes = new byte[myStreamSize];
                        myLocalInputStream.read(arrayOfBytes);
                        myLocalInputStream.close();
                        // Bytes are decoded as UTF-8, so the asset must be stored in that
                        // encoding.
                        String myJson = new String(arrayOfBytes, "UTF-8");
                        // Posting to the main looper delivers the text on the UI thread whatever
                        // thread ran this task; this task itself is passed along with the JSON.
                        new Handler(Looper.getMainLooper()).post(new ActionTask2(this, 19, myJson, false));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures from opening, reading or decoding all take this path; the exception
                    // object itself is handed to the main thread.
                    new Handler(Looper.getMainLooper()).post(new ActionTask2(this, 20, e, false));
                }
                return;
            }
            // Loads get_onboarding_questions.json from assets and parses it into an
            // OnboardingPhaseList. It stores the model on the OnboardingViewModel in thirdArg before
            // telling the main thread.
            case 11: {
                BaseActivity activity = (BaseActivity) firstArg;
                Thread.currentThread().getName();
                try {
                    // Nothing happens when the activity is gone or has no AssetManager; an empty
                    // file likewise leaves onboardingData untouched and posts nothing.
                    if (AppUtils2.isContextAlive(activity) && activity.getAssets() != null) {
                        InputStream myInputStream = activity.getAssets().open("get_onboarding_questions.json");
                        int size = myInputStream.available();
                        byte[] buffer = new byte[size];
                        myInputStream.read(buffer);
                        myInputStream.close();
                        String json = new String(buffer, "UTF-8");
                        if (!json.isEmpty()) {
                            ((OnboardingViewModel) thirdArg).onboardingData = (OnboardingPhaseList) JsonUtils.getGson()
                                    .fromJson(json, new AsyncResult<>(OnboardingPhaseList.class));
                            new Handler(Looper.getMainLooper()).post(new OnboardingLoadedPost(this));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // The error form of OnboardingLoadedPost carries the exception; a failed cast
                    // of thirdArg also ends here, because that cast sits inside the try.
                    new Handler(Looper.getMainLooper()).post(new OnboardingLoadedPost(this, e));
                }
                return;
            }
            // PurchaseFragment version of case 9, with the counting list and apply chain of case 14.
            case 16: {
                // Takes the purchase list from firstArg, the callback from secondArg and the
                // fragment from thirdArg. A non-empty list goes through a counting pass and then
                // an apply pass; a null or empty one reports no purchase, passing true only when
                // cachedPremiumState is set.
                List<?> items = (List<?>) firstArg;
                PurchaseFragment presenter = (PurchaseFragment) thirdArg;
                // Both BillingManager calls run before the null and size check, so they receive
                // the list as given, null or empty included.
                BillingManager.getInstance().consumePendingPurchases(items, presenter.activity);
                SyncTrigger commandCallback = (SyncTrigger) secondArg;
                BillingManager.getInstance().updateStudentIapFromPurchases(items);
                if (items != null && items.size() > 0) {
                    items.size();
                    // The counting pass runs only for two or more items, since its counters feed
                    // nothing but the duplicate-subscription warning at the end.
                    boolean isMoreThanOne = items.size() > 1;
                    boolean hasConsumable = false;
                    int subscriptionCount = 0;
                    int autoRenewingCount = 0;
                    int oneTimeCount = 0;
                    if (isMoreThanOne) {
                        boolean isSubscription = false;
                        // For each state-1 item, counts the first product id that matches:
                        // activeAdFreeId or metaAdFreeId adds to oneTimeCount, any id in the long
                        // list or accepted by a contains check adds to subscriptionCount. Ids
                        // checked only in the apply pass, such as freeBadgeText, cardSourceName or
                        // currentSku, add to neither, and an item is counted at most once.
                        for (int i6 = 0; i6 < items.size(); i6++) {
                            PurchaseInfo myCommandItem = (PurchaseInfo) items.get(i6);
                            if (myCommandItem != null && myCommandItem.getPurchaseState() == 1) {
                                if (GsonProvider.countProducts(myCommandItem) > 0) {
                                    List<String> skus = myCommandItem.getProductIds();
                                    for (String sku : skus) {
                                        if (sku != null && !sku.isEmpty()) {
                                            if (presenter.activeAdFreeId.equals(sku)
                                                    || presenter.metaAdFreeId.equals(sku)) {
                                                oneTimeCount++;
                                                break;
                                            }
                                            if (presenter.activeWeeklyId.equals(sku)
                                                    || presenter.festivalYearlyPlanId.equals(sku)
                                                    || presenter.activeMonthlyId.equals(sku)
                                                    || presenter.festivalMonthlyPlanId.equals(sku)
                                                    || presenter.activeSixMonthlyId.equals(sku)
                                                    || presenter.planSevenText.equals(sku)
                                                    || presenter.activeTwelveMonthlyId.equals(sku)
                                                    || presenter.entryPoint.equals(sku)
                                                    || presenter.planEightText.equals(sku)
                                                    || presenter.lifetimeAltProductIdTwo.equals(sku)
                                                    || presenter.lifetimeAltProductIdThree.equals(sku)
                                                    || presenter.offersSixMonthlyId.equals(sku)
                                                    || presenter.getFirstValidProductId.equals(sku)
                                                    || presenter.lockedTemplateIds.equals(sku)
                                                    || presenter.getSubscriptionSku.equals(sku)
                                                    || presenter.currentTemplateKey.equals(sku)
                                                    || presenter.limitedOfferPlanId.equals(sku)
                                                    || presenter.limitedOfferYearlyPlanId.equals(sku)
                                                    || presenter.containsProSku(sku)
                                                    || presenter.containsSubSku(sku)
                                                    || presenter.containsLiteSku(sku)
                                                    || presenter.containsYearlySku(sku)
                                                    || presenter.containsLifetimeSku(sku)
                                                    || presenter.containsTrialSku(sku)
                                                    || presenter.containsPromoSku(sku)
                                                    || presenter.containsPlusSku(sku)) {
                                                subscriptionCount++;
                                                break;
                                            }
                                        }
                                    }
                                }
                                // isSubscription is set for every state-1 item, matched or not,
                                // and keeps its value through state-2 items because only the final
                                // else clears it; the auto-renewing check below reads it.
                                isSubscription = true;
                            } else if (myCommandItem != null && myCommandItem.getPurchaseState() == 2) {
                                hasConsumable = true;
                            } else {
                                isSubscription = false;
                            }
                            if (isSubscription && myCommandItem != null && myCommandItem.isAutoRenewing()) {
                                autoRenewingCount++;
                            }
                        }
                        // Any state-2 item cancels the duplicate warning by clearing
                        // isMoreThanOne, while hasConsumable stays set for the dialog check after
                        // the apply pass.
                        if (hasConsumable) {
                            isMoreThanOne = false;
                        }
                    }
                    // Turns true at the first state-1 item and stops the apply pass, so at most
                    // one purchase is applied per run; when it stays false, the no-purchase path
                    // runs at the end.
                    boolean pers5YearCents = false;
                    // Holds a state-2 item met before the first state-1 item; items after that one
                    // are never visited.
                    PurchaseInfo consumableItem = null;
                    for (int num = 0; num < items.size(); num++) {
                        PurchaseInfo myCommandItem = (PurchaseInfo) items.get(num);
                        if (myCommandItem != null) {
                            if (myCommandItem.getPurchaseState() == 1) {
                                if (GsonProvider.countProducts(myCommandItem) > 0) {
                                    List<String> skus = myCommandItem.getProductIds();
                                    skus.toString();
                                    // Only the first non-empty product id is examined, because the
                                    // break at the end of the loop body exits whether or not any
                                    // branch matched.
                                    for (String sku : skus) {
                                        if (sku == null || sku.isEmpty()) {
                                            continue;
                                        }
                                        // Exact ids are tested before the contains checks, so an
                                        // id matching both takes the exact branch. Only
                                        // activeAdFreeId, freeBadgeText and metaAdFreeId pass true
                                        // to onPurchaseResult; every other match passes false.
                                        // Each branch writes the id into one of lifetimeProductId,
                                        // monthlyProductId, monthlyPriceText, halfYearlyProductId
                                        // or currentPurchaseId, and all but the lifetimeProductId
                                        // branches also set planLevel first.
                                        if (presenter.activeAdFreeId.equals(sku)) {
                                            presenter.lifetimeProductId = presenter.activeAdFreeId;
                                            presenter.onPurchaseResult(myCommandItem, true, commandCallback);

                                        } else if (presenter.freeBadgeText.equals(sku)) {
                                            presenter.lifetimeProductId = presenter.freeBadgeText;
                                            presenter.onPurchaseResult(myCommandItem, true, commandCallback);

                                        } else if (presenter.metaAdFreeId.equals(sku)) {
                                            presenter.lifetimeProductId = presenter.metaAdFreeId;
                                            presenter.onPurchaseResult(myCommandItem, true, commandCallback);

                                        } else if (presenter.cardSourceName.equals(sku)) {
                                            presenter.lifetimeProductId = presenter.cardSourceName;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.activeWeeklyId.equals(sku)) {
                                            presenter.monthlyProductId = presenter.activeWeeklyId;
                                            presenter.planLevel = 5;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.festivalYearlyPlanId.equals(sku)) {
                                            presenter.monthlyProductId = presenter.festivalYearlyPlanId;
                                            presenter.planLevel = 5;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.activeMonthlyId.equals(sku)) {
                                            presenter.monthlyPriceText = presenter.activeMonthlyId;
                                            presenter.planLevel = 1;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.festivalMonthlyPlanId.equals(sku)) {
                                            presenter.monthlyPriceText = presenter.festivalMonthlyPlanId;
                                            presenter.planLevel = 1;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.activeSixMonthlyId.equals(sku)) {
                                            presenter.halfYearlyProductId = presenter.activeSixMonthlyId;
                                            presenter.planLevel = 2;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.planSevenText.equals(sku)) {
                                            presenter.halfYearlyProductId = presenter.planSevenText;
                                            presenter.planLevel = 2;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.activeTwelveMonthlyId.equals(sku)) {
                                            presenter.currentPurchaseId = presenter.activeTwelveMonthlyId;
                                            presenter.planLevel = 3;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.entryPoint.equals(sku)) {
                                            presenter.currentPurchaseId = presenter.entryPoint;
                                            presenter.planLevel = 3;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.planEightText.equals(sku)) {
                                            presenter.currentPurchaseId = presenter.planEightText;
                                            presenter.planLevel = 3;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.metaTwelveMonthlyId.equals(sku)) {
                                            presenter.lifetimeProductId = presenter.metaTwelveMonthlyId;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.lifetimeAltProductIdTwo.equals(sku)) {
                                            presenter.monthlyPriceText = presenter.lifetimeAltProductIdTwo;
                                            presenter.planLevel = 1;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.lifetimeAltProductIdThree.equals(sku)) {
                                            presenter.monthlyPriceText = presenter.lifetimeAltProductIdThree;
                                            presenter.planLevel = 1;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.offersSixMonthlyId.equals(sku)) {
                                            presenter.halfYearlyProductId = presenter.offersSixMonthlyId;
                                            presenter.planLevel = 2;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.getFirstValidProductId.equals(sku)) {
                                            presenter.halfYearlyProductId = presenter.getFirstValidProductId;
                                            presenter.planLevel = 2;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.lockedTemplateIds.equals(sku)) {
                                            presenter.currentPurchaseId = presenter.lockedTemplateIds;
                                            presenter.planLevel = 3;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.getSubscriptionSku.equals(sku)) {
                                            presenter.currentPurchaseId = presenter.getSubscriptionSku;
                                            presenter.planLevel = 3;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.currentSku.equals(sku)) {
                                            presenter.currentPurchaseId = presenter.currentSku;
                                            presenter.planLevel = 3;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.currentTemplateKey.equals(sku)) {
                                            presenter.monthlyPriceText = presenter.currentTemplateKey;
                                            presenter.planLevel = 1;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.limitedOfferPlanId.equals(sku)) {
                                            presenter.halfYearlyProductId = presenter.limitedOfferPlanId;
                                            presenter.planLevel = 2;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.limitedOfferYearlyPlanId.equals(sku)) {
                                            presenter.currentPurchaseId = presenter.limitedOfferYearlyPlanId;
                                            presenter.planLevel = 3;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.containsProSku(sku)) {
                                            presenter.monthlyProductId = sku;
                                            presenter.planLevel = 5;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);
                                        } else if (presenter.containsSubSku(sku)) {
                                            presenter.monthlyPriceText = sku;
                                            presenter.planLevel = 1;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);
                                        } else if (presenter.containsLiteSku(sku)) {
                                            presenter.halfYearlyProductId = sku;
                                            presenter.planLevel = 2;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);
                                        } else if (presenter.containsYearlySku(sku)) {
                                            presenter.currentPurchaseId = sku;
                                            presenter.planLevel = 3;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);
                                        } else if (presenter.containsLifetimeSku(sku)) {
                                            presenter.monthlyProductId = sku;
                                            presenter.planLevel = 5;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);
                                        } else if (presenter.containsTrialSku(sku)) {
                                            presenter.monthlyPriceText = sku;
                                            presenter.planLevel = 1;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);
                                        } else if (presenter.containsPromoSku(sku)) {
                                            presenter.halfYearlyProductId = sku;
                                            presenter.planLevel = 2;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);
                                        } else if (presenter.containsPlusSku(sku)) {
                                            presenter.currentPurchaseId = sku;
                                            presenter.planLevel = 3;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);
                                        }
                                        break;
                                    }
                                }
                                // Set even when the item lists no products, so such an item still
                                // ends the pass and suppresses the no-purchase call.
                                pers5YearCents = true;
                            } else if (myCommandItem.getPurchaseState() == 2) {
                                consumableItem = myCommandItem;
                                hasConsumable = true;
                            } else {
                                myCommandItem.getPurchaseState();
                            }
                        }
                        if (pers5YearCents) {
                            break;
                        }
                    }
                    // The confirm dialog needs the stored item, so a state-2 item seen only in the
                    // counting pass, or one after the first state-1 item, does not open it; the
                    // item must also be a PurchaseHistory for the cast.
                    if (hasConsumable && consumableItem != null) {
                        BillingManager.getInstance().showPurchaseConfirmDialog((PurchaseHistory) consumableItem);
                    }
                    // Example: two auto-renewing state-1 items, one with activeMonthlyId and one
                    // with activeAdFreeId, give subscriptionCount 1, oneTimeCount 1 and
                    // autoRenewingCount 2. The first rule fails since 1 is not above 1, the second
                    // shows the manage-subscription dialog and clears showDuplicateWarning, so it
                    // appears once per presenter until that flag is set again. The apply pass
                    // handled only the activeMonthlyId item, with planLevel 1.
                    if (isMoreThanOne) {
                        if (subscriptionCount > 1 && autoRenewingCount > 1) {
                            if (presenter.showDuplicateWarning) {
                                presenter.showDuplicateWarning = false;
                                BillingManager.getInstance().showManageSubscriptionDialog();
                            }
                        } else if (subscriptionCount > 0 && oneTimeCount > 0 && presenter.showDuplicateWarning) {
                            presenter.showDuplicateWarning = false;
                            BillingManager.getInstance().showManageSubscriptionDialog();
                        }
                    }
                    // Reached when the list had items but none in state 1, or all were null; true
                    // is passed here regardless of cachedPremiumState.
                    if (!pers5YearCents) {
                        presenter.handleNoPurchase(true, commandCallback);
                    }
                    return;
                }
                // Null or empty list: the cached premium flag alone decides the value handed to
                // handleNoPurchase.
                if (presenter.cachedPremiumState) {
                    presenter.handleNoPurchase(true, commandCallback);
                    return;
                }
                presenter.handleNoPurchase(false, commandCallback);
                return;
            }
            // Reads en_words.json through the context in secondArg, stores the parsed WordsModel
            // on target of the PlannerActionHandler in thirdArg, then posts WordsLoadedPost; the
            // model is set before the post, so the main-thread side finds it in place.
            case 21: {
                Context context2 = (Context) secondArg;
                Thread.currentThread().getName();
                try {
                    if (AppUtils2.isContextAlive(context2) && context2.getAssets() != null) {
                        InputStream myInputStream = context2.getAssets().open("en_words.json");
                        int size = myInputStream.available();
                        byte[] buffer = new byte[size];
                        myInputStream.read(buffer);
                        myInputStream.close();
                        String json = new String(buffer, "UTF-8");
                        if (!json.isEmpty()) {
                            // A lenient JsonReader lets Gson accept input that strict mode
                            // rejects, such as comments or unquoted names; parsing goes through
                            // JsonUtils.getStreamParser() rather than getGson().
                            com.google.gson.stream.JsonReader reader = new com.google.gson.stream.JsonReader(new StringReader(json));
                            reader.setStrictness(com.google.gson.Strictness.LENIENT);
                            ((PlannerActionHandler) thirdArg).target = (WordsModel) JsonUtils.getStreamParser()
                                    .fromJson(reader, new AsyncResult<>(WordsModel.class));
                            new Handler(Looper.getMainLooper()).post(new WordsLoadedPost(this));
                            return;
                        }
                    }
                    // A dead context, a missing AssetManager and an empty file all return here
                    // without posting, so no callback fires.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure WordsLoadedPost carries the exception instead of a model, and
                    // target keeps whatever value it had before.
                    new Handler(Looper.getMainLooper()).post(new WordsLoadedPost(this, e));
                    return;
                }
            }
            // Asks the input method service, taken from the PageFragment context in thirdArg, to
            // show the keyboard for the EditText in firstArg, then notifies the sticker view in
            // secondArg. SHOW_IMPLICIT marks the request as not directly made by the user, so the
            // system may decline it; onSoftInputShown runs either way, since the boolean from
            // showSoftInput is not checked.
            case 24: {
                InputMethodManager imm = (InputMethodManager) ((PageFragment) thirdArg).context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput((EditText) firstArg, InputMethodManager.SHOW_IMPLICIT);
                ((TextStickerView) secondArg).onSoftInputShown();
                return;
            }
            // Blocks the running thread on the future in thirdArg until it completes, then reports
            // the outcome for the work id in secondArg to the RequestRegistry in firstArg. An
            // interrupted wait or a failed future is reported as true, like a true result, so only
            // a completed false gives false.
            case 25: {
                boolean result;
                try {
                    result = ((ListenableFuture<Boolean>) thirdArg).get();
                } catch (InterruptedException | ExecutionException exception) {
                    result = true;
                }
                ((RequestRegistry) firstArg).onExecuted((androidx.work.impl.model.WorkGenerationalId) secondArg, result);
                return;
            }
            // Links the indicator in thirdArg to the ViewPager2 in firstArg; secondArg is not read
            // by this branch.
            case 28: {
                ScrollingPagerIndicator indicator = (ScrollingPagerIndicator) thirdArg;
                indicator.attachToPager((ViewPager2) firstArg);
                return;
            }
        }

    }
}
