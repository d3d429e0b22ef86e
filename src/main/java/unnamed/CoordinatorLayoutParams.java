/*
 * Layout parameters for a coordinator layout's children. They hold gravity, anchor, keyline,
 * inset-edge settings, an attached behavior and runtime fields about insets. The XML constructor
 * reads these attributes and parses any named behavior. The other constructors copy only what the
 * ViewGroup superclass copies and reset everything else to defaults. setBehavior swaps behaviors,
 * detaching the old one before attaching the new one.
 */
package unnamed;

import com.planner.journal.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {

    public LayoutBehavior behavior;

    /**
     * True when XML named a behavior or setBehavior changed it. It stays true even if the new
     * behavior is null.
     */
    public boolean behaviorSet;

    public int gravity;

    public int anchorGravity;

    /**
     * -1 means no keyline. The same sentinel is used for anchorId.
     */
    public int keyline;

    public int anchorId;

    public View anchorView;

    public View dodgeView;
    /**
     * insetEdge and dodgeInsetEdges default to 0 in every constructor and are only read from XML
     * attributes here.
     */
    public int insetEdge;

    public int dodgeInsetEdges;

    public boolean didChangeInsets;

    /**
     * Each constructor allocates its own Rect, so two params objects never share one.
     */
    public final Rect insetsRect;

    /**
     * Cleared whenever the behavior changes, so inset data cached for an old behavior is not
     * reused.
     */
    public Object cachedInsets;
    public int insetLeft;
    public int insetTop;
    public boolean hasLeftInset;
    public boolean hasRightInset;
    public boolean hasBottomInset;

    public CoordinatorLayoutParams() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.behaviorSet = false;
        this.gravity = Gravity.NO_GRAVITY;
        this.anchorGravity = Gravity.NO_GRAVITY;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.behaviorSet = false;
        this.gravity = Gravity.NO_GRAVITY;
        this.anchorGravity = Gravity.NO_GRAVITY;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();
        // Every value below falls back to the same default that the other constructors use when
        // its attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CoordinatorLayout_Layout);
        this.gravity = a.getInteger(
                R.styleable.CoordinatorLayout_Layout_android_layout_gravity, Gravity.NO_GRAVITY);
        this.anchorId = a.getResourceId(R.styleable.CoordinatorLayout_Layout_layout_anchor, -1);
        this.anchorGravity = a.getInteger(
                R.styleable.CoordinatorLayout_Layout_layout_anchorGravity, Gravity.NO_GRAVITY);
        this.keyline = a.getInteger(R.styleable.CoordinatorLayout_Layout_layout_keyline, -1);
        this.insetEdge = a.getInt(R.styleable.CoordinatorLayout_Layout_layout_insetEdge, 0);
        this.dodgeInsetEdges = a.getInt(
                R.styleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges, 0);
        // hasValue checks only that the attribute is present. Parsing the named class is then left
        // to CoordinatorLayout.parseBehavior.
        this.behaviorSet = a.hasValue(R.styleable.CoordinatorLayout_Layout_layout_behavior);
        if (this.behaviorSet) {
            this.behavior = CoordinatorLayout.parseBehavior(context, attrs,
                    a.getString(
                            R.styleable.CoordinatorLayout_Layout_layout_behavior));
        }
        // Recycled only after the behavior string has been read. The attach call below does not
        // touch the TypedArray.
        a.recycle();

        LayoutBehavior behavior = this.behavior;
        if (behavior != null) {
            // If we have a Behavior, dispatch that it has been attached
            behavior.onAttachedToLayoutParams(this);
        }
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
        this.behaviorSet = false;
        this.gravity = Gravity.NO_GRAVITY;
        this.anchorGravity = Gravity.NO_GRAVITY;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams p) {
        super(p);
        this.behaviorSet = false;
        this.gravity = Gravity.NO_GRAVITY;
        this.anchorGravity = Gravity.NO_GRAVITY;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();
    }

    /**
     * Despite taking another CoordinatorLayoutParams, this copies only width, height and margins
     * through the superclass. Gravity, anchor, keyline, inset settings and behavior are reset, not
     * copied.
     */
    public CoordinatorLayoutParams(CoordinatorLayoutParams p) {
        super(p);
        this.behaviorSet = false;
        this.gravity = Gravity.NO_GRAVITY;
        this.anchorGravity = Gravity.NO_GRAVITY;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();
    }

    /**
     * Edge 0 maps to hasLeftInset and edge 1 to hasRightInset. Any other edge, such as 2, returns
     * false, even though hasBottomInset exists.
     */
    public boolean isInsetOnEdge(int edge) {
        switch (edge) {
            case 0:
                return hasLeftInset;
            case 1:
                return hasRightInset;
            default:
                return false;
        }
    }

    /**
     * Setting the same instance again, including null over null, does nothing. Otherwise the old
     * behavior is detached before the new one is stored, and the new one is attached only after
     * cachedInsets is cleared and behaviorSet is true.
     */
    public void setBehavior(LayoutBehavior behavior) {
        if (this.behavior != behavior) {
            // Detach any previous behavior
            if (this.behavior != null) {
                this.behavior.onDetachedFromLayoutParams();
            }

            this.behavior = behavior;
            this.cachedInsets = null;
            this.behaviorSet = true;

            if (behavior != null) {
                // Now dispatch that the Behavior has been attached
                behavior.onAttachedToLayoutParams(this);
            }
        }
    }
}
