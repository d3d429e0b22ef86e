/*
 * Supplies the platform's internal DialogViewAnimator class, looked up by name once in the
 * constructor and left null when the lookup throws.
 */
package unnamed;

public final class DialogViewAnimatorLoader extends ViewAnimatorTarget {
    public final Class viewAnimatorClass;


    public DialogViewAnimatorLoader() {
        Class<?> clazz = null;
        // The class may be missing; it stays null then
        try {
            Class cls = Class.forName("com.android.internal.widget.DialogViewAnimator");
            if (cls != null) {
                clazz = cls;
            }
        } catch (Exception exception) {

        }
        viewAnimatorClass = clazz;
    }


    @Override
    public final Class getViewClass() {
        return viewAnimatorClass;
    }


}
