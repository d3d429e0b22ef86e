/*
 * Abstract ConstraintLayout base for containers following ContainerContract, exposing
 * DEFAULT_STATE as 0.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractConstraintContainer extends ConstraintLayout implements ContainerContract {
    public static final int DEFAULT_STATE = 0;

    protected AbstractConstraintContainer() {
        super(null, null);
    }

}
