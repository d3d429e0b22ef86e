/*
 * Supplies a lazily cached instance map with recognizers: each InkData key produces a
 * DigitalInkRecognizerJni that shares this factory's recognition options and remote model manager.
 */
package unnamed;

import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.vision.digitalink.recognition.internal.DigitalInkRecognizerJni;

public final class DigitalInkRecognizerFactory extends com.google.mlkit.common.sdkinternal.LazyInstanceMap {
    public final RecognitionOptions options;
    public final RemoteModelManager modelManager;

    public DigitalInkRecognizerFactory(RecognitionOptions options, RemoteModelManager modelManager) {
        this.options = options;
        this.modelManager = modelManager;
    }

    @Override
    public final Object create(Object obj) {
        // Keys must be InkData; any other type fails this cast.
        InkData inkData = (InkData) obj;
        return new DigitalInkRecognizerJni(inkData, this.options, this.modelManager);
    }
}
