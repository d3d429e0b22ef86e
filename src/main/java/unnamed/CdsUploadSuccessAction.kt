package unnamed

import android.app.Activity

/**
 * The "Retry" answer of the failed-download dialog of CdsImageCacheUploader, under the name its
 * caller gives it: ActivityCheckAction, which sends the untouched copy of the design (cdsMpjl, still
 * holding its original URLs) through the cache upload again once a network is there.
 */
class CdsUploadSuccessAction(
    onDone: ConsumerCallback,
    cdsMpjl: MultiPageJsonList,
    ctx: Activity
) : ActivityCheckAction(onDone, cdsMpjl, ctx)
