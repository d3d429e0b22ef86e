package unnamed;

import android.content.Context;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The image upload's compression as a coroutine block (DesignRequests.uploadSampleImage runs it
 * with GsonProvider.runBlocking on the IO dispatcher): the image's compressed copy in the cache
 * dir, from Context.compressImage (CompressImage.kt), which never changes the caller's file.
 */
public final class CompressImageBlock implements Function2<CoroutineScope, Continuation<? super File>, Object> {
    public final Context context;
    public final File file;

    /** The third argument is the coroutine's completion, which the block does not keep. */
    public CompressImageBlock(Context context, File file, Continuation<?> completion) {
        this.context = context;
        this.file = file;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super File> continuation) {
        return CompressImageKt.compressImage(context, file, continuation);
    }
}
