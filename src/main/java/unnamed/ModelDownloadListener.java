package unnamed;

import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognitionModelIdentifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives whether the handwriting model for the language is already downloaded (as
 * ModelDownloadCallback does for the recognizer holder). If it is, CallbackInvoker switches the
 * helper's recognizer to it, records the language and runs block. If not, the model is downloaded
 * first (default conditions) and CallbackInvoker follows its success; a failed download goes to
 * onDone.
 */
public final class ModelDownloadListener implements Function1 {
    public final String language;
    public final DigitalInkRecognitionModelIdentifier modelIdentifier;
    public final DigitalInkRecognitionModel model;
    public final RecognizeAction block;
    public final RemoteModelManager manager;
    public final TextRecognitionCallback onDone;

    public ModelDownloadListener(String language, DigitalInkRecognitionModelIdentifier modelIdentifier, DigitalInkRecognitionModel model,
                                 RecognizeAction block, RemoteModelManager manager, TextRecognitionCallback onDone) {
        this.language = language;
        this.modelIdentifier = modelIdentifier;
        this.model = model;
        this.block = block;
        this.manager = manager;
        this.onDone = onDone;
    }

    @Override
    public Object invoke(Object downloaded) {
        CallbackInvoker useModel = new CallbackInvoker(language, modelIdentifier, model, block);
        if (((Boolean) downloaded).booleanValue()) {
            useModel.invoke(null);
        } else {
            manager.download(model, new DownloadConditions.Builder().build())
                    .addOnSuccessListener(useModel::invoke)
                    .addOnFailureListener(new ModelFailureListener(language, onDone, 1));
        }
        return Unit.INSTANCE;
    }
}
