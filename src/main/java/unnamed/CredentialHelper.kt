package unnamed

import android.content.Context
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CredentialHelper {

    /**
     * Must be assigned by startSignIn first. Otherwise reading it throws, and the catch below
     * reports that through onError.
     */
    lateinit var credentialManager: CredentialManager

    suspend fun requestCredential(
        context: Context,
        googleIdOption: GetCredentialRequest,
        filterByAuthorizedAccounts: String,
        autoSelectEnabled: Boolean,
        onSuccess: ConsumerCallback,
        onError: ConsumerCallback
    ) {
        try {
            val result = credentialManager.getCredential(context, googleIdOption)
            val credential = result.credential
            // Only a custom credential of the Google ID token type is accepted. Any other type, or
            // a parse failure, ends in onError(null).
            val googleIdTokenCredential = if (credential is CustomCredential && credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                try {
                    GoogleIdTokenCredential.createFrom(credential.data)
                } catch (e: GoogleIdTokenParsingException) {
                    null
                }
            } else null
            // Both callbacks run on the main dispatcher, never on the IO thread doing the request.
            withContext(Dispatchers.Main) {
                if (googleIdTokenCredential == null) onError.accept(null) else onSuccess.accept(googleIdTokenCredential)
            }
        } catch (e: Exception) {
            // The retry passes false, so a second NoCredentialException goes to onError instead of
            // retrying again.
            if (e is NoCredentialException && autoSelectEnabled) {
                // Nothing stored for this request: retry once with the flag turned off
                signIn(context, filterByAuthorizedAccounts, false, onSuccess, onError)
            } else {
                e.printStackTrace()
                withContext(Dispatchers.Main) { onError.accept(e) }
            }
        }
    }

    /**
     * autoSelectEnabled is passed to setFilterByAuthorizedAccounts, and apiKey is used as the
     * server client id.
     */
    fun signIn(
        context: Context,
        apiKey: String,
        autoSelectEnabled: Boolean,
        doOnSuccess: ConsumerCallback,
        doOnError: ConsumerCallback
    ) {
        // Each call starts its own scope, so the caller cannot cancel the request.
        CoroutineScope(Dispatchers.IO).launch {
            val googleIdOption = GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(autoSelectEnabled)
                .setServerClientId(apiKey)
                .build()
            val getCredentialRequest = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()
            requestCredential(context, getCredentialRequest, apiKey, autoSelectEnabled, doOnSuccess, doOnError)
        }
    }

    @JvmStatic
    fun startSignIn(context: Context, callback: CredentialCallback) {
        try {
            // The manager is set before startSignIn returns, so a signIn right after it finds it;
            // a failure to create it reaches this catch.
            credentialManager = CredentialManager.create(context)
        } catch (e: Throwable) {
            e.printStackTrace()
            callback.onError()
        }
    }

    /**
     * The credential step before a Google account's sign-out (AccountDialogHandler kind 4): the
     * credential state the Credential Manager keeps for the app is cleared, then, on the main
     * thread, the listener's onSignOut runs the account action (a failed clearing is printed and
     * the sign-out still goes on).
     */
    @JvmStatic
    fun requestCredential(context: Context, listener: ActionListener2) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                CredentialManager.create(context).clearCredentialState(ClearCredentialStateRequest())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            withContext(Dispatchers.Main) { listener.onSignOut() }
        }
    }
}
