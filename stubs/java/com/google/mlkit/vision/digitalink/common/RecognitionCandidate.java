package com.google.mlkit.vision.digitalink.common;

/**
 * Stand-in for ML Kit digital ink's recognition candidate (the library isn't served by the
 * registry): one recognized text with its score, or null when the model gives no scores.
 */
public final class RecognitionCandidate {
    private final String text;
    private final Float score;

    public RecognitionCandidate(String text, Float score) {
        this.text = text;
        this.score = score;
    }

    public String getText() {
        return text;
    }

    public Float getScore() {
        return score;
    }
}
