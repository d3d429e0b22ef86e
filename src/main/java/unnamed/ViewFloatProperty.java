/*
 * Exposes one of six View float properties as a NamedFloatProperty, chosen by propertyId: 0 alpha,
 * 1 scaleX, 2 scaleY, 3 rotation, 4 rotationX, and any other id rotationY.
 */
package unnamed;

import android.view.View;

public final class ViewFloatProperty extends NamedFloatProperty {

    /**
     * Fixed at construction. Any id outside 0 to 4, for example 5 or -1, falls through to
     * rotationY in both getValue and setValue.
     */
    public final int propertyId;

    public ViewFloatProperty(String name, int propertyId) {
        super(name);
        this.propertyId = propertyId;
    }

    /**
     * Casts the target to View, so a target that is not a View throws ClassCastException.
     */
    @Override
    public final float getValue(Object view) {
        switch (propertyId) {
            case 0:
                View alphaView = (View) view;
                return alphaView.getAlpha();
            case 1:
                View scaleXView = (View) view;
                return scaleXView.getScaleX();
            case 2:
                View scaleYView = (View) view;
                return scaleYView.getScaleY();
            case 3:
                View rotationView = (View) view;
                return rotationView.getRotation();
            case 4:
                View rotationXView = (View) view;
                return rotationXView.getRotationX();
            default:
                View rotationYView = (View) view;
                return rotationYView.getRotationY();
        }
    }

    /**
     * Writes the same property that getValue reads for this id; for example, with id 1,
     * setValue(v, 2f) makes getValue(v) return 2f.
     */
    @Override
    public final void setValue(Object view, float value) {
        switch (this.propertyId) {
            case 0:
                ((View) view).setAlpha(value);
                break;
            case 1:
                ((View) view).setScaleX(value);
                break;
            case 2:
                ((View) view).setScaleY(value);
                break;
            case 3:
                ((View) view).setRotation(value);
                break;
            case 4:
                ((View) view).setRotationX(value);
                break;
            default:
                ((View) view).setRotationY(value);
                break;
        }
    }
}
