package unnamed;

import android.widget.RadioGroup;

/**
 * Provides the RadioGroup view class.
 */
public final class RadioGroupClassProvider extends ViewClassDescriptor {

    /**
     * Always returns the platform class, never null, unlike the name-resolved providers.
     */
    @Override
    public final Class<?> getViewClass() {
        return RadioGroup.class;
    }
}
