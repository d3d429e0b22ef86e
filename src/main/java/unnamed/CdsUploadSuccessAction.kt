package unnamed

import android.app.Activity

/**
 * The "Retry" answer of the failed-download dialog of CdsImageCacheUploader: the untouched copy
 * of the design (cdsMpjl, still holding its original URLs) goes through the cache upload again
 * (PlannerDesignUtils.cloneAndProcess), and onDone gets its result as before.
 */
class CdsUploadSuccessAction(
    private val onDone: ConsumerCallback,
    private val cdsMpjl: MultiPageJsonList,
    private val ctx: Activity
) : Function0<Unit> {
    override fun invoke() {
        PlannerDesignUtils.cloneAndProcess(onDone, cdsMpjl, ctx)
    }
}
