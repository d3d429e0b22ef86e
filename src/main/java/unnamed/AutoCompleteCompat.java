/*
 * Abstract AutoCompleteBase that hands null, null and 0 to its base constructor. When the class
 * loads on API levels below 29, it looks up AutoCompleteTextView's text-change and IME methods by
 * reflection and marks each one accessible.
 */
package unnamed;

import android.os.Build;
import android.widget.AutoCompleteTextView;

import java.lang.reflect.Method;

public abstract class AutoCompleteCompat extends AutoCompleteBase implements ViewCompatHost {

    protected AutoCompleteCompat() {
        super(null, null, 0);
    }


    public static final int VERSION_FLAG;
    // Makes hidden AutoCompleteTextView methods accessible before API 29.
    static {
        // VERSION_FLAG is always 0, whatever the API level.
        VERSION_FLAG = 0;

        if (Build.VERSION.SDK_INT < 29) {
            if (Build.VERSION.SDK_INT >= 29) {
                throw (new UnsupportedClassVersionError("This function can only be used for API Level < 29."));
            } else {

                // Each lookup has its own try, so a missing method skips only that one.
                // getDeclaredMethod finds non-public methods declared on AutoCompleteTextView
                // itself, while getMethod finds only public ones, inherited methods included.
                try {
                    Method m1= AutoCompleteTextView.class.getDeclaredMethod("doBeforeTextChanged");
                    m1.setAccessible(true);
                } catch (NoSuchMethodException e) {
                }

                try {
                    Method m2=AutoCompleteTextView.class.getDeclaredMethod("doAfterTextChanged");
                    m2.setAccessible(true);
                } catch (NoSuchMethodException e) {
                }

                try {
                    Method m3=AutoCompleteTextView.class.getMethod("ensureImeVisible",boolean.class);
                    m3.setAccessible(true);
                } catch (NoSuchMethodException e) {
                }

            }
        }
    }


}
