package com.google.mlkit.vision.digitalink.recognition;

/**
 * Stand-in for ML Kit digital ink's entry point (the library isn't served by the registry): makes
 * recognizers.
 */
public final class DigitalInkRecognition {
    private DigitalInkRecognition() {
    }

    public static DigitalInkRecognizer getClient(DigitalInkRecognizerOptions options) {
        return new DigitalInkRecognizer(options);
    }
}
