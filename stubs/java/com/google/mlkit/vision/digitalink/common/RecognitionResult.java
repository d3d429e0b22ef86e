package com.google.mlkit.vision.digitalink.common;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for ML Kit digital ink's recognition result (the library isn't served by the
 * registry): the candidates, most likely first.
 */
public final class RecognitionResult {
    private final List<RecognitionCandidate> candidates;

    public RecognitionResult(List<RecognitionCandidate> candidates) {
        this.candidates = Collections.unmodifiableList(candidates);
    }

    public List<RecognitionCandidate> getCandidates() {
        return candidates;
    }
}
