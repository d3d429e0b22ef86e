/*
 * Routes an optional Google ID token credential: when present it goes to the success consumer,
 * otherwise the error consumer receives an Exception reading "Invalid user".
 */
package unnamed

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

class CredentialResultCoroutine(
    private val displayName: GoogleIdTokenCredential?,
    private val doOnError: ValueConsumer,
    private val doOnSuccess: ValueConsumer
) {
    operator fun invoke() {
        val cred = displayName
        if (cred != null) {
            doOnSuccess.accept(cred)
        } else {
            doOnError.accept(Exception("Invalid user"))
        }
    }
}
