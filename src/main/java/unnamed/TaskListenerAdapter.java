package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Hands a task's result to a Kotlin-style function (as DispatchingCallback does for the
 * recognizer holder). kind is the caller's tag.
 */
public final class TaskListenerAdapter implements OnSuccessListener {
    public final Function1 listener;
    public final int kind;

    public TaskListenerAdapter(Function1 listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        listener.invoke(result);
    }
}
