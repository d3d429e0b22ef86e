/*
 * Abstract ConstraintLayout base for containers following ContainerContract, exposing
 * DEFAULT_STATE as 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractConstraintContainer extends ConstraintLayout implements ContainerContract {
    public static final int DEFAULT_STATE = 0;

    protected AbstractConstraintContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
