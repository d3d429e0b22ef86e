/*
 * Runs one of two actions against a SurveyBottomSheet. Mode 0 decides which offer to show. It
 * first checks that the host activity is alive, then reads the offer flags from remote config, or
 * from a cached paywall composition when AppUtils2.isMetaAdsCampaign() is true. It then either
 * reports done to the listener or shows a scholarship or instant offer, depending on the
 * onboarding answers. Any other mode only calls listener.onDone.
 */
package unnamed;

import android.os.BaseBundle;

public final class StartupAdRunnable implements Runnable {
    public final int mode;
    public final SurveyBottomSheet sheet;

    public StartupAdRunnable(SurveyBottomSheet surveyBottomSheet, int i) {
        this.mode = i;
        this.sheet = surveyBottomSheet;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final int i = this.mode;
        SurveyBottomSheet decodeSourceRectAndDir = this.sheet;
        switch (i) {
            case 0:
                // If the activity is missing, finishing, destroyed or not alive, nothing happens,
                // and onDone is not called either.
                if (decodeSourceRectAndDir.hostActivity != null && !decodeSourceRectAndDir.hostActivity.isFinishing() && !decodeSourceRectAndDir.hostActivity.isDestroyed() && AppUtils2.isContextAlive(decodeSourceRectAndDir.hostActivity)) {
                    try {
                        boolean isOffersAppStartEnabled = RemoteConfigManager.getInstance().isOffersAppStartEnabled();
                        boolean isOffersCommonEnabled = RemoteConfigManager.getInstance().isOffersCommonEnabled();
                        if (AppUtils2.isMetaAdsCampaign()) {
                            String deeplinkUtmCampaign = AppPreferences.getInstance().getDeeplinkUtmCampaign();
                            PaywallConfig cachedComposition = CacheHelper.getNetworkCache().getCachedComposition(deeplinkUtmCampaign);
                            // A cached composition for the deeplink campaign overrides both
                            // remote-config flags; with no cache entry the remote values are kept.
                            if (cachedComposition != null) {
                                isOffersAppStartEnabled = cachedComposition.getIsShowOffersAppStart();
                                isOffersCommonEnabled = cachedComposition.getIsShowOffersCommon();
                            }
                        }
                        // When offers are disabled overall, the flow finishes through onDone
                        // without showing anything.
                        if (!isOffersCommonEnabled) {
                            Callback2 callback22 = decodeSourceRectAndDir.listener;
                            if (callback22 != null) {
                                callback22.onDone();
                                return;
                            }
                            return;
                        }
                        BaseBundle bundle = decodeSourceRectAndDir.surveyArgs;
                        // Opened from app startup with app-start offers enabled, this path shows
                        // no offer and only calls onDone; a null bundle never matches.
                        if ("app_startup".equals(bundle != null ? bundle.getString("is_from") : null) && isOffersAppStartEnabled) {
                            Callback2 callback23 = decodeSourceRectAndDir.listener;
                            if (callback23 != null) {
                                callback23.onDone();
                                return;
                            }
                            return;
                        }
                        BaseBundle bundle2 = decodeSourceRectAndDir.surveyArgs;
                        String string = bundle2 != null ? bundle2.getString("onboarding_json") : null;
                        // Without onboarding JSON, the flow falls through to the instant offer.
                        if (string != null && !string.isEmpty()) {
                            try {
                                UserQuestionnaireRequest userQuestionnaireRequest = GsonProvider.getPlainGson().fromJson(string, UserQuestionnaireRequest.class);
                                String normalizeFontName = FontSearchState.normalizeFontName(userQuestionnaireRequest.getUserRole());
                                // Only a role that, after FontSearchState.normalizeFontName,
                                // equals Student ignoring case and surrounding spaces gets the
                                // scholarship; every other role gets the instant offer.
                                if (normalizeFontName.trim().equalsIgnoreCase("Student")) {
                                    decodeSourceRectAndDir.showScholarship();
                                } else {
                                    decodeSourceRectAndDir.showInstantOffer();
                                }
                                return;
                            } catch (Exception e) {
                                e.getMessage();
                                decodeSourceRectAndDir.showInstantOffer();
                                return;
                            }
                        }
                        decodeSourceRectAndDir.showInstantOffer();
                        return;
                    } catch (Exception e2) {
                        e2.getMessage();
                        e2.printStackTrace();
                        Callback2 callback24 = decodeSourceRectAndDir.listener;
                        if (callback24 != null) {
                            callback24.onDone();
                            return;
                        }
                        return;
                    }
                }
                return;
            default:
                // Any mode other than 0 only signals completion, and with a null listener it does
                // nothing.
                Callback2 callback25 = decodeSourceRectAndDir.listener;
                if (callback25 != null) {
                    callback25.onDone();
                    return;
                }
                return;
        }
    }
}
