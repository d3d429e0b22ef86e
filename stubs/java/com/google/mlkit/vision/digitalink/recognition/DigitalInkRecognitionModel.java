package com.google.mlkit.vision.digitalink.recognition;

import com.google.mlkit.common.model.RemoteModel;
import com.google.mlkit.common.sdkinternal.ModelType;

/**
 * Stand-in for ML Kit digital ink's downloadable model (the library isn't served by the
 * registry). It is a RemoteModel, so RemoteModelManager downloads and checks it through the
 * manager that {@link DigitalInkRegistrar} registers.
 */
public final class DigitalInkRecognitionModel extends RemoteModel {
    private DigitalInkRecognitionModel(DigitalInkRecognitionModelIdentifier identifier) {
        super(identifier.getLanguageTag(), null, ModelType.DIGITAL_INK);
    }

    public static Builder builder(DigitalInkRecognitionModelIdentifier identifier) {
        return new Builder(identifier);
    }

    /** Builds the model of one identifier. */
    public static final class Builder {
        private final DigitalInkRecognitionModelIdentifier identifier;

        private Builder(DigitalInkRecognitionModelIdentifier identifier) {
            this.identifier = identifier;
        }

        public DigitalInkRecognitionModel build() {
            return new DigitalInkRecognitionModel(identifier);
        }
    }
}
