/*
 * Describes androidx.preference's internal PreferenceImageView, looking up its class by name once
 * per instance; getViewClass returns the result of that lookup.
 */
package unnamed;

public final class PreferenceImageViewDescriptor extends ViewClassDescriptor {
    @Override
    public final Class getViewClass() {
        return viewClass;
    }

    public final Class viewClass;
    public PreferenceImageViewDescriptor() {
        Class any = null;
        try {
            any = Class.forName("androidx.preference.internal.PreferenceImageView");
        } catch (Exception e) {
            // class not available; leave it null
        }
        viewClass = any;
    }
}
