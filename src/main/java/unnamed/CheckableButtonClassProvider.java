package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class CheckableButtonClassProvider extends WcClassProvider {

    public final Class buttonClass;

    /**
     * If resolving the class throws an Exception, buttonClass and getType are null. An Error such
     * as NoClassDefFoundError is not caught and propagates.
     */
    public CheckableButtonClassProvider() {
        Class iconProvider;
        try {
            iconProvider = CheckableImageButton.class;
            // Reading the class object forces the class to load
            int checkedStateSet = CheckableImageButton.class.getModifiers();
        } catch (Exception e) {
            iconProvider = null;
        }
        buttonClass = iconProvider;
    }

    @Override
    public final Class getType() {
        return this.buttonClass;
    }
}
