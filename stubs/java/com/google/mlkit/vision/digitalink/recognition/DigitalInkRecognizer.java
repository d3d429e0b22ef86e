package com.google.mlkit.vision.digitalink.recognition;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.digitalink.common.RecognitionCandidate;
import com.google.mlkit.vision.digitalink.common.RecognitionResult;

import java.io.Closeable;
import java.util.Collections;

/**
 * Stand-in for ML Kit digital ink's recognizer (the library isn't served by the registry). The
 * handwriting model can't be had here, so recognition completes at once with no candidates; a
 * closed recognizer fails its tasks.
 */
public final class DigitalInkRecognizer implements Closeable {
    private final DigitalInkRecognizerOptions options;
    private volatile boolean closed;

    DigitalInkRecognizer(DigitalInkRecognizerOptions options) {
        this.options = options;
    }

    public Task<RecognitionResult> recognize(Ink ink) {
        if (closed) {
            return Tasks.forException(new MlKitException("Recognizer is closed", MlKitException.UNAVAILABLE));
        }
        return Tasks.forResult(new RecognitionResult(Collections.<RecognitionCandidate>emptyList()));
    }

    @Override
    public void close() {
        closed = true;
    }
}
