/*
 * Wraps RecyclerDecoration.onDrawOver as a four-argument function: the decoration first, then
 * canvas, RecyclerView and state, so it can be passed wherever a QuadFunction is expected.
 * INSTANCE is a shared, stateless instance.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;

public final class DrawOverReference extends AdaptedFunctionReference implements QuadFunction {
    public static final DrawOverReference INSTANCE = new DrawOverReference();

    public DrawOverReference() {
        // Arity 4 counts the receiver decoration plus the three parameters named in the JVM
        // descriptor string, which gives onDrawOver's parameter types and void return.
        super(4,
                RecyclerDecoration.class,
                "onDrawOver",
                "onDrawOver(Landroid/graphics/Canvas;Landroidx/recyclerview/widget/RecyclerView;Landroidx/recyclerview/widget/RecyclerView$State;)V",
                0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        RecyclerDecoration recyclerDecoration = (RecyclerDecoration) obj;
        Canvas canvas = (Canvas) obj2;
        RecyclerView recyclerView = (RecyclerView) obj3;
        RecyclerViewState state = (RecyclerViewState) obj4;
        // A null argument fails here, naming it p0 to p3 by position, before onDrawOver is called.
        Preconditions.checkNotNullParameter(recyclerDecoration, "p0");
        Preconditions.checkNotNullParameter(canvas, "p1");
        Preconditions.checkNotNullParameter(recyclerView, "p2");
        Preconditions.checkNotNullParameter(state, "p3");
        recyclerDecoration.onDrawOver(canvas, recyclerView, state);
        return Unit.INSTANCE;
    }
}
