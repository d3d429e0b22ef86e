package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognitionModelIdentifier;

/**
 * The handwriting model is there (already downloaded, or its download succeeded): the helper
 * records the language, switches its recognizer to the model and runs onComplete, the waiting
 * recognition (ModelDownloadListener hands both cases here).
 */
public final class CallbackInvoker implements Function1 {
    public final String language;

    public final DigitalInkRecognitionModel inkData;

    public final Function0 onComplete;

    public CallbackInvoker(String language, DigitalInkRecognitionModelIdentifier modelRegistry, DigitalInkRecognitionModel inkData, Function0 onComplete) {
        this.language = language;
        this.inkData = inkData;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke(Object obj) {
        String language = this.language;
        DigitalInkRecognitionModel inkData = this.inkData;
        Function0 onComplete = this.onComplete;

        // The language and initialized flag are set before the recognizer is built. onComplete is
        // optional.
        DigitalInkRecognitionHelper.currentLanguage = language;
        DigitalInkRecognitionHelper.initialized = true;
        DigitalInkRecognitionHelper.initRecognizer(inkData);
        if (onComplete != null) {
            onComplete.invoke();
        }
        return Unit.INSTANCE;
    }
}
