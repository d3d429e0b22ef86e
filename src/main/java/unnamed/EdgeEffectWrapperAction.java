/*
 * A two-argument Kotlin lambda that swaps an EdgeEffect held by the target object for a
 * DelegatingEdgeEffect. Given a field name and a method name, it calls that no-argument method on
 * the target through reflection. If the result is a plain EdgeEffect, it writes into the named
 * field a DelegatingEdgeEffect built from the stored context and the original effect. It returns
 * Unit, and any failure goes to the caller unchecked.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import android.content.Context;
import android.widget.EdgeEffect;

import java.lang.reflect.Method;
import java.util.Arrays;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EdgeEffectWrapperAction extends Lambda implements Function2 {

    public final Context context;

    public final Object target;

    public EdgeEffectWrapperAction(Context context, Object target) {
        super(2);
        this.target = target;
        this.context = context;
    }

    @Override
    public final Object invoke(Object rawFieldName, Object rawMethodName) {
        try {
            // An argument that is not a String fails here with ClassCastException, which the catch
            // rethrows.
            String fieldName = (String) rawFieldName;
            String methodName = (String) rawMethodName;
            Preconditions.checkNotNullParameter(fieldName, "fieldName");
            Preconditions.checkNotNullParameter(methodName, "methodName");
            Object receiver = this.target;
            // The method is looked up on the target's runtime class, with EdgeEffect.class and an
            // empty parameter-type list, and is then invoked with no arguments.
            Method method = MethodLookup.findMethod(receiver.getClass(), methodName, EdgeEffect.class, Arrays.copyOf(new Class[0], 0));
            Object[] args = Arrays.copyOf(new Object[0], 0);
            Object invokeValue = method.invoke(receiver, Arrays.copyOf(args, args.length));
            // A null result, or one of another type, leaves the field untouched.
            EdgeEffect effect = invokeValue instanceof EdgeEffect ? (EdgeEffect) invokeValue : null;
            // Skipping a value that is already a DelegatingEdgeEffect keeps a second call from
            // wrapping the wrapper again.
            if (effect != null && !(effect instanceof DelegatingEdgeEffect)) {
                Object fieldOwner = this.target;
                Context context = this.context;
                CommonUtils.setFieldValue(fieldOwner, fieldName, new DelegatingEdgeEffect(context, effect));
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Every throwable is rethrown as it is, without wrapping, although invoke declares no
            // checked exceptions; a failure inside the called method arrives as the reflection
            // layer's InvocationTargetException.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so this throws thrown itself; the RuntimeException return type
        // only lets the caller write throw.
        throw (T) thrown;
    }
}
