/*
 * Callback for when a handwriting recognition model is ready to use. It records the model's
 * language tag as ready in the shared DigitalInkRecognizerHolder state. It then closes any
 * recognizer already held there and replaces it with a new ML Kit client built from this model.
 * Last, it runs the optional follow-up action.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognition;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognitionModelIdentifier;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognizer;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognizerOptions;

final public class InkRecognizerInitializer implements Function1 {

    public final String modelTag;
    public final DigitalInkRecognitionModelIdentifier modelIdentifier;
    public final DigitalInkRecognitionModel recognitionModel;
    public final Function0 onReadyCallback;


    public InkRecognizerInitializer(String modelTag, DigitalInkRecognitionModelIdentifier modelIdentifier, DigitalInkRecognitionModel recognitionModel, Function0 action) {
        this.modelTag = modelTag;
        this.modelIdentifier = modelIdentifier;
        this.recognitionModel = recognitionModel;
        this.onReadyCallback = action;
    }

    @Override
    public final Object invoke(Object obj) {
        String tag = this.modelTag;
        this.modelIdentifier.providesScores();
        DigitalInkRecognizerHolder.readyLanguageTag = tag;
        DigitalInkRecognizerHolder.modelReady = true;
        DigitalInkRecognizer digitalInkRecognizer = DigitalInkRecognizerHolder.recognizer;
        DigitalInkRecognizer previousRecognizer = DigitalInkRecognizerHolder.recognizer;
        // The previous client is closed before it is replaced, so the holder keeps just one open
        // recognizer.
        if (previousRecognizer != null) {
            previousRecognizer.close();
        }
        // The new client and readyLanguageTag both come from this callback's own arguments.
        DigitalInkRecognizerHolder.recognizer = DigitalInkRecognition.getClient(DigitalInkRecognizerOptions.builder(this.recognitionModel).build());
        Function0 action = this.onReadyCallback;
        // A null action is skipped. The action runs only after the swap, so it already sees the
        // new recognizer.
        if (action != null) {
            action.invoke();
        }
        // The argument obj is ignored; UnitResult.INSTANCE is the function's return value.
        return UnitResult.INSTANCE;
    }
}
