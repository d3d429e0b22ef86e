package unnamed;

public class ClassTypeProvider extends BaseClassProvider {

    public final Class targetClass;

    /**
     * If touching OptionalComponent throws an Exception, targetClass stays null, so callers of
     * getClassType must handle null.
     */
    public ClassTypeProvider() {
        Class classType = null;
        try {
            classType = OptionalComponent.class;
            // Reading a static field forces the class to be loaded and initialized.
            int probe = OptionalComponent.value;
        } catch (Exception | LinkageError e) {
            classType = null;
        }
        targetClass = classType;
    }

    @Override
    public Class getClassType() {
        return targetClass;
    }

}
