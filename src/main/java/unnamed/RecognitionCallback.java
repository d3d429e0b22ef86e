/*
 * Adapts ML Kit digital ink recognition callbacks to a CallbackDispatcher, and returns Unit either
 * way. In mode 0 it forwards the received Throwable as an error. Any other mode turns a
 * RecognitionResult into an InkResult that holds the first candidate's text and score.
 */
package unnamed;

import com.google.mlkit.vision.digitalink.common.RecognitionCandidate;
import com.google.mlkit.vision.digitalink.common.RecognitionResult;

import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecognitionCallback implements Function1 {
    // 0: failure callback, otherwise recognition result callback
    public final int mode;
    public final CallbackDispatcher emitter;


    public RecognitionCallback(CallbackDispatcher emitter, int mode){
        this.mode = mode;
        this.emitter = emitter;
    }

    @Override
    public Object invoke(Object o) {
        switch (mode) {
            case 0: {
                // An argument that is not a Throwable throws ClassCastException here.
                Throwable error = (Throwable) o;
                Preconditions.checkNotNullParameter(error, "it");
                emitter.forwardError(error);
                return Unit.INSTANCE;
            }
            default: {
                RecognitionResult result = (RecognitionResult) o;

                // An empty candidate list forwards InkResult with empty text and score 0.
                if (result.getCandidates().isEmpty()) {
                    emitter.forwardValue(new InkResult("", 0.0f
                    ));
                }
                else {
                    // Only the first candidate is forwarded.
                    RecognitionCandidate candidate = result.getCandidates().get(0);
                    String mostLikelyText = candidate.getText();
                    Preconditions.checkNotNullExpressionValue(mostLikelyText, "getText(...)");
                    Float mostLikelyScore = candidate.getScore();
                    // A missing score becomes 10.0; for example, a first candidate "hello" with no
                    // score forwards InkResult("hello", 10.0).
                    float mostLikelyScoreValue = mostLikelyScore != null ? mostLikelyScore : 10.0F ;
                    List<RecognitionCandidate> candidates = result.getCandidates();
                    Preconditions.checkNotNullExpressionValue(candidates, "getCandidates(...)");
                    // The remaining candidates are only read, not used.
                    Iterator<RecognitionCandidate> iterator = candidates.iterator();
                    while (iterator.hasNext()) {
                        RecognitionCandidate element = iterator.next();
                        String candidateText = element.getText();
                        Preconditions.checkNotNullExpressionValue(candidateText, "getText(...)");
                        element.getScore();
                    }
                    result.getCandidates().size();

                    emitter.forwardValue(
                            new InkResult(mostLikelyText, mostLikelyScoreValue
                                  ));
                }

                Unit unit = Unit.INSTANCE;

                return unit;
            }
        }
    }
}
