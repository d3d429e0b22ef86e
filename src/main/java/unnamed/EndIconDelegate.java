/*
 * Base for end-icon behaviours of a TextInputLayout. The constructor copies the host's layout,
 * context and icon button, and most hooks are no-ops or neutral defaults that subclasses override.
 * The listener and touch-helper getters return null, the resource getters return 0,
 * isValidIconMode accepts every mode, and refreshEndIcon deactivates the host's end icon.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EndIconDelegate {
    public final EndIconHost host;
    public final Context context;
    public final TextInputLayout inputLayout;
    public final CheckableImageButton endIconView;

    public EndIconDelegate(EndIconHost endIconHost) {
        // Fields are read from the host once here, so later changes to the host's fields are not
        // seen through this delegate.
        inputLayout = endIconHost.inputLayout;
        host = endIconHost;
        context = endIconHost.getContext();
        endIconView = endIconHost.endIconButton;
    }

    public void onInit() {
    }

    /**
     * Expandability comes from the runtime type: it is true only for subclasses that also
     * implement ExpandAnimation.
     */
    public boolean isExpandable() {
        return this instanceof ExpandAnimation;
    }

    public void onEndIconChecked(boolean endIconChecked) {
    }

    public void setEditText(EditText editText) {
    }

    public boolean isEditTextRequired() {
        return false;
    }

    public void onInitializeAccessibilityNodeInfo(v4 accessibilityNodeInfoCompat) {
    }

    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDetach() {
    }

    public View.OnFocusChangeListener getEditTextFocusChangeListener() {
        return null;
    }

    public View.OnClickListener getOnIconClickListener() {
        return null;
    }

    public View.OnFocusChangeListener getOnIconFocusChangeListener() {
        return null;
    }

    public DialogListenerHolder getIconTouchHelper() {
        return null;
    }

    public boolean isValidIconMode(int i) {
        return true;
    }

    public int getIconDrawableResId() {
        return 0;
    }

    public int getIconContentDescriptionResId() {
        return 0;
    }

    /**
     * Always passes false, so calling it turns the end icon off and never on.
     */
    public final void refreshEndIcon() {
        this.host.setEndIconActivated(false);
    }
}
