package com.google.mlkit.vision.digitalink.recognition;

import java.util.Locale;

/**
 * Stand-in for ML Kit digital ink's model identifier (the library isn't served by the registry):
 * names the recognition model of one language tag.
 */
public final class DigitalInkRecognitionModelIdentifier {
    private final String languageTag;

    private DigitalInkRecognitionModelIdentifier(String languageTag) {
        this.languageTag = languageTag;
    }

    /** The identifier for a well-formed tag with a language, else null (no model for it). */
    public static DigitalInkRecognitionModelIdentifier fromLanguageTag(String languageTag) {
        if (languageTag == null || Locale.forLanguageTag(languageTag).getLanguage().isEmpty()) {
            return null;
        }
        return new DigitalInkRecognitionModelIdentifier(languageTag);
    }

    String getLanguageTag() {
        return languageTag;
    }

    /** The stand-in recognizer gives its candidates no scores. */
    public boolean providesScores() {
        return false;
    }
}
