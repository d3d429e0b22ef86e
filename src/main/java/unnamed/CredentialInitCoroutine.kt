package unnamed

import android.content.Context

// 初始化credentialManager後送出請求
suspend fun initCredentialManager(ctx: Context) {
    // The manager is created only when none exists yet, so later calls reuse the same instance.
    val current:Any? = GoogleCredentialHelper.credentialManager
    if (current == null) {
        GoogleCredentialHelper.credentialManager = androidx.credentials.CredentialManager.create(ctx)
    }
    val manager = GoogleCredentialHelper.credentialManager!!
    val request = androidx.credentials.ClearCredentialStateRequest()
    // The request is sent on every call, even when the manager already existed.
    manager.clearCredentialState(request);
}

/**
 * The coroutine body ViewUtils.endSessionAndDetach launches on the IO dispatcher when the session
 * ends: it clears the Credential Manager's stored state through [initCredentialManager], so the
 * next sign-in asks the user again. The second argument is the completion R8's lambda class took;
 * the coroutine machinery hands its own, so it is not kept.
 */
class CredentialInitCoroutine(
    private val ctx: Context,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        initCredentialManager(ctx)
    }
}
