package unnamed;

import kotlin.Unit;

public final class CallbackInvoker implements Callback4 {
    public final String language;

    public final InkData inkData;

    public final Action3 onComplete;

    public CallbackInvoker(String language, ModelRegistry modelRegistry, InkData inkData, Action3 onComplete) {
        this.language = language;
        this.inkData = inkData;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke(Object obj) {
        String language = this.language;
        InkData inkData = this.inkData;
        Action3 onComplete = this.onComplete;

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
