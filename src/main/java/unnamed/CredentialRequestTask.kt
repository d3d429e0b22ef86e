/*
 * This task starts a credential sign-in request. It creates CredentialHelper's manager if none
 * exists yet, then requires a non-empty API key, which serves as the server client id. It wraps
 * one CredentialRequestOptions for that key in a list and passes it, with both callbacks, to
 * CredentialHelper.requestCredential. An empty key throws IllegalArgumentException before any
 * request is made, although the manager may already have been created.
 */
package unnamed

import android.content.Context

class CredentialRequestTask(
    private val context: Context,
    private val apiKey: String,
    private val filterByAuthorizedAccounts: Boolean,
    private val doOnSuccess: ConsumerCallback,
    private val doOnError: ConsumerCallback
) {
    suspend operator fun invoke() {
        // The manager is only created when it is unset, so later invocations reuse the same
        // instance.
        if (CredentialHelper.credentialManager == null) {
            CredentialHelper.credentialManager = CredentialHelper2(
                context,
                1
            )
        }

        val signInOption = CredentialRequestOptions(apiKey)

        val string = apiKey
        require(string.length > 0) { "serverClientId should not be empty" }

        val bundle =
            CoroutineUtils.createOptionBundle(string, filterByAuthorizedAccounts)

        val bundle1 =
            CoroutineUtils.createOptionBundle(string, filterByAuthorizedAccounts)

        bundle.putBoolean(
            "androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED",
            false
        )
        bundle1.putBoolean(
            "androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED",
            false
        )
        bundle.putInt(
            "androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE",
            500
        )
        bundle1.putInt(
            "androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE",
            500
        )

        require(string.length > 0) { "serverClientId should not be empty" }

        val list = ArrayList<CredentialRequestOptions>()

        list.add(signInOption)


        // The list holds exactly one option, signInOption.
        val credentialRequest = CredentialOptionList(list.toList())

        CredentialHelper.requestCredential(
            context,
            credentialRequest,
            apiKey,
            filterByAuthorizedAccounts,
            doOnSuccess,
            doOnError
        )
    }
}
