package unnamed;

public class ClassHolderB extends ReflectiveClassProvider {

    public final Class targetClass;

    /**
     * Reading the static field forces the class to initialize. If that throws, targetClass stays
     * null.
     */
    public ClassHolderB() {
        Class _clazz;
        try {
            _clazz = ReflectionTargetB.class;
            /* Try to get the field in order to init the class*/
            int value = ReflectionTargetB.marker;
        } catch (Exception | LinkageError ex) {
            _clazz = null;
        }
        targetClass = _clazz;
    }

    @Override
    public Class getTargetClass() {
        return targetClass;
    }
}
