package unnamed;

/**
 * A Kotlin lambda base of arity 0: every subclass passes 0 to the Lambda constructor.
 */
public abstract class BaseAbstractComponent extends kotlin.jvm.internal.Lambda {

    protected BaseAbstractComponent() {
        super(0);
    }
}
