/*
 * Callback whose zzb calls get() on the value returned by the task's zza() and discards the
 * result.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_document_scanner.zzuc;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzug;

public final class BlockingResultCallback extends zzug {
    @Override
    public final void zzb(zzuc task) {
        task.zza().get();
    }
}
