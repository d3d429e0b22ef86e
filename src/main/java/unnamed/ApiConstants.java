package unnamed;

import java.util.ArrayList;

/**
 * Holds endpoint URLs built once at class initialization, plus app-wide mutable state; the
 * run-time offer and paywall switches are AppConfig3's, read through this name too.
 */
public abstract class ApiConstants extends AppConfig3 {
    /**
     * Primitive and String fields set from literals are compile-time constants that callers
     * inline, so changing one needs its callers recompiled.
     */
    public static final boolean ENABLE_ANALYTICS = true;
    public static final boolean ENABLE_CACHE = true;
    public static final boolean ENABLE_LOGGING = true;

    /**
     * This is read once when the class loads, so later changes to ServerConfig.baseUrl do not
     * reach the URLs below. BASE_URL must stay declared above them, because a simple-name forward
     * reference in an initializer does not compile.
     */
    public static final String BASE_URL = ServerConfig.baseUrl;
    public static final String IMAGE_BASE_URL = StringHelper.newBuilder(ServerConfig.storageBaseUrl).append(ServerConfig.imagePath).toString();
    public static final String THUMBNAIL_BASE_URL = StringHelper.newBuilder(ServerConfig.storageBaseUrl).append(ServerConfig.thumbnailPath).toString();
    public static final String PREVIEW_BASE_URL = StringHelper.newBuilder(ServerConfig.storageBaseUrl).append(ServerConfig.previewPath).toString();
    public static final String USER_SIGN_IN_URL = StringHelper.concat(BASE_URL, "userSignInV6");
    public static final String MARKETPLACE_DETAIL_SYNC_URL = StringHelper.concat(BASE_URL, "marketplaceDetailSync");
    public static final String VERIFY_RECEIPT_URL = StringHelper.concat(BASE_URL, "verifyReceiptV2");
    public static final String CHECK_PAYMENT_STATUS_URL = StringHelper.concat(BASE_URL, "checkUserPaymentStatus");
    public static final String LOGOUT_URL = StringHelper.concat(BASE_URL, "doLogout");
    public static final String DELETE_ACCOUNT_URL = StringHelper.concat(BASE_URL, "deleteUserAccount");
    public static final String UPLOAD_FONT_URL = StringHelper.concat(BASE_URL, "uploadFont");
    public static final String SAVE_DESIGN_URL = StringHelper.concat(BASE_URL, "saveDesign");
    public static final String UPDATE_DESIGN_URL = StringHelper.concat(BASE_URL, "updateDesign");
    public static final String GET_DESIGN_DETAILS_URL = StringHelper.concat(BASE_URL, "getDesignDetails");
    public static final String COPY_DESIGN_URL = StringHelper.concat(BASE_URL, "copyDesignById");
    public static final String RENAME_DESIGN_URL = StringHelper.concat(BASE_URL, "renameDesign");
    public static final String REMOVE_DESIGNS_URL = StringHelper.concat(BASE_URL, "removeDesigns");
    public static final String CONVERT_PAGE_TO_BOOK_URL = StringHelper.concat(BASE_URL, "convertThePageToBook");
    public static final String MOVE_DESIGN_URL = StringHelper.concat(BASE_URL, "moveDesignV2");
    public static final String REMOVE_FOLDER_URL = StringHelper.concat(BASE_URL, "removeDesignFolderV2");
    public static final String GET_DESIGNS_BY_FOLDER_URL = StringHelper.concat(BASE_URL, "getDesignsByFolderIDV2");
    public static final String GET_DESIGNS_URL = StringHelper.concat(BASE_URL, "getDesignsV3");
    public static final String UPLOAD_IMAGE_URL = StringHelper.concat(BASE_URL, "uploadImageFile");
    public static final String JOIN_COLLABORATOR_URL = StringHelper.concat(BASE_URL, "joinCollaboratorDesign");
    public static final String ACQUIRE_DESIGN_LOCK_URL = StringHelper.concat(BASE_URL, "acquireDesignLock");
    public static final String RELEASE_DESIGN_LOCK_URL = StringHelper.concat(BASE_URL, "releaseDesignLock");
    public static final String ADD_APP_INSTANCE_ID_URL = StringHelper.concat(BASE_URL, "addAppInstanceId");

    /**
     * Loading this class calls AppPreferences.getInstance(), so the store must be usable by then.
     * With an empty prefix the URL is "" rather than "resource/". Both of these fields stay
     * reassignable.
     */
    public static String RESOURCE_BASE_URL = AppPreferences.getInstance().getPrefixUrl().isEmpty() ? "" : (AppPreferences.getInstance().getPrefixUrl() + "resource/");
    public static String FONT_BASE_URL = AppPreferences.getInstance().getPrefixUrl().isEmpty() ? "" : (AppPreferences.getInstance().getPrefixUrl() + "fonts/");
    public static final boolean FEATURE_ENABLED = true;
    public static final int MAX_ITEMS = 15;
    public static final int MIN_COUNT = 1;
    public static boolean SHOW_TUTORIAL = true;
    /**
     * 60000 ms is 60 s. As a boxed Integer it is not inlined into callers.
     */
    public static final Integer TIMEOUT_MS = 60000;

    /**
     * These are built from ServerConfig.endpointUrl, not from BASE_URL.
     */
    public static final String LOGIN_GUEST_URL = StringHelper.concat(ServerConfig.endpointUrl, "doLoginForGuest");
    public static final String SEARCH_TAG_BY_SUBCATEGORY_URL = StringHelper.concat(ServerConfig.endpointUrl, "getSearchTagBySubCategoryId");
    public static final String SEARCH_CARDS_URL = StringHelper.concat(ServerConfig.endpointUrl, "searchCardsBySubCategoryIdV2");
    public static final String SEARCH_CARDS_V2_URL = StringHelper.concat(ServerConfig.endpointUrl, "searchCardsBySubCategoryIdV2");
    public static final String SUGGESTED_EXTENSIONS_URL = StringHelper.concat(ServerConfig.endpointUrl, "getSuggestedExtensionsFromUserInput");
    public static final String TEMPLATES_WITH_CATALOGS_URL = StringHelper.concat(ServerConfig.endpointUrl, "getTemplateWithCatalogsForPlanWiz");
    public static final String TEMPLATES_WITH_CATALOGS_V3_URL = StringHelper.concat(ServerConfig.endpointUrl, "getTemplateWithCatalogsForPlanWizv3");
    public static final String UPDATE_PREFERENCES_URL = StringHelper.concat(ServerConfig.endpointUrl, "updateUserPreferencesInfo");
    public static final String ADD_PREFERENCES_URL = StringHelper.concat(ServerConfig.endpointUrl, "addUserPreferences");
    public static final String JSON_DATA_V2_URL = StringHelper.concat(ServerConfig.endpointUrl, "getJsonDataV2");
    /** The journal JSON by json id with the session token (JournalEditorLauncher): getJsonDataV2, as JSON_DATA_V2_URL. */
    public static final String JOURNAL_REQUEST_URL = JSON_DATA_V2_URL;
    public static final String JSON_DATA_DEEPLINK_URL = StringHelper.concat(ServerConfig.endpointUrl, "getJsonDataForDeeplink");
    public static final String IMAGES_BY_CATALOG_URL = StringHelper.concat(ServerConfig.endpointUrl, "getImagesByCatalogId");
    public static final String CATALOGS_WEBP_URL = StringHelper.concat(ServerConfig.endpointUrl, "getCatalogsByTypeInWebp");
    public static final String ALL_FONTS_URL = StringHelper.concat(ServerConfig.endpointUrl, "getAllFontsByCatalogId");
    public static final String CORRUPTED_FONTS_URL = StringHelper.concat(ServerConfig.endpointUrl, "getCorruptedFontList");
    public static final String SEARCH_TAG_SUBCATEGORY_ALT_URL = StringHelper.concat(ServerConfig.endpointUrl, "getSearchTagBySubCategoryId");
    public static final String SEARCH_CATALOG_URL = StringHelper.concat(ServerConfig.endpointUrl, "searchCatalogBySubCategoryId");
    public static final String CATALOG_BY_SUBCATEGORY_URL = StringHelper.concat(ServerConfig.endpointUrl, "getCatalogBySubCategoryId");
    public static final String IMAGES_BY_CATALOG_V2_URL = StringHelper.concat(ServerConfig.endpointUrl, "getImagesByCatalogIdV2");
    public static final String NORMAL_IMAGES_FLYER_URL = StringHelper.concat(ServerConfig.endpointUrl, "searchNormalImagesBySubCategoryIdForFlyer");
    public static final String TAGS_FROM_QUESTIONS_URL = StringHelper.concat(ServerConfig.endpointUrl, "getTagsFromQuestionsV2");
    public static final String TEMPLATES_FROM_TAGS_URL = StringHelper.concat(ServerConfig.endpointUrl, "getTemplatesFromTagsForPlanWiz");

    /**
     * These use their own base URLs for feedback and videos.
     */
    public static final String FEEDBACK_URL = StringHelper.append(ServerConfig.feedbackBaseUrl, "getFeedbackUrlByApp", new StringBuilder());
    public static final String WIDGET_VIDEO_URL = StringHelper.append(ServerConfig.videoBaseUrl, "PlanWiz_Widget_Android.mp4", new StringBuilder());
    public static final String IMPORT_GUIDE_VIDEO_URL = StringHelper.append(ServerConfig.videoBaseUrl, "PlanWiz_Import_Planner_Guide_Android.mp4", new StringBuilder());

    public static boolean isLoading = false;
    public static boolean isSyncing = false;
    public static boolean isPaused = false;
    public static final Integer DEFAULT_ITEM_COUNT = 1;
    /**
     * This holds the same Integer object as DEFAULT_ITEM_COUNT and must stay declared after it.
     */
    public static final Integer DEFAULT_ITEM_COUNT_ALT = DEFAULT_ITEM_COUNT;
    public static int retryCount = 0;
    public static String pendingDesignId = "";

    public static final String INVITE_FRIEND_TYPE = "invitefriend";
    public static final String PRODUCTIVITY_ARTICLE_URL = "https://keap.com/small-business-automation-blog/growth/productivity/3-ways-to-improve-productivity-with-planning";
    public static final int DEFAULT_TAB = 1;
    public static final int FALLBACK_TAB = 2;
    public static String lastSyncToken = "";
    public static String lastFolderId = "";
    public static final int RETRY_LIMIT = 10;
    public static int pendingRequestCount = 0;
    public static final int VERSION_ONE = 1;
    public static final int VERSION_TWO = 2;
    /**
     * Starts as VERSION_ONE (1).
     */
    public static int displayMode = VERSION_ONE;
    public static boolean showOnboarding = true;
    public static ArrayList recentSearches = new ArrayList();
    public static boolean isSearchActive = false;
    public static boolean isEditMode = false;
    public static boolean isNetworkReady = true;
    public static boolean isPendingLogout = false;

    public static int selectedTab = 0;
    public static String searchQuery = "";
    /**
     * A comma-separated list with no spaces. Splitting on "," gives "yearly" and "weekly".
     */
    public static final String SUBSCRIPTION_CYCLES = "yearly,weekly";

    public static boolean isPrefetching = false;
    public static boolean isSyncDisabled = false;
    /**
     * Free users' reminder allowance. The code gives no value of its own for it; it is the free
     * allowance the app's other free limits use: three, as free users get three designs
     * (AppUtils2.shouldShowPrompt).
     */
    public static int REMINDER_LIMIT = 3;
    /** The "orientation" extra the editor screens are opened with: 1, portrait, as the main screen passes. */
    public static final int ORIENTATION = 1;
    /**
     * Session flags of the main screen and onboarding, set and cleared by the screens that read them.
     * showCrossDevicePromotion is the home's once-a-run gate for the cross-device promotion: it
     * starts set with the process (nothing else sets it) and the home clears it when it schedules
     * the promotion, whose own rule (remote config, a design, not shown before) decides the rest.
     */
    /*
     * isOfferFlowStarted: off when a run starts. The start's offer check
     * (showOffersOrStartup) sets it on its first pass with the start-up offers on and shows nothing
     * then: that pass follows the start's own offer or paywall (DeferredAction kind 2), so a
     * student's start offer, whose close comes back to the check, is not offered twice in a run.
     */
    public static boolean SELECT_TOOLTIP_SHOWN, selectTemplatesOnResume, showCrossDevicePromotion = true, isOfferFlowStarted, aiResultReady, comparisonConfigEnabled;
    /** The paywall account's state, copied from SessionManager before the comparison paywall opens. */
    public static boolean isPaywallAccountLoggedIn, paywallAccountPlan;
    public static String paywallAccountDetails;
    /** Offer types already applied to this user (e.g. INVITE_FRIEND_TYPE). */
    public static ArrayList<String> appliedOffers = new ArrayList<>();

    /*
     * Paywall switches the paywall copies read, each copy under its own names. Nothing in this
     * tree sets them yet, so they keep Java's defaults: off, 0 seconds, and no override text (the
     * copies then show their own resource text).
     */
    public static String freeTrialText = "";
    public static String trialButtonText = "";
    public static boolean verifyPurchaseEnabled;
    public static boolean freeTrialReminderEnabled;
    public static boolean HIDE_PLAN_LABEL;
    public static boolean showCloseIcon;
    public static boolean closeIconConfigEnabled;
    public static boolean VERIFY_TRANSACTION_IDS;
    public static boolean SHOW_TRIAL_SUCCESS_DIALOG;
    public static boolean isPaywallEnabled;
    public static boolean editorSaveOfferFlag;
    public static boolean editorHeaderOfferFlag;
    public static boolean headerOfferFlag;
    /**
     * This build shows its intro (onboarding) flow, so a paywall closed after a tried buy of the
     * yearly plan asks the purchase survey first (PurchaseFragment.dismissAndProceed).
     */
    public static boolean SHOW_INTRO_FLOW = true;
    /**
     * The onboarding's yearly-trial switch (isPurchaseEnabled, set with it by
     * PW_OnBoardingQuestionActivity.showPaywallFlow) under the name PurchaseFragment.showPurchaseDialog
     * reads: a yearly trial bought there opens the pre-trial success sheet.
     */
    public static boolean showFreeTrialFlow;
    public static boolean isTutorialEnabled;
    public static boolean isPurchaseEnabled;
    public static int closeIconDelaySeconds;
    public static int tutorialDelaySeconds;


    /** The guest login the template preview asks for its session token (doLoginForGuest). */
    public static final String templateRequestUrl = LOGIN_GUEST_URL;
    /** A template's page data by json id, for the preview (getJsonDataV2). */
    public static final String previewTemplateUrl = JSON_DATA_V2_URL;
    /** A template's page data by json id, for opening it to edit (getJsonDataV2). */
    public static final String editTemplateUrl = JSON_DATA_V2_URL;

    /** The page orientation the editor is opened with, as the journal loader passes it (AppConstants.pageSize). */
    public static final int DEFAULT_ORIENTATION = AppConstants.pageSize;
    public static final int defaultOrientation = DEFAULT_ORIENTATION;

    /** Set when the template screen has opened the editor. */
    public static boolean editorLaunchFlag;


    /*
     * The calendar's reminder order, stored under app_reminder_sorting_type: the manual order the
     * user drags into (the default, first in the sort popup) or by time.
     */
    public static final int SORT_TYPE_DEFAULT = 0;
    public static final int sortByTime = 1;
    /** The order written after a manual drag. */
    public static final int REMINDER_SORTING_TYPE = SORT_TYPE_DEFAULT;
    /** The order until the user picks one. */
    public static final int DEFAULT_REMINDER_SORTING_TYPE = SORT_TYPE_DEFAULT;


    /**
     * The onboarding screen's phases after its first question (PW_OnBoardingQuestionActivity's
     * INITIAL_PHASE is 0): the trust/question phase and the paywall flow. Markers only, compared
     * by the activity when it redraws after a rotation.
     */
    public static final int questionPhase = 1;
    public static final int paywallPhase = 2;

    /** The comparison paywall's two plans, copied from the onboarding config before it shows. */
    public static String comparisonPrimaryPlan;
    public static String comparisonSecondaryPlan;

    /**
     * The platform code the catalogue and search requests send for Android: 1, as the font
     * catalogue query sends it (FontSearchFragment). Both spellings are read.
     */
    public static final int PLATFORM = 1;
    public static final int platform = PLATFORM;

    /**
     * The product ids of the marketplace item the user is buying, kept while the purchase runs,
     * so that the purchase that comes back is matched to it; null until a purchase starts.
     */
    public static java.util.ArrayList<String> pendingProductIds;

    /*
     * Raised when the AI assistant's state changes while a screen is away; the screen that reads
     * one clears it on resume and refreshes its AI views (the template list hides the assistant,
     * the search tab and the AI result sheet drop their loading views). Nothing in the present
     * tree raises them.
     */
    public static boolean aiStateChanged;
    public static boolean isPendingRefresh;
    public static boolean pendingRefresh;

    /**
     * The marketplace's product ids, which the detail screen matches a returned purchase's ids
     * (PurchaseInfo.getOrderIds: its products) against before it marks the template bought: the
     * same list as pendingProductIds, set beside it where the marketplace config is read.
     */
    public static ArrayList<String> marketplaceOrderIds;


    /** The constants' shared holder that the colour picker's preset step (mode 6) checks is present. */
    public static final Object shared = new Object();

    /**
     * The bucket the library upload points template resources at (a plain name is appended; its
     * "resource" part becomes "original" or "webp_original" for those copies): the resource base
     * URL above.
     */
    public static String IMAGE_BUCKET = RESOURCE_BASE_URL;
    /**
     * Where images the user uploaded are served from: the preview base URL, which the upload
     * callbacks (UploadCallback) put before each returned file name.
     */
    public static final String USER_IMAGE_BUCKET = PREVIEW_BASE_URL;

    /**
     * The app's tag, which the main screen reads at start-up into a local it doesn't use; nothing
     * here sets it.
     */
    public static String appTag;

    /**
     * The page the sample list's full-screen preview opens on. Nothing sets it, so the preview
     * starts on its first page (the preview reads 0 as the first page).
     */
    public static int PREVIEW_POSITION;

    /**
     * The weekly plan type of the free-trial config (getPlanType): the paywalls show their weekly
     * row for it and the one-time row otherwise. "weekly" is the plan id the sheets match
     * (SUBSCRIPTION_CYCLES, PurchaseBottomSheet's plan switch).
     */
    public static final String WEEKLY_PLAN_TYPE = "weekly";

    /** WEEKLY_PLAN_TYPE under the name PurchaseFragment checks the same weekly-row case by. */
    public static final String SUBSCRIPTION_PLAN_TYPE = WEEKLY_PLAN_TYPE;


    /** Set when the editor opens a new card (custom design, fresh card or PDF import). */
    public static boolean isNewCardFlow;


    /**
     * Prefix of the files stored in the CDS image bucket (the design's uploaded originals). Nothing
     * in the tree gives its value, so it is null until set.
     */
    public static String PREFIX_URL_FOR_CDS;

    /** Prefix of the files in the CDS resources bucket; nothing in the tree gives it: null until set. */
    public static String IMAGE_BUCKET_CDS_RESOURCE_IMG;


    /** A page's template JSON by json id with the session token (PagesFromBookDialog): getJsonDataV2, as JSON_DATA_V2_URL. */
    public static final String GET_JSON_BY_ID_URL = JSON_DATA_V2_URL;
    /** A template's detail (its JSON) by json id with the session token (CollectionsFragment): getJsonDataV2, as JSON_DATA_V2_URL. */
    public static final String TEMPLATE_DETAIL_URL = JSON_DATA_V2_URL;


    /**
     * The home list's more-menu tooltip is shown only when this is 1
     * (MyDesignPlannerAdapter.showTooltip). Nothing in the tree sets it, so it stays 0.
     */
    public static int TOOLTIP_MODE;

    /*
     * The editor close flow's comparison paywall offer (NotificationHandler.showComparisonPaywall):
     * whether an offer is running and its title and description, written before the paywall
     * shows.
     */
    public static boolean isOfferActive;
    public static String offerTitle;
    public static String offerDescription;


    /**
     * Whether the template lists page through the server themselves, so their parent need not
     * load the next page (DesignListFragment); no configuration sets it yet, so it is false.
     */
    public static boolean PAGINATION_ENABLED;
}
