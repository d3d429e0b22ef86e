package unnamed;

/**
 * Every subclass passes 0 to the BaseComponent constructor.
 */
public abstract class BaseAbstractComponent extends BaseComponent {

    protected BaseAbstractComponent() {
        super(0);
    }
}
