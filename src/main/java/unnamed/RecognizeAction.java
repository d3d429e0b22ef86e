package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Recognizes a handwriting path once the model is ready: the same work recognize() starts at once
 * when the recognizer is already set up (TaskRunnable5 task 7 on the helper's executor, with the
 * helper's current recognizer). kind is the caller's tag.
 */
public final class RecognizeAction implements Function0 {
    public final int kind;
    public final List pathData;
    public final ActionDispatcher onResult;

    public RecognizeAction(int kind, List pathData, ActionDispatcher onResult) {
        this.kind = kind;
        this.pathData = pathData;
        this.onResult = onResult;
    }

    @Override
    public Object invoke() {
        DigitalInkRecognitionHelper.executor.execute(new TaskRunnable5(pathData, 7, onResult, DigitalInkRecognitionHelper.recognizer));
        return Unit.INSTANCE;
    }
}
