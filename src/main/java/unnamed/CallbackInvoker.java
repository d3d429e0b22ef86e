package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CallbackInvoker implements Function1 {
    public final String language;

    public final InkData inkData;

    public final Function0 onComplete;

    public CallbackInvoker(String language, ModelRegistry modelRegistry, InkData inkData, Function0 onComplete) {
        this.language = language;
        this.inkData = inkData;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke(Object obj) {
        String language = this.language;
        InkData inkData = this.inkData;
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
