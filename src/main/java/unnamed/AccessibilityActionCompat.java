/*
 * Wraps a platform AccessibilityNodeInfo.AccessibilityAction together with a numeric id, an
 * optional argument class and an optional result handler, and builds a static table of standard
 * actions. The static block creates one instance per standard action and keeps a few in public
 * constants. Where the SDK level is too old for a platform action, null is passed and the
 * constructor builds an action from the id instead. Equality, hashing and getId all read the
 * wrapped platform object, while toString also asks ActionNames for a readable name.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityActionCompat {
    public static final AccessibilityActionCompat ACTION_CLICK;
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;
    public static final AccessibilityActionCompat ACTION_EXPAND;
    public static final AccessibilityActionCompat ACTION_COLLAPSE;
    public static final AccessibilityActionCompat ACTION_DISMISS;
    public static final AccessibilityActionCompat ACTION_SCROLL_TO_POSITION;
    public static final AccessibilityActionCompat ACTION_SCROLL_UP;
    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;
    public static final AccessibilityActionCompat ACTION_SCROLL_IN_DIRECTION;
    /**
     * Id given at construction and used by toString; getId reads the wrapped action instead of
     * this field.
     */
    public final int actionId;
    /**
     * Argument type the action expects, such as MoveGranularityArgs, or null for actions without
     * arguments; it is only stored here.
     */
    public final Class actionClass;
    public final ChildAccess actionResultHandler;
    /**
     * Never null after construction; it is typed Object but read back as
     * AccessibilityNodeInfo.AccessibilityAction by getId and toString, so it must be one.
     */
    public final Object action;

    static {
        // Read once so every version check below compares against the same value.
        int sdkInt = Build.VERSION.SDK_INT;

        // Legacy actions use single-bit ids (1, 2, 4, up to 2097152) and no label, so the
        // constructor creates each platform action from the id alone.
        new AccessibilityActionCompat(1, null);
        new AccessibilityActionCompat(2, null);
        new AccessibilityActionCompat(4, null);
        new AccessibilityActionCompat(8, null);
        ACTION_CLICK = new AccessibilityActionCompat(16, null);
        new AccessibilityActionCompat(32, null);
        new AccessibilityActionCompat(64, null);
        new AccessibilityActionCompat(128, null);
        // The class-first overload records the argument type and leaves the label null.
        new AccessibilityActionCompat(MoveGranularityArgs.class, 256);
        new AccessibilityActionCompat(MoveGranularityArgs.class, 512);
        new AccessibilityActionCompat(MoveHtmlArgs.class, 1024);
        new AccessibilityActionCompat(MoveHtmlArgs.class, 2048);
        ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(4096, null);
        ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(8192, null);
        new AccessibilityActionCompat(16384, null);
        new AccessibilityActionCompat(32768, null);
        new AccessibilityActionCompat(65536, null);
        new AccessibilityActionCompat(SelectionArgs.class, 131072);
        ACTION_EXPAND = new AccessibilityActionCompat(262144, null);
        ACTION_COLLAPSE = new AccessibilityActionCompat(524288, null);
        ACTION_DISMISS = new AccessibilityActionCompat(1048576, null);
        new AccessibilityActionCompat(SetTextArgs.class, 2097152);
        // From here on the platform's predefined action objects are wrapped directly, each paired
        // with its android.R.id resource as the id.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, null, null, null);
        ACTION_SCROLL_TO_POSITION = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, null, null, ScrollPositionArgs.class);
        ACTION_SCROLL_UP = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, null, null, null);
        ACTION_SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, null, null, null);
        // Below SDK 29 the platform constant can't be used, so null is passed and the constructor
        // falls back to new AccessibilityAction(id, null); the same fallback applies below the 28,
        // 30, 32, 33 and 34 thresholds further down.
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS, android.R.id.accessibilityActionSetProgress, null, null, ProgressArgs.class);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW, android.R.id.accessibilityActionMoveWindow, null, null, MoveWindowArgs.class);
        new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        // The platform object is fetched through Api34Impl only on SDK 34 and later.
        ACTION_SCROLL_IN_DIRECTION = new AccessibilityActionCompat(sdkInt >= 34 ? Api34Impl.getAccessibilityActionScrollInDirection() : null, android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }


    /**
     * Label-only constructor with no platform object, handler or argument class, so the action is
     * created from actionId and label.
     */
    public AccessibilityActionCompat(int actionId, String label) {
        this(null, actionId, label, null, null);
    }


    public AccessibilityActionCompat(Class actionClass, int actionId) {
        this(null, actionId, null, null, actionClass);
    }

    /**
     * A null action makes the constructor create one from actionId and label, which is why action
     * is never null afterwards.
     */
    public AccessibilityActionCompat(Object action, int actionId, CharSequence label, ChildAccess actionResultHandler, Class actionClass) {
        this.actionId = actionId;
        this.actionResultHandler = actionResultHandler;
        if (action == null) {
            this.action = new AccessibilityNodeInfo.AccessibilityAction(actionId, label);
        } else {
            this.action = action;
        }
        this.actionClass = actionClass;
    }

    /**
     * Reads the id from the wrapped platform action; an action of any other type throws
     * ClassCastException here.
     */
    public final int getId(){
        return ((AccessibilityNodeInfo.AccessibilityAction) action).getId();
    }

    @Override
    public final boolean equals(Object other) {
        // Equality compares only the wrapped actions, ignoring actionId, actionClass and
        // actionResultHandler, so two wrappers of equal platform actions are equal.
        if (other != null && (other instanceof AccessibilityActionCompat)) {
            Object o = ((AccessibilityActionCompat) other).action;
            if (this.action == null) {
                return o == null;
            }
            return this.action.equals(o);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash of the wrapped action, consistent with equals.
        Object obj = action;
        return obj != null ? obj.hashCode() : 0;
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder().append("AccessibilityActionCompat: ");
        String id = ActionNames.symbolicName(actionId);
        // When ActionNames.symbolicName gives ACTION_UNKNOWN and the action has a label, the label
        // replaces it; for example the label Archive yields "AccessibilityActionCompat: Archive",
        // and with no label the output is "AccessibilityActionCompat: ACTION_UNKNOWN".
        if (id.equals("ACTION_UNKNOWN") && ((AccessibilityNodeInfo.AccessibilityAction) action).getLabel() != null) {
            id = ((AccessibilityNodeInfo.AccessibilityAction) action).getLabel().toString();
        }
        return append.append(id).toString();
    }
}
