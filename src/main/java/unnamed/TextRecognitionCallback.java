/*
 * Adapts digital-ink recognition outcomes to an ActionDispatcher. With type 0 it treats its
 * argument as a Throwable and forwards it to handleError. With any other type it treats the
 * argument as a RecognitionResult and passes the first candidate to handleSelection. Both branches
 * return Unit.INSTANCE.
 */
package unnamed;

import com.google.mlkit.vision.digitalink.common.RecognitionCandidate;
import com.google.mlkit.vision.digitalink.common.RecognitionResult;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TextRecognitionCallback
implements Function1 {
    /**
     * 0 selects the error branch; any other value selects the result branch.
     */
    public final int type;
    public final ActionDispatcher callback;

    public TextRecognitionCallback(ActionDispatcher actionDispatcher, int n) {
        this.type = n;
        this.callback = actionDispatcher;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.type) {
            case 0: {
                Throwable throwable = (Throwable) object;
                Intrinsics.checkNotNullParameter(throwable, "it");
                this.callback.handleError(throwable);
                return Unit.INSTANCE;
            }
            default: {
                List list = ((RecognitionResult) object).getCandidates();
                // No candidates yields an empty RecognizedText with confidence 0.0f, so
                // handleSelection is called for every result.
                boolean empty = list.isEmpty();
                ActionDispatcher callback = this.callback;
                if (empty) {
                    callback.handleSelection(new RecognizedText("", 0.0f));
                } else {
                    // Only the first candidate's text and score are passed on.
                    RecognitionCandidate candidate = (RecognitionCandidate) list.get(0);
                    String text = candidate.getText();
                    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                    Float score = candidate.getScore();
                    // A missing score becomes 10.0f, so a candidate with text but no score reports
                    // 10.0 rather than 0.
                    float confidence = score != null ? score.floatValue() : 10.0f;
                    // Checks every candidate's text for null. A null text throws even though only
                    // the first candidate is used.
                    for (RecognitionCandidate other : (List<RecognitionCandidate>) list) {
                        Intrinsics.checkNotNullExpressionValue(other.getText(), "getText(...)");
                    }
                    list.size();
                    callback.handleSelection(new RecognizedText(text, confidence));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
