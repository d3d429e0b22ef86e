/*
 * Takes a Boolean about one language's handwriting model. On true it marks the language ready in
 * DigitalInkRecognizerHolder, replaces the shared recognizer with one built on this model and runs
 * the ready action. On false it starts a download and hands success and failure to two listeners,
 * which carry the same language, model and callbacks.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognition;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognitionModelIdentifier;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognizer;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognizerOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ModelDownloadCallback implements Function1 {

    public final DigitalInkRecognitionModel model;
    public final DigitalInkRecognitionModelIdentifier modelIdentifier;
    public final String languageTag;
    public final Function1 onFailure;
    public final Function0 onReady;
    public final RemoteModelManager modelManager;

    public ModelDownloadCallback(String str, DigitalInkRecognitionModelIdentifier digitalInkRecognitionModelIdentifier, DigitalInkRecognitionModel digitalInkRecognitionModel, Function0 action, RemoteModelManager remoteModelManager, Function1 function1) {
        this.languageTag = str;
        this.modelIdentifier = digitalInkRecognitionModelIdentifier;
        this.model = digitalInkRecognitionModel;
        this.onReady = action;
        this.modelManager = remoteModelManager;
        this.onFailure = function1;
    }

    /**
     * The argument must be a Boolean; null or any other type throws before any state changes.
     */
    @Override
    public final Object invoke(Object obj) {
        String str = this.languageTag;
        DigitalInkRecognitionModelIdentifier digitalInkRecognitionModelIdentifier = this.modelIdentifier;
        DigitalInkRecognitionModel digitalInkRecognitionModel = this.model;
        Function0 action = this.onReady;
        RemoteModelManager remoteModelManager = this.modelManager;
        Function1 function1 = this.onFailure;
        if (((Boolean) obj).booleanValue()) {
            digitalInkRecognitionModelIdentifier.providesScores();
            DigitalInkRecognizerHolder.readyLanguageTag = str;
            DigitalInkRecognizerHolder.modelReady = true;
            DigitalInkRecognizer digitalInkRecognizer = DigitalInkRecognizerHolder.recognizer;
            DigitalInkRecognizer digitalInkRecognizer2 = DigitalInkRecognizerHolder.recognizer;
            // The old recognizer is closed before the field is replaced, so its resources are
            // released. The ready flag and language are already set by this point.
            if (digitalInkRecognizer2 != null) {
                digitalInkRecognizer2.close();
            }
            DigitalInkRecognizerHolder.recognizer = DigitalInkRecognition.getClient(DigitalInkRecognizerOptions.builder(digitalInkRecognitionModel).build());
            // The ready action is optional.
            if (action != null) {
                action.invoke();
            }
        } else {
            // Empty DownloadConditions put no network or charging requirement on the download.
            Task taskDownload = remoteModelManager.download(digitalInkRecognitionModel, new DownloadConditions.Builder().build());
            InkRecognizerInitializer onSuccessListener = new InkRecognizerInitializer(str, digitalInkRecognitionModelIdentifier, digitalInkRecognitionModel, action);
            // Success goes through DispatchingCallback kind 18 to an InkRecognizerInitializer, and
            // failure goes to an ErrorCallbackHandler with the language tag and onFailure. The
            // call returns without waiting for the download.
            taskDownload.addOnSuccessListener(new DispatchingCallback(onSuccessListener, 18)).addOnFailureListener(new ErrorCallbackHandler(str, function1, 1));
        }
        return Unit.INSTANCE;
    }
}
