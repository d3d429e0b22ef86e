/*
 * Looks up FlexboxLayout by name once per instance and reports it as the target class.
 */
package unnamed;

public final class FlexboxLayoutProbe extends ClassProviderBase {
    @Override
    public final Class getTargetClass() {
        return flexboxClass;
    }


    public final Class flexboxClass;

    public FlexboxLayoutProbe() {
        super();
        Class clazz;
        try {
            clazz = Class.forName("com.google.android.flexbox.FlexboxLayout");
        } catch (Exception e) {
            clazz = null;
        }

        this.flexboxClass = clazz;
    }
}
