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
