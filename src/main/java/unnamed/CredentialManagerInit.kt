package unnamed

import android.content.Context

suspend fun Context.initCredentialManager() {
    // Created once on the first call and reused after that. Every call executes a new
    // CredentialRequest.
    if (CredentialHelper.credentialManager == null) {
        CredentialHelper.credentialManager = CredentialHelper2(this, 1)
    }
    CredentialHelper.credentialManager!!.execute(CredentialRequest())
}
