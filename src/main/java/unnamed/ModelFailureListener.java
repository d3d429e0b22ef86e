package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * A model check or download for handwriting recognition failed: the failure goes to onDone, if
 * there is one (as ErrorCallbackHandler does for the recognizer holder). The language and kind are
 * the caller's tags.
 */
public final class ModelFailureListener implements OnFailureListener {
    public final String language;
    public final TextRecognitionCallback onDone;
    public final int kind;

    public ModelFailureListener(String language, TextRecognitionCallback onDone, int kind) {
        this.language = language;
        this.onDone = onDone;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception exception) {
        if (onDone != null) {
            onDone.invoke(exception);
        }
    }
}
