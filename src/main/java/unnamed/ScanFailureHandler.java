package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * The document scanner could not be started (not available on the device, say): the failure is
 * logged and the page stays as it is. Kind 16 is the only kind constructed.
 */
public final class ScanFailureHandler implements OnFailureListener {
    public final int kind;

    public ScanFailureHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
    }
}
