package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class CheckableButtonClassProvider extends WcClassProvider {

    public final Class buttonClass;

    /**
     * If resolving the class throws an Exception, or a LinkageError such as NoClassDefFoundError,
     * buttonClass and getType are null.
     */
    public CheckableButtonClassProvider() {
        Class iconProvider;
        try {
            iconProvider = CheckableImageButton.class;
            // Reading the class object forces the class to load
            int checkedStateSet = CheckableImageButton.class.getModifiers();
        } catch (Exception | LinkageError e) {
            iconProvider = null;
        }
        buttonClass = iconProvider;
    }

    @Override
    public final Class getType() {
        return this.buttonClass;
    }
}
