/*
 * Static wrappers around the Android credentials API. They create a get-credential request builder
 * and credential options from bundles, add an option to a builder, and create a
 * clear-credential-state request. The before* methods have empty bodies and do nothing when
 * called.
 */
package unnamed;

import android.credentials.ClearCredentialStateRequest;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialRequest;
import android.os.Bundle;

public abstract class CredentialRequestHelper {
    public static void beforeAddOption() {
    }

    public static void beforeClear() {
    }

    public static GetCredentialRequest.Builder createGetRequestBuilder(Bundle bundle) {
        return new GetCredentialRequest.Builder(bundle);
    }

    /**
     * The type and both bundles are passed to the platform builder unchanged and in this order.
     */
    public static CredentialOption.Builder createCredentialOption(String type, Bundle requestData, Bundle candidateQueryData) {
        return new CredentialOption.Builder(type, requestData, candidateQueryData);
    }

    public static void beforeBuild() {
    }

    public static void addOption(GetCredentialRequest.Builder builder, CredentialOption option) {
        builder.addCredentialOption(option);
    }

    public static ClearCredentialStateRequest createClearRequest(Bundle bundle) {
        return new ClearCredentialStateRequest(bundle);
    }
}
