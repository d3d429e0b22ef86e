/*
 * Receives PixelCopy completion; kind selects a branch, but both branches only read
 * WindowPixelCopier.DEFAULT_FLAGS into a local.
 */
package unnamed;

import android.view.PixelCopy;

import androidx.annotation.RequiresApi;

@RequiresApi(26)
public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final int kind;

    public PixelCopyListener(final int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final void onPixelCopyFinished(final int copyResult) {
        // The copy result itself is not inspected.
        switch (this.kind) {
            // Kind 0 and every other kind run the same statement, so kind makes no difference to
            // the outcome.
            case 0: {
                int flags = WindowPixelCopier.DEFAULT_FLAGS;
                break;
            }
            default: {
                int flags = WindowPixelCopier.DEFAULT_FLAGS;
                break;
            }
        }
    }
}
