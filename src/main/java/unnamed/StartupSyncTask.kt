package unnamed

/**
 * The coroutine body the app's start step (TaggedRunnable kind 9) launches on the main scope when
 * PlannerHost.isSyncEnabled is on: it loads the device's public IPv4 and IPv6 addresses into
 * ModeHelper on the IO dispatcher through [PublicIpLoader], so that error reports can carry them
 * while public IP logging is enabled. The argument is the completion R8's lambda class took; the
 * coroutine machinery hands its own, so it is not kept.
 */
class StartupSyncTask(
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        PublicIpLoader().loadResources()
    }
}
