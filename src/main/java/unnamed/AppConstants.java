package unnamed;

import java.util.ArrayList;

/**
 * Endpoint URLs and shared app-wide state; URLs are built once when the class loads.
 */
public abstract class AppConstants {
    public static int sessionCounter = 0;
    public static final String baseUrl = ServerConfig.apiBaseUrl;
    public static final String fileServerUrl = ServerConfig.storageBaseUrl + ServerConfig.fileServerPath;
    public static final String cdnUrl = ServerConfig.storageBaseUrl + ServerConfig.cdnPath;
    public static final String previewUrl = ServerConfig.storageBaseUrl + ServerConfig.previewPath;
    /**
     * These depend on ServerConfig being initialised before this class loads.
     */
    public static final String userSignInUrl = baseUrl + "userSignInV6";
    public static final String marketplaceDetailSyncUrl = baseUrl + "marketplaceDetailSync";
    public static final String verifyReceiptUrl = baseUrl + "verifyReceiptV2";
    public static final String checkUserPaymentStatusUrl = baseUrl + "checkUserPaymentStatus";
    public static final String logoutUrl = baseUrl + "doLogout";
    public static final String deleteUserAccountUrl = baseUrl + "deleteUserAccount";
    public static final String uploadFontUrl = baseUrl + "uploadFont";
    public static final String saveDesignUrl = baseUrl + "saveDesign";
    public static final String updateDesignUrl = baseUrl + "updateDesign";
    public static final String getDesignDetailsUrl = baseUrl + "getDesignDetails";
    public static final String copyDesignByIdUrl = baseUrl + "copyDesignById";
    public static final String renameDesignUrl = baseUrl + "renameDesign";
    public static final String removeDesignsUrl = baseUrl + "removeDesigns";
    public static final String convertPageToBookUrl = baseUrl + "convertThePageToBook";
    public static final String moveDesignUrl = baseUrl + "moveDesignV2";
    public static final String removeDesignFolderUrl = baseUrl + "removeDesignFolderV2";
    public static final String getDesignsByFolderIdUrl = baseUrl + "getDesignsByFolderIDV2";
    public static final String getDesignsUrl = baseUrl + "getDesignsV3";
    public static final String uploadImageFileUrl = baseUrl + "uploadImageFile";
    public static final String joinCollaboratorDesignUrl = baseUrl + "joinCollaboratorDesign";
    public static final String acquireDesignLockUrl = baseUrl + "acquireDesignLock";
    public static final String releaseDesignLockUrl = baseUrl + "releaseDesignLock";
    public static final String addAppInstanceIdUrl = baseUrl + "addAppInstanceId";
    /**
     * Set in the static block from stored preferences, so a prefix saved later is not seen until
     * the process restarts.
     */
    public static String resourceBaseUrl;
    public static String fontBaseUrl;
    public static final boolean isSyncActive = true;
    public static final int maxRetryCount = 15;
    public static final int pageSize = 1;
    public static boolean isRetryEnabled = true;
    public static final Integer timeoutMillis = 60000;
    public static final String doLoginForGuestUrl;
    public static final String searchTagBySubCategoryIdUrl;
    public static final String searchCardsUrl;
    public static final String searchCardsByIdUrl;
    public static final String suggestedExtensionsUrl;
    public static final String templateWithCatalogsUrl;
    public static final String templateWithCatalogsV2Url;
    public static final String updateUserPreferencesUrl;
    public static final String addUserPreferencesUrl;
    public static final String jsonDataUrl;
    public static final String jsonDataDeeplinkUrl;
    public static final String imagesByCatalogIdUrl;
    public static final String catalogsByTypeWebpUrl;
    public static final String allFontsByCatalogIdUrl;
    public static final String corruptedFontListUrl;
    public static final String searchTagUrl;
    public static final String searchCatalogUrl;
    public static final String catalogBySubCategoryIdUrl;
    public static final String imagesByCatalogIdV2Url;
    public static final String searchNormalImagesUrl;
    public static final String tagsFromQuestionsUrl;
    public static final String templatesFromTagsUrl;
    public static final String feedbackUrl;
    public static final String widgetVideoUrl;
    public static final String importGuideVideoUrl;

    static {
        // Content endpoints share contentApiBaseUrl; the search-cards and search-tag pairs point
        // at the same endpoints.
        doLoginForGuestUrl = ServerConfig.contentApiBaseUrl + "doLoginForGuest";
        searchTagBySubCategoryIdUrl = ServerConfig.contentApiBaseUrl + "getSearchTagBySubCategoryId";
        searchCardsUrl = ServerConfig.contentApiBaseUrl + "searchCardsBySubCategoryIdV2";
        searchCardsByIdUrl = ServerConfig.contentApiBaseUrl + "searchCardsBySubCategoryIdV2";
        suggestedExtensionsUrl = ServerConfig.contentApiBaseUrl + "getSuggestedExtensionsFromUserInput";
        templateWithCatalogsUrl = ServerConfig.contentApiBaseUrl + "getTemplateWithCatalogsForPlanWiz";
        templateWithCatalogsV2Url = ServerConfig.contentApiBaseUrl + "getTemplateWithCatalogsForPlanWizv2";
        updateUserPreferencesUrl = ServerConfig.contentApiBaseUrl + "updateUserPreferencesInfo";
        addUserPreferencesUrl = ServerConfig.contentApiBaseUrl + "addUserPreferences";
        jsonDataUrl = ServerConfig.contentApiBaseUrl + "getJsonDataV2";
        jsonDataDeeplinkUrl = ServerConfig.contentApiBaseUrl + "getJsonDataForDeeplink";
        imagesByCatalogIdUrl = ServerConfig.contentApiBaseUrl + "getImagesByCatalogId";
        catalogsByTypeWebpUrl = ServerConfig.contentApiBaseUrl + "getCatalogsByTypeInWebp";
        allFontsByCatalogIdUrl = ServerConfig.contentApiBaseUrl + "getAllFontsByCatalogId";
        corruptedFontListUrl = ServerConfig.contentApiBaseUrl + "getCorruptedFontList";
        searchTagUrl = ServerConfig.contentApiBaseUrl + "getSearchTagBySubCategoryId";
        searchCatalogUrl = ServerConfig.contentApiBaseUrl + "searchCatalogBySubCategoryId";
        catalogBySubCategoryIdUrl = ServerConfig.contentApiBaseUrl + "getCatalogBySubCategoryId";
        imagesByCatalogIdV2Url = ServerConfig.contentApiBaseUrl + "getImagesByCatalogIdV2";
        searchNormalImagesUrl = ServerConfig.contentApiBaseUrl + "searchNormalImagesBySubCategoryIdForFlyer";
        tagsFromQuestionsUrl = ServerConfig.contentApiBaseUrl + "getTagsFromQuestionsV2";
        templatesFromTagsUrl = ServerConfig.contentApiBaseUrl + "getTemplatesFromTagsForPlanWiz";
        feedbackUrl = ServerConfig.feedbackBaseUrl + "getFeedbackUrlByApp";
        widgetVideoUrl = ServerConfig.videoBaseUrl + "PlanWiz_Widget_Android.mp4";
        importGuideVideoUrl = ServerConfig.videoBaseUrl + "PlanWiz_Import_Planner_Guide_Android.mp4";

        // An empty prefix leaves both base URLs empty instead of producing bare "resource/" or
        // "fonts/" paths.
        if (AppPreferences.getInstance().getPrefixUrl().isEmpty()) {
            resourceBaseUrl = "";
        } else {
            resourceBaseUrl = AppPreferences.getInstance().getPrefixUrl() + "resource/";
        }

        if (AppPreferences.getInstance().getPrefixUrl().isEmpty()) {
            fontBaseUrl = "";
        } else {
            // For prefix P, fonts resolve under P + "fonts/".
            fontBaseUrl = AppPreferences.getInstance().getPrefixUrl() + "fonts/";
        }

    }

    public static boolean isFirstLaunch = false;
    public static boolean isRefreshing = false;
    public static boolean isWidgetEnabled = false;
    public static final Integer initialCount = 1;
    /**
     * Same value as initialCount, set once at class load.
     */
    public static final Integer currentCount = initialCount;
    public static int pendingCount = 0;
    public static String pendingMessage = "";
    public static final String inviteFriendTag = "invitefriend";
    public static final String productivityBlogUrl = "https://keap.com/small-business-automation-blog/growth/productivity/3-ways-to-improve-productivity-with-planning";
    public static final int firstPageIndex = 1;
    public static final int secondPageIndex = 2;
    public static String lastSearchTerm = "";
    public static String lastSearchTag = "";
    public static final int maxItemCount = 10;
    public static final int minItemCount = 1;
    public static final int maxPreviewCount = 2;
    public static int activeSessionCount = 1;
    public static final boolean isPlannerEnabled = true;
    public static final boolean isAnalyticsEnabled = true;
    public static final boolean isSyncEnabled = true;
    public static boolean isNotificationEnabled = true;
    public static ArrayList pendingDesigns = new ArrayList();
    public static boolean isRestoring = false;
    public static boolean isUploading = false;
    public static boolean isAutoSaveEnabled = true;
    public static boolean isPremiumUser = false;
    public static int retryCounter = 0;
    public static String currentUserTag = "";
    /**
     * Comma-separated plan type names.
     */
    public static final String defaultPlanTypes = "yearly,weekly";
    public static boolean isShowingTour = false;
    public static boolean isDeleting = false;
    /** The installer package and the device's country, set by the application at start; analytics events carry them. */
    public static String installerSource;
    public static String countryCode;
    /** The free-trial offer BottomSheetManager picked for the sheet it opens next (promo type, flag, plan id). */
    public static int offerType;
    /** AI-assistant results wait for a refresh; SearchDialogFragment/TagSearchFragment read and clear it on resume. */
    public static boolean refreshRequested;
    public static boolean offerFlag;
    public static String offerPlanId;
    public static boolean isOfferActive;
    /** In-app product ids queried and acknowledged besides the app's own ones; none unless set. */
    public static ArrayList extraInAppSkus = new ArrayList();
    /** Whether the free-trial path may be offered; off unless set. */
    public static boolean freeTrialFlag;
    /** Where the user came from, shown in the About screen's debug dialog; null until known. */
    public static String userComeFrom;
    /** The Volley request timeout, in ms (the same value as timeoutMillis). */
    public static final Integer requestTimeout = timeoutMillis;

    /*
     * Paywall switches and one-shot flags the paywall copies read, each copy under its own names.
     * Nothing in this tree sets them yet, so they keep Java's defaults: off, 0 seconds, and no
     * override text (the copies then show their own resource text).
     */
    public static boolean showEditorSaveOffer;
    public static boolean showProPlannerOffer;
    public static boolean showHeaderOffer;
    public static boolean isPurchaseVerificationEnabled;
    public static boolean isFreeTrialEnabled;
    public static boolean dismissPaywallOnResume;
    public static boolean isPurchaseFlowEnabled;
    public static boolean isSuccessDialogEnabled;
    public static boolean dismissOnResume;
    public static boolean showOfferOnEditorSave;
    public static boolean showOfferOnProPlanner;
    public static boolean showOfferOnHeader;
    public static boolean isExitOfferEnabled;
    public static boolean extendedPurchasesEnabled;
    public static boolean isFreeTrialSuccessEnabled;
    public static boolean delayedPaywallEnabled;
    public static boolean purchaseSheetPending;
    public static boolean bannerEnabled;
    public static boolean isOfferTimerEnabled;
    public static int offerTimerSeconds;
    public static boolean shouldDismissPaywall;
    public static boolean debugEnabled;
    public static boolean hideCloseButton;
    public static boolean shouldDismissSheet;
    /**
     * The free-trial sheet's close-button switch: the paywall's close switch that
     * AppConfig3.showCloseButton holds for PurchaseBottomSheet, on, so the close shows after
     * delayedSheetSeconds (0: at once).
     */
    public static boolean isDelayedSheetEnabled = true;
    public static boolean isPaywallEnabled;
    public static boolean editorSaveOfferEnabled;
    public static boolean proContentOfferEnabled;
    public static boolean headerOfferEnabled;
    public static boolean isDelayedPurchaseEnabled;
    public static boolean purchaseCompleted;
    public static boolean offerDelayEnabled;
    public static boolean dismissOfferOnResume;
    public static boolean paywallEnabled;
    public static boolean pendingDismiss;
    public static String freeTrialButtonText = "";
    public static String tryFreeButtonText = "";
    public static String tryItFreeText = "";
    public static String trialButtonOverride = "";
    public static int delayedPaywallSeconds;
    public static int delayedSheetSeconds;
    public static int offerDelaySeconds;


    /**
     * The journal JSON by json id, asked with the session token (getJsonDataV2, {@link #jsonDataUrl});
     * declared after the static block that sets jsonDataUrl, so it takes that value.
     */
    public static final String journalWithAuthUrl = jsonDataUrl;


    /** The sort popup's two reminder orders (ApiConstants.SORT_TYPE_DEFAULT, sortByTime). */
    public static final int sortingTypeA = ApiConstants.SORT_TYPE_DEFAULT;
    public static final int sortingTypeB = ApiConstants.sortByTime;
    /** The order written after a manual drag. */
    public static final int DEFAULT_SORTING_TYPE = ApiConstants.SORT_TYPE_DEFAULT;

    /** The sticker catalog tab last shown (set as the catalog pager moves), restored on replace. */
    public static int selectedCatalogId;

    /** The platform id the content requests send: 1, Android (the device info ModeHelper logs). */
    public static final Integer platformCode = 1;

    /** The install referrer string, once the referrer client has reported it. */
    public static String installReferrer;

    /** Title and subtitle of the comparison paywall, taken from the free-trial config before it shows. */
    public static String comparisonTitle;
    public static String comparisonSubtitle;

    /**
     * The platform code the catalogue and search requests send for Android: 1, as the font
     * catalogue query sends it (FontSearchFragment). Both spellings are read.
     */
    public static final int PLATFORM = 1;
    public static final int platform = PLATFORM;

    /** Moving designs into a folder (folder_link_id + design_ids): the moveDesignV2 method. */
    public static final String moveDesignsToFolderUrl = moveDesignUrl;

    /**
     * Where DesignRequests.postJsonRequest sends the page-move body (source_design_id,
     * destination_design_id, index_of_pages); its response listener logs the request as
     * "moveDesign". Neither the app's endpoint list nor the backend stand-in holds that method,
     * so it stays null until set.
     */
    public static String postJsonUrl;

    /**
     * The yearly plan type of the free-trial config (getPlanType), for which the paywall shows
     * its annual banner: "yearly", the cycle name SUBSCRIPTION_CYCLES lists.
     */
    public static final String annualPlanType = "yearly";


    /**
     * The CDS image bucket's prefix, under the name the CDS uploaders read (ApiConstants has the
     * same field). Nothing in the tree gives its value, so it is null until set.
     */
    public static String PREFIX_URL_FOR_CDS;

    /** The CDS resources bucket's prefix (as ApiConstants's field); null until set. */
    public static String IMAGE_BUCKET_CDS_RESOURCE_IMG;


    /**
     * The app-open source recorded when the app was opened through a deferred deep link
     * (DeferredLinkHandler). The tree holds no value for it, nor for any other open source, so it
     * stays null until set.
     */
    public static String OPEN_SOURCE_DEFERRED_LINK;


    /** A page's template JSON by json id with the session token (PagesFromBookBottomDialog): getJsonDataV2, as jsonDataUrl. */
    public static final String fetchJsonByIdUrl = jsonDataUrl;

    /** A template's JSON by json id with the session token (BookPreviewFragment): getJsonDataV2, as jsonDataUrl. */
    public static final String jsonByIdUrl = jsonDataUrl;

    /**
     * The page the preview list's full-screen view opens on, as ApiConstants.PREVIEW_POSITION for
     * the sample list: nothing sets it, so the view starts on its first page (0).
     */
    public static int defaultPosition;
}
