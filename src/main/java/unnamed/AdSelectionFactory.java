/*
 * Static helpers that hand out fresh Android ad services builders and fixed values, which callers
 * finish and use to join custom audiences and run ad selection; the noopHook methods do nothing.
 */
package unnamed;

import android.adservices.common.AdData;
import android.adservices.common.AdSelectionSignals;
import android.adservices.common.AdTechIdentifier;
import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.TrustedBiddingData;

public abstract class AdSelectionFactory {
    public static void noopHookB() {

    }

    public static void noopHookC() {

    }

    public static void noopHookD() {

    }

    public static AdData.Builder newAdDataBuilder() {
        return new AdData.Builder();
    }

    /**
     * Sets metadata marking the ad as not real and returns the builder, so calls can be chained.
     */
    public static AdData.Builder withFakeMetadata(AdData.Builder builder) {
        return builder.setMetadata("{'isRealAd': false}");
    }

    /**
     * An empty JSON object, meaning no selection signals are passed.
     */
    public static AdSelectionSignals emptyAdSelectionSignals() {
        return AdSelectionSignals.fromString("{}");
    }

    /**
     * Builds the identifier from a fixed domain string on every call.
     */
    public static AdTechIdentifier facebookAdTechIdentifier() {
        return AdTechIdentifier.fromString("facebook.com");
    }

    public static CustomAudience.Builder newCustomAudienceBuilder() {
        return new CustomAudience.Builder();
    }

    public static JoinCustomAudienceRequest.Builder newJoinCustomAudienceRequestBuilder() {
        return new JoinCustomAudienceRequest.Builder();
    }

    public static TrustedBiddingData.Builder newTrustedBiddingDataBuilder() {
        return new TrustedBiddingData.Builder();
    }

    public static void noopHookW() {

    }
}
