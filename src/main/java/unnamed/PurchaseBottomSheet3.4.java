package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

/**
 * Paywall bottom sheet: binds remote-config and cached paywall text, testimonials and plan colors
 * onto views, listens for clicks on its cards and buttons, and registers with the billing and
 * subscription managers in onViewCreated.
 */
public class PurchaseBottomSheet3 extends BottomSheetDialogFragment
    implements View.OnClickListener, PurchaseListener, BillingListener {
  public final ArrayList inactiveMonthlyPurchaseIds = new ArrayList<>();
  public final ArrayList activePlans = new ArrayList<>();
  public ScrollView contentScroll;
  public Handler delayHandler;
  public PurchaseFlowRunnable dismissRunnable;
  public boolean autoDismissEnabled;
  public DeviceInfo2 countryDetector;
  public RelativeLayout containerOneTimePurchase;
  public TextView closeButton;
  public TextView restoreButton;
  public RelativeLayout layTwelveMonthActivePlan;
  public RelativeLayout laySixMonthActivePlan;
  public RelativeLayout layOneMonthActivePlan;
  public RelativeLayout layWeekActivePlan;
  public TextView subtitleText;
  public TextView descriptionText;
  public TextView primaryLabelSix;
  public TextView discountLabel;
  public GradientDrawable heroBackground;
  public Handler handler;
  public TextView attention;
  public TextView attentionDescriptionDark;
  public ImageView backButton;
  public RelativeLayout cardLayoutTwo;
  public RelativeLayout cardLayoutFive;
  public RelativeLayout cardLayoutFour;
  public RelativeLayout cardLayoutThree;
  public RelativeLayout cardLayoutSeven;
  public RelativeLayout cardLayoutSix;
  public RelativeLayout cardLayoutEight;
  public TextView dismissButton;
  public TextView footerText;
  public TextView privacyButton;
  public TextView contactButton;
  public TextView reviewTitle1;
  public TextView reviewDesc1;
  public TextView reviewName1;
  public TextView reviewCountry1;
  public TextView reviewTitle2;
  public TextView reviewDesc2;
  public TextView reviewName2;
  public TextView reviewCountry2;
  public TextView reviewTitle3;
  public TextView reviewDesc3;
  public TextView reviewName3;
  public TextView reviewCountry3;
  public TextView reviewHeading;
  public TextView reviewSubheading;
  public ImageView imageCloseButton;
  public Activity hostActivity;
  public TextView paywallTitle;
  public TextView paywallSubtitle;
  public TextView paywallPoint1;
  public TextView paywallPoint2;
  public TextView paywallPoint3;
  public TextView paywallPoint4;
  public TextView paywallPoint5;
  public TextView paywallPoint6;
  public ImageView closeButtonImage;
  public ImageView imgUserProfile1;
  public ImageView imgUserProfile2;
  public ImageView imgUserProfile3;
  public String logBuffer = "";
  public String analyticsSource = "";
  public String bundleKey = "";
  public TextView stepTitleThree;
  public TextView stepTitleFour;
  public TextView stepTitleOne;
  public TextView primaryLabelOne;
  public TextView primaryLabelTwo;
  public TextView stepTitleTwo;
  public TextView titleText;
  public LinearLayout bottomLayout;
  public TextView purchaseSuccessSubtitle;
  public TextView primaryLabelThree;
  public TextView primaryLabelFour;
  public TextView primaryLabelFive;
  public TextView actionLabel;
  public TextView primaryRowOne;
  public TextView primaryRowTwo;
  public TextView actionText;
  public TextView actionLink;
  public TextView headlineText;
  public TextView subHeadlineText;
  public TextView bodyLabelOne;
  public TextView bodyLabelTwo;
  public TextView bodyLabelThree;

  public String bothLabel = "";
  public String pendingSubtitle = "";
  public String lifetimePriceText = "";
  public String pendingTag = "";
  public String monthPerSixMonthText = "";
  public String lifetimeOfferLabel = "";
  public String monthlyDetailFormat = "";
  public String planBigTextColor = "";
  public String planSmallTextColor = "";


  @Override
  public final void onViewCreated(View view,
      Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);


    if (this.imageCloseButton != null) {
      this.imageCloseButton.setVisibility(
          RemoteConfigManager.getInstance().isBestAppBadgeHighlightEnabled() ? View.VISIBLE
              : View.GONE);
    }

    if (this.cardLayoutSeven != null) {
      this.cardLayoutSeven.setOnClickListener(this);
    }
    if (this.cardLayoutFive != null) {
      this.cardLayoutFive.setOnClickListener(this);
    }
    if (this.cardLayoutSix != null) {
      this.cardLayoutSix.setOnClickListener(this);
    }
    if (this.cardLayoutFour != null) {
      this.cardLayoutFour.setOnClickListener(this);
    }
    if (this.containerOneTimePurchase != null) {
      this.containerOneTimePurchase.setOnClickListener(this);
    }
    if (this.backButton != null) {
      this.backButton.setOnClickListener(this);
    }
    if (this.cardLayoutTwo != null) {
      this.cardLayoutTwo.setOnClickListener(this);
    }
    if (this.bottomLayout != null) {
      this.bottomLayout.setOnClickListener(this);
    }
    if (this.cardLayoutEight != null) {
      this.cardLayoutEight.setOnClickListener(this);
    }
    if (this.cardLayoutThree != null) {
      this.cardLayoutThree.setOnClickListener(this);
    }
    if (this.actionLabel != null) {
      this.actionLabel.setOnClickListener(this);
    }
    if (this.closeButton != null) {
      this.closeButton.setOnClickListener(this);
    }
    if (this.restoreButton != null) {
      this.restoreButton.setOnClickListener(this);
    }
    if (this.dismissButton != null) {
      this.dismissButton.setOnClickListener(this);
    }

    if (this.actionText != null) {
      this.actionText.setOnClickListener(this);
    }
    if (this.privacyButton != null) {
      this.privacyButton.setOnClickListener(this);
    }
    if (this.contactButton != null) {
      this.contactButton.setOnClickListener(this);
    }
    if (this.actionLink != null) {
      this.actionLink.setOnClickListener(this);
    }
    if (this.footerText != null) {
      this.footerText.setOnClickListener(this);
    }

    // Back-press handling and sheet behavior only apply when the dialog really is a
    // BottomSheetDialog; with any other dialog, or none, both steps are skipped.
    if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
      BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
      PurchaseFlowRunnable backPress = new PurchaseFlowRunnable(this, 0);
      Objects.toString(Thread.currentThread().getStackTrace()[3]);
      // The callback is tied to the dialog as its lifecycle owner, so it is removed together with
      // the dialog.
      dialog.getOnBackPressedDispatcher().addCallback(dialog,
          new BackPressCallback2(backPress, 0));


      FrameLayout bottomSheet = dialog.findViewById(
          com.planner.journal.R.id.design_bottom_sheet);
      if (bottomSheet != null) {
        // The sheet opens in the expanded state and is made hideable, so a downward drag can close
        // it.
        BottomSheetBehavior<FrameLayout> behavior = AppUtils.configureBottomSheets(
            bottomSheet,
            BottomSheetBehavior.STATE_EXPANDED, bottomSheet, true, bottomSheet
        );
        behavior.setHideable(true);
      }
    }


    // Testimonials are bound only while the host activity is alive and the fragment is attached,
    // because DeviceInfo2 and the view bindings need a live context.
    if (AppUtils2.isActivityAlive(this.hostActivity)
        && isAdded()) {
      if (this.countryDetector == null) {
        this.countryDetector = new DeviceInfo2(this.hostActivity);
      }

      RemoteConfigHolder configHolder = RemoteConfigHolder.getInstance();
      JSONArray usArray = configHolder.getArrayForCountry("us");
      JSONArray gbArray = configHolder.getArrayForCountry("gb");
      JSONArray inArray = configHolder.getArrayForCountry("in");

      // If the merged array comes back null or empty, the "us" array is used instead. That array
      // can itself be null, and the default branch below calls length() on it without a null
      // check.
      JSONArray allArrays = AppUtils2.mergeShuffledArrays(
          new JSONArray[]{usArray, gbArray, inArray});

      if (allArrays == null || allArrays.length() == 0) {
        allArrays = usArray;
      }

      allArrays.length();
      String cTag = this.countryDetector.getCountry().toLowerCase();
      // Country-specific arrays win. "gb" falls back to "us" when its own array is empty; "in" and
      // "us" bind nothing when empty; any other country uses the merged set. The gb branch reads
      // gbArray.length() without a null check.
      switch (cTag) {
        case "in":
          if (inArray != null && inArray.length() > 0) {
            inArray.length();
            bindTestimonials(inArray);
          }
          break;
        case "gb":
          gbArray.length();
          if (gbArray.length() > 0) {
            bindTestimonials(gbArray);
          } else if (usArray != null && usArray.length() > 0) {
            usArray.length();
            bindTestimonials(usArray);
          }
          break;
        case "us":
          if (usArray != null && usArray.length() > 0) {
            usArray.length();
            bindTestimonials(usArray);
          }
          break;
        default:
          if (allArrays.length() > 0) {
            bindTestimonials(allArrays);
          }
          break;
      }
    }

    // Everything in this block is wrapped so that a malformed or partial cached composition leaves
    // the layout defaults in place instead of crashing the sheet.
    try {
      String tag = AppPreferences.getInstance().getDeeplinkUtmCampaign();
      PaywallConfig config = CacheHelper.getNetworkCache()
          .getCachedComposition(tag);

      // Fall back to the default composition
      if (config == null) {
        config = CacheHelper.getNetworkCache().getCachedComposition("mom");
      }

      if (config != null) {
        boolean isPurchased = AppPreferences.getInstance().isBillingEnabled();


        if (this.closeButtonImage != null) {
          // The hero image URL is built from the campaign tag, and the bundled drawable is passed
          // to ImageLoader along with it.
          String dynamicUrl =
              "https://d397tkijv0yrd2.cloudfront.net/imageflyer/app_static_resource/planwiz_meta_ads_assets/purchase_hero_"
                  + AppPreferences.getInstance().getDeeplinkUtmCampaign() + ".webp";
          new ImageLoader(hostActivity,
              ColorUtils.getDrawable(hostActivity,
                  com.planner.journal.R.drawable.img_paywall_mom)
          ).loadImage(this.closeButtonImage, dynamicUrl, new ImageLoadCallback3(this, 20));
        }


        if (this.paywallTitle != null) {
          // The Pro title is used only when billing is enabled and that text is non-blank;
          // otherwise the regular title is used, and if both are blank the layout text stays.
          if (isPurchased && config.getPaywallScreenTitlePro() != null
              && !config.getPaywallScreenTitlePro().trim().isEmpty()) {
            this.paywallTitle.setText(config.getPaywallScreenTitlePro().trim());
          } else if (config.getPaywallScreenTitle() != null && !config.getPaywallScreenTitle().trim()
              .isEmpty()) {
            this.paywallTitle.setText(config.getPaywallScreenTitle().trim());
          }
        }


        if (this.paywallSubtitle != null) {
          if (isPurchased && config.getPaywallScreenSubtitlePro() != null
              && !config.getPaywallScreenSubtitlePro()
              .trim()
              .isEmpty()) {
            this.paywallSubtitle.setText(config.getPaywallScreenSubtitlePro().trim());
          } else if (config.getPaywallScreenSubtitle() != null
              && !config.getPaywallScreenSubtitle()
              .trim()
              .isEmpty()) {
            this.paywallSubtitle.setText(config.getPaywallScreenSubtitle().trim());
          }
        }


        String points = config.getPaywallScreenPoints();
        if (points != null && !points.trim().isEmpty()) {
          // Points are split on newlines when the text contains any, otherwise on commas. For
          // example, "A,B" gives two points; "A\nB,C" gives "A" and "B,C".
          String[] splitPoints = points.contains("\n") ? points.split("\n") : points.split(",");
          TextView[] pointViews = new TextView[]{this.paywallPoint1, this.paywallPoint2,
              this.paywallPoint3, this.paywallPoint4, this.paywallPoint5, this.paywallPoint6};


          // At most six points are shown and extras are dropped. A slot with no point, or with a
          // blank one, is hidden by hiding its parent view when there is one, so any icon or row
          // around the text disappears too.
          for (int i = 0; i < 6; i++) {
            if (pointViews[i] != null) {
              if (i < splitPoints.length && !splitPoints[i].trim().isEmpty()) {
                pointViews[i].setText(splitPoints[i].trim());
                if (pointViews[i].getParent() instanceof View) {
                  ((View) pointViews[i].getParent()).setVisibility(View.VISIBLE);
                } else {
                  pointViews[i].setVisibility(View.VISIBLE);
                }
              } else {
                if (pointViews[i].getParent() instanceof View) {
                  ((View) pointViews[i].getParent()).setVisibility(View.GONE);
                } else {
                  pointViews[i].setVisibility(View.GONE);
                }
              }
            }
          }
        }

        if (this.reviewHeading != null && config.getReviewTitle() != null && !config.getReviewTitle()
            .trim()
            .isEmpty()) {
          this.reviewHeading.setText(config.getReviewTitle().trim());
        }


        if (this.reviewSubheading != null && config.getReviewSubtitle() != null && !config.getReviewSubtitle()
            .trim()
            .isEmpty()) {
          this.reviewSubheading.setText(config.getReviewSubtitle().trim());
        }


        List<PaywallConfig.Review> reviews = config.getReview();
        // At most three reviews are bound, one per slot. A null review, or a blank field within
        // one, leaves that slot's layout text unchanged.
        if (reviews != null && !reviews.isEmpty()) {
          TextView[] titles = new TextView[]{this.reviewTitle1, this.reviewTitle2, this.reviewTitle3};
          TextView[] descs = new TextView[]{this.reviewDesc1, this.reviewDesc2, this.reviewDesc3};
          TextView[] names = new TextView[]{this.reviewName1, this.reviewName2, this.reviewName3};
          TextView[] countries = new TextView[]{this.reviewCountry1, this.reviewCountry2,
              this.reviewCountry3};
          ImageView[] imgs = new ImageView[]{this.imgUserProfile1, this.imgUserProfile2,
              this.imgUserProfile3};


          int[] PLAN_THREE_IMAGES = new int[]{
              com.planner.journal.R.drawable.ic_feedback_userprofile_f1,
              com.planner.journal.R.drawable.ic_feedback_userprofile_f2,
              com.planner.journal.R.drawable.ic_feedback_userprofile_f3
          };


          for (int i = 0; i < 3 && i < reviews.size(); i++) {
            PaywallConfig.Review r = reviews.get(i);
            if (r != null) {

              // Set Title
              if (titles[i] != null && r.getTitle() != null && !r.getTitle().trim().isEmpty()) {
                titles[i].setText(r.getTitle().trim());
              }

              // Set Description
              if (descs[i] != null && r.getDesc() != null && !r.getDesc().trim().isEmpty()) {
                descs[i].setText(r.getDesc().trim());
              }

              // Handle Name and Comma Logic
              if (names[i] != null && r.getName() != null && !r.getName().trim().isEmpty()) {
                String name = r.getName().trim();
                // A trailing ", " is added so the name reads inline before the country. A name
                // already ending in a comma only gets a space: "Ann," becomes "Ann, ", never
                // "Ann,, ".
                names[i].setText(name.endsWith(",") ? name + " " : name + ", ");
              }

              // Set Country
              if (countries[i] != null && r.getCountry() != null && !r.getCountry()
                  .trim()
                  .isEmpty()) {
                countries[i].setText(r.getCountry().trim());
              }


              // Load profile image
              if (imgs[i] != null) {
                String URL = r.getImg();
                if (URL != null && !URL.trim().isEmpty()) {

                  if (AppUtils2.isContextAlive(this.hostActivity)) {
                    int currentIndex = i;


                    // Each slot uses its own bundled profile drawable, picked by the review index,
                    // which ImageLoader receives along with the remote URL.
                    new ImageLoader(this.hostActivity,
                        ColorUtils.getDrawable(this.hostActivity, PLAN_THREE_IMAGES[currentIndex])
                    ).loadImage(imgs[i], URL, null);
                  }
                }
              }
            }
          }
        }
      }

    } catch (Exception logId) {
      logId.getMessage();
    }


    try {

      if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {


        // The big-text color is applied only when a color string has been set. The try around this
        // step catches anything thrown inside it, so a failure only stops the coloring.
        if (!TextUtils.isEmpty(this.planBigTextColor)) {

          if (titleText != null) {
            titleText.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
          }

          if (primaryLabelThree != null) {
            primaryLabelThree.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
          }
          if (primaryLabelTwo != null) {
            primaryLabelTwo.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
          }
          if (primaryLabelOne != null) {
            primaryLabelOne.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
          }

          if (primaryLabelFour != null) {
            primaryLabelFour.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
          }
        }
      }
    } catch (Throwable d2) {
      d2.printStackTrace();
    }


    try {

      if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {


        if (!TextUtils.isEmpty(this.planSmallTextColor)) {

          if (subtitleText != null) {
            subtitleText.setTextColor(AppUtils2.parseColorSafe(this.planSmallTextColor));
          }
          if (descriptionText != null) {
            descriptionText.setTextColor(AppUtils2.parseColorSafe(this.planSmallTextColor));
          }

          if (bodyLabelOne != null) {
            bodyLabelOne.setTextColor(AppUtils2.parseColorSafe(this.planSmallTextColor));
          }

          if (bodyLabelTwo != null) {
            bodyLabelTwo.setTextColor(AppUtils2.parseColorSafe(this.planSmallTextColor));
          }

          if (bodyLabelThree != null) {
            bodyLabelThree.setTextColor(AppUtils2.parseColorSafe(this.planSmallTextColor));
          }
        }
      }
    } catch (Throwable d2) {
      d2.printStackTrace();
    }

    try {

      if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {

        if (!TextUtils.isEmpty(this.planBigTextColor)) {


          if (primaryLabelSix != null) {
            primaryLabelSix.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
          }

          if (primaryRowTwo != null) {
            primaryRowTwo.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
          }

          if (primaryRowOne != null) {
            primaryRowOne.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
          }

          if (discountLabel != null) {
            discountLabel.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
          }
          if (primaryLabelFive != null) {
            primaryLabelFive.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
          }

        }
      }
    } catch (Throwable d2) {
      d2.printStackTrace();
    }


    initPlanTexts();
    styleTitleView(headlineText);
    styleTitleView(subHeadlineText);
    applyPlanBackground(stepTitleOne, layTwelveMonthActivePlan);
    applyPlanBackground(stepTitleTwo, laySixMonthActivePlan);
    applyPlanBackground(stepTitleThree, layOneMonthActivePlan);
    applyPlanBackground(stepTitleFour, layWeekActivePlan);

    // Billing and subscription registration happen after all the text is bound. requireActivity()
    // throws if the fragment is not attached at this point.
    BillingManager.getInstance()
        .initialize(this, this.hostActivity, true);
    SubscriptionManager.getInstance()
        .registerListener(this, requireActivity(), true);
    LinearLayout fillBottomLayout = this.bottomLayout;
    if (fillBottomLayout != null && this.heroBackground != null) {
      fillBottomLayout.setBackground(this.heroBackground);
    }

    if (purchaseSuccessSubtitle != null) {
      // The success subtitle is wrapped in '' on both sides, then its newlines are turned into <br
      // /> so they survive the HTML rendering.
      AppUtils.setReplacedHtml(
          BundleFactory.wrapText("''",
              getString(com.planner.journal.R.string.purchase_success_sub_title),
              "''"),
          "\n",
          "<br />",
          purchaseSuccessSubtitle
      );
    }


    if (attention != null) {

      AppUtils.setReplacedHtml(
          getString(com.planner.journal.R.string.app_attention_description),
          "\n",
          "<br />",
          attention
      );
    }

    if (attentionDescriptionDark != null) {

      AppUtils.setReplacedHtml(
          getString(com.planner.journal.R.string.app_attention_description_black),
          "\n",
          "<br />",
          attentionDescriptionDark
      );
    }

    if (footerText != null) {

      AppUtils.setReplacedHtml(
          getString(com.planner.journal.R.string.already_restore_meta),
          "\n",
          "<br />",
          footerText
      );
    }
    // Plan selection, UI refresh and key-based selection run in this order, after billing
    // initialization.
    showPurchaseSelection("onViewCreated() \n> ");
    refreshPurchaseUi();
    selectPlanByKey();

    // handler is used without a null check, so it must be assigned before the view is created.
    handler.post(new ConsumerFunction(13));
    if (this.contentScroll != null) {
      this.contentScroll.setOnScrollChangeListener(
          new ScrollChangeListener(this, 6));
    }

    // The auto-dismiss runnable is posted after the remote tip delay in seconds, converted to
    // milliseconds. For example, 5 becomes 5000L; the long multiply avoids int overflow.
    if (this.autoDismissEnabled && this.autoDismissEnabled) {
      this.dismissRunnable = new PurchaseFlowRunnable(this, 1);
      // The main-looper handler is created lazily and reused on later calls.
      if (this.delayHandler == null) {
        this.delayHandler = new Handler(Looper.getMainLooper());
      }
      this.delayHandler.postDelayed(this.dismissRunnable,
          RemoteConfigManager.getInstance().getIntroPaywallTipSeconds() * 1000L);

    }
    setupBackPress();
  }


  /**
   * A free trial is offered only when billing is not already enabled, the paywall flag is on, and
   * the billing manager reports the user eligible; the checks short-circuit in that order.
   */
  public final boolean isFreeTrialOfferAvailable() {
    return !AppPreferences.getInstance().isBillingEnabled()
        && AppConstants.paywallEnabled
        && BillingManager.getInstance()
        .isUserEligibleForFreeTrial2(this.hostActivity);
  }
}
