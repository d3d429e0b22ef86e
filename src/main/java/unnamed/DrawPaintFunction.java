/*
 * A shared one-argument function that fills the whole CanvasHolder.canvas with the given Paint
 * through drawPaint and returns Unit. The static canvas must be set before invoke is called.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import android.graphics.Paint;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawPaintFunction extends Lambda implements Function1 {
    public static final DrawPaintFunction INSTANCE = new DrawPaintFunction();

    public DrawPaintFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Paint it = (Paint) obj;
        Preconditions.checkNotNullParameter(it, "it");
        CanvasHolder.canvas.drawPaint(it);
        return Unit.INSTANCE;
    }
}
