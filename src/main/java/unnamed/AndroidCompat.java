/*
 * Static wrappers that pass platform calls straight through: they give an AudioTrack builder a
 * context, open a device-specific Context, and build credential requests and options. Each method
 * only forwards its arguments to one platform constructor or builder call and returns that result,
 * if any. The three stub methods do nothing.
 */
package unnamed;

import android.content.Context;
import android.credentials.ClearCredentialStateRequest;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialRequest;
import android.media.AudioTrack;
import android.os.Bundle;

/**
 * Holds only static members, so callers use it without creating an instance.
 */
abstract public class AndroidCompat {

    public static void stubC() { }

    public static void setAudioContext(AudioTrack.Builder builder, Context context) {
        builder.setContext(context);
    }

    public static void stubD() { }

    public static Context createDeviceContext(int deviceId, Context context) {
        return context.createDeviceContext(deviceId);
    }

    public static void addCredentialOption(GetCredentialRequest.Builder builder, CredentialOption creOption) {
        builder.addCredentialOption(creOption);
    }

    public static ClearCredentialStateRequest newClearCredentialRequest(Bundle launchOpts) {
        return new ClearCredentialStateRequest(launchOpts);
    }

    public static CredentialOption.Builder newGoogleIdOption(Bundle credentialData,
                                                             Bundle extras) {
        // The option's type is a fixed credential-type string, and the two bundles are passed
        // unchanged as its request data and extras.
        return new CredentialOption.Builder(
            "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL",
            credentialData,
            extras);
    }

    public static GetCredentialRequest.Builder newGetCredentialRequestBuilder(Bundle launchOpts) {
        return new GetCredentialRequest.Builder(launchOpts);
    }

    /**
     * Returns the builder that the platform setter returns, so the call can sit inside a builder
     * chain.
     */
    public static CredentialOption.Builder setSystemProviderRequired(CredentialOption.Builder builder) {
        return builder.setIsSystemProviderRequired(true);
    }

    public static void stubT() { }

}
