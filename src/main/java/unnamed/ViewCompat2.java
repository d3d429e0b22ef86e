/*
 * Static helpers for accessibility, content receiving and window insets on Views. They use
 * framework APIs on newer Android versions and fall back on older ones to view tags, reflection or
 * a walk up the Context chain. The action list, pane title and receive-content MIME types are read
 * from androidx tag ids on the fallback paths, so the getters and removal here share that tag
 * storage with ViewCompat. The reflected delegate field, its failure flag and the per-view
 * animator map are static, so every caller shares them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import androidx.core.R;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

public abstract class ViewCompat2 {

    /**
     * Looked up once, then reused for every later read below API 29.
     */
    public static Field accessibilityDelegateField;
    /**
     * Set on any reflection failure; once true, lookups below API 29 return null without trying
     * again.
     */
    public static boolean reflectionFailed;

    /**
     * API 29+ asks the view directly; below that the private delegate field is read, and a value
     * that is absent or not a framework delegate gives null.
     */
    public static View.AccessibilityDelegate getAccessibilityDelegate(View view) {
        if (Build.VERSION.SDK_INT >= 29) {
            return view.getAccessibilityDelegate();
        } else if (reflectionFailed) {
            return null;
        } else {
            try {
                if (accessibilityDelegateField == null) {
                    accessibilityDelegateField = View.class.getDeclaredField("mAccessibilityDelegate");
                    accessibilityDelegateField.setAccessible(true);
                }
                Object obj = accessibilityDelegateField.get(view);
                if (obj instanceof View.AccessibilityDelegate) {
                    return (View.AccessibilityDelegate) obj;
                }
                return null;
            } catch (Throwable e) {
                // Any Throwable, such as a missing field or denied access, becomes a lasting null
                // result through the flag.
                reflectionFailed = true;
            }
            return null;
        }
    }

    /**
     * API 28+ uses the framework pane title; earlier the androidx tag value is used only if it is
     * a CharSequence, so a tag of another type gives null.
     */
    public static CharSequence getAccessibilityPaneTitle(View view) {
        final int tagKey = R.id.tag_accessibility_pane_title;
        Object charSeq;
        if (Build.VERSION.SDK_INT >= 28) {
            charSeq = view.getAccessibilityPaneTitle();
        } else {
            final Class<CharSequence> charSeqCls = CharSequence.class;
            charSeq = view.getTag(tagKey);
            if (!charSeqCls.isInstance(charSeq)) {
                charSeq = null;
            }
        }
        return (CharSequence) charSeq;
    }

    public static final int[] customActionTags;
    static {
        // Slot i maps to the androidx id accessibility_custom_action_i, for 32 slots numbered 0
        // through 31.
        int[] accessibilityActionTags = new int[32];
        accessibilityActionTags[0] = R.id.accessibility_custom_action_0;
        accessibilityActionTags[1] = R.id.accessibility_custom_action_1;
        accessibilityActionTags[2] = R.id.accessibility_custom_action_2;
        accessibilityActionTags[3] = R.id.accessibility_custom_action_3;
        accessibilityActionTags[4] = R.id.accessibility_custom_action_4;
        accessibilityActionTags[5] = R.id.accessibility_custom_action_5;
        accessibilityActionTags[6] = R.id.accessibility_custom_action_6;
        accessibilityActionTags[7] = R.id.accessibility_custom_action_7;
        accessibilityActionTags[8] = R.id.accessibility_custom_action_8;
        accessibilityActionTags[9] = R.id.accessibility_custom_action_9;
        accessibilityActionTags[10] = R.id.accessibility_custom_action_10;
        accessibilityActionTags[11] = R.id.accessibility_custom_action_11;
        accessibilityActionTags[12] = R.id.accessibility_custom_action_12;
        accessibilityActionTags[13] = R.id.accessibility_custom_action_13;
        accessibilityActionTags[14] = R.id.accessibility_custom_action_14;
        accessibilityActionTags[15] = R.id.accessibility_custom_action_15;
        accessibilityActionTags[16] = R.id.accessibility_custom_action_16;
        accessibilityActionTags[17] = R.id.accessibility_custom_action_17;
        accessibilityActionTags[18] = R.id.accessibility_custom_action_18;
        accessibilityActionTags[19] = R.id.accessibility_custom_action_19;
        accessibilityActionTags[20] = R.id.accessibility_custom_action_20;
        accessibilityActionTags[21] = R.id.accessibility_custom_action_21;
        accessibilityActionTags[22] = R.id.accessibility_custom_action_22;
        accessibilityActionTags[23] = R.id.accessibility_custom_action_23;
        accessibilityActionTags[24] = R.id.accessibility_custom_action_24;
        accessibilityActionTags[25] = R.id.accessibility_custom_action_25;
        accessibilityActionTags[26] = R.id.accessibility_custom_action_26;
        accessibilityActionTags[27] = R.id.accessibility_custom_action_27;
        accessibilityActionTags[28] = R.id.accessibility_custom_action_28;
        accessibilityActionTags[29] = R.id.accessibility_custom_action_29;
        accessibilityActionTags[30] = R.id.accessibility_custom_action_30;
        accessibilityActionTags[31] = R.id.accessibility_custom_action_31;
        customActionTags = accessibilityActionTags;
    }

    /**
     * Only the first action with a matching id is removed, and the loop stops there; if none
     * matches nothing changes, though a view with no list still gains an empty one from
     * getAccessibilityActionList.
     */
    public static void removeAccessibilityAction(int action, View v) {
        List<AccessibilityActionCompat> actionList = getAccessibilityActionList(v);
        int i = 0;
        while (i < actionList.size()) {
            if (actionList.get(i).getId() == action) {
                actionList.remove(i);
                return;
            } else {
                i++;
            }
        }
    }

    /**
     * The list is created on first use and stored in the view tag, so later callers and removals
     * change that same list. A tag holding another type makes the cast throw ClassCastException.
     */
    public static ArrayList getAccessibilityActionList(View v) {
        int accessibilityActionsKey = R.id.tag_accessibility_actions;
        ArrayList accessibilityActions = (ArrayList) v.getTag(accessibilityActionsKey);
        if (accessibilityActions == null) {
            accessibilityActions = new ArrayList();
            v.setTag(accessibilityActionsKey, accessibilityActions);
        }
        return accessibilityActions;
    }

    /**
     * API 31+ uses the framework; earlier versions return the array stored in the androidx tag, or
     * null if none was stored.
     */
    public static String[] getReceiveContentMimeTypes(View textField) {
        if (Build.VERSION.SDK_INT >= 31) {
            return textField.getReceiveContentMimeTypes();
        }
        return (String[]) textField.getTag(R.id.tag_on_receive_content_mime_types);
    }

    /**
     * Reports an accessibility change for the view, and only while the accessibility manager is
     * enabled. A live region or a visible pane title gets an event sent through the view.
     * Otherwise a changeType of 32 gets an event sent through the manager, and anything else is
     * passed to the parent.
     */
    public static void notifyContentChanged(int changeType, View view) {
        final boolean override;
        final AccessibilityManager am = (AccessibilityManager) view.getContext().getSystemService("accessibility");
        if (am.isEnabled()) {
            // The pane-title case applies only when the view has a pane title, is shown, and its
            // window visibility is 0 (VISIBLE).
            if (getAccessibilityPaneTitle(view) != null && view.isShown() && view.getWindowVisibility() == 0) {
                override = true;
            } else {
                override = false;
            }
            if (view.getAccessibilityLiveRegion() != 0 || override) {
                final AccessibilityEvent event = AccessibilityEvent.obtain();
                // 32 is TYPE_WINDOW_STATE_CHANGED and 2048 is TYPE_WINDOW_CONTENT_CHANGED; e.g. a
                // shown view with a pane title and live region 0 sends type 32 with the title as
                // its text.
                event.setEventType(override ? 32 : 2048);
                event.setContentChangeTypes(changeType);
                if (override) {
                    event.getText().add(getAccessibilityPaneTitle(view));
                    // Raises importance from auto (0) to yes (1) and leaves any explicit setting
                    // as it is.
                    if (view.getImportantForAccessibility() == 0) {
                        view.setImportantForAccessibility(1);
                    }
                }
                view.sendAccessibilityEventUnchecked(event);
            } else if (changeType == 32) {
                final AccessibilityEvent event = AccessibilityEvent.obtain();
                view.onInitializeAccessibilityEvent(event);
                event.setEventType(32);
                event.setContentChangeTypes(changeType);
                event.setSource(view);
                view.onPopulateAccessibilityEvent(event);
                event.getText().add(getAccessibilityPaneTitle(view));
                am.sendAccessibilityEvent(event);
            } else if (view.getParent() != null) {
                try {
                    view.getParent().notifySubtreeAccessibilityStateChanged(view, view, changeType);
                } catch (final AbstractMethodError e) {
                    // The parent does not implement the call; the change is not reported.
                    view.getParent().getClass();
                }
            }
        }
    }

    /**
     * Only API 29+ stores the attribute data, with 0 as the default style resource; on older
     * versions nothing happens.
     */
    public static void applyAccessibilityAttributes(
            View view, Context context, int[] attrs, AttributeSet attributeSet, TypedArray tVal, int defStyleAttr) {
        if (Build.VERSION.SDK_INT >= 29) {
            androidx.core.view.ViewCompat.saveAttributeDataForStyleable(view, context, attrs, attributeSet, tVal, defStyleAttr, 0);
        }
    }

    /**
     * Created lazily by getViewHelper; its weak keys let an entry go once nothing else refers to
     * its view.
     */
    public static WeakHashMap viewHelpers;

    /**
     * Goes through replaceAccessibilityAction, so an action with the same id is replaced rather
     * than added a second time.
     */
    public static void addAccessibilityAction(View view, AccessibilityActionCompat action, String label, AccessibilityViewCommand cmd) {
        ViewCompat.replaceAccessibilityAction(view, action, label, cmd);
    }


    public static void setAccessibilityPaneTitle(View view, CharSequence paneTitle) {
        ViewCompat.setAccessibilityPaneTitle(view, paneTitle);
    }

    public static void setAccessibilityDelegate(View view, AccessibilityDelegateCompat delegate) {
        ViewCompat.setAccessibilityDelegate(view, delegate);
    }


    public static ContentInfoCompat performReceiveContent(View view, ContentInfoCompat contentInfo) {
        return ViewCompat.performReceiveContent(view, contentInfo);
    }

    /**
     * API 30+ wraps the framework controller. Earlier versions unwrap ContextWrappers until an
     * Activity turns up and build a controller from its window; no Activity, or an Activity
     * without a window, gives null.
     */
    public static WindowInsetsControllerCompat getWindowInsetsController(View view) {
        if (Build.VERSION.SDK_INT >= 30) {
            return WindowInsetsControllerCompat.toWindowInsetsControllerCompat(view.getWindowInsetsController());
        }
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Window window = ((Activity) context).getWindow();
                if (window != null) {
                    return new WindowInsetsControllerCompat(window, view);
                }
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Returns the same WindowInsetsCompat when there are no framework insets or the result is unchanged. A new
     * wrapper is made only when they differ.
     */
    public static WindowInsetsCompat dispatchApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsets unwrapped = insets.toWindowInsets();
        if (unwrapped == null) {
            return insets;
        } else {
            WindowInsets dispatchedFrameworkInsets = view.dispatchApplyWindowInsets(unwrapped);
            // The comparison uses equals, so a result that is equal but a different object still
            // returns the caller's wrapper.
            WindowInsetsCompat result = !dispatchedFrameworkInsets.equals(unwrapped) ? WindowInsetsCompat.toWindowInsetsCompat(dispatchedFrameworkInsets, view) : insets;
            return result;
        }
    }

    /**
     * Works like dispatchApplyWindowInsets but calls only the view's own onApplyWindowInsets, not
     * the dispatch to its children; a null framework value returns the input.
     */
    public static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsets unwrapped = insets.toWindowInsets();
        if (unwrapped != null) {
            WindowInsets appliedFrameworkInsets = view.onApplyWindowInsets(unwrapped);
            if (!appliedFrameworkInsets.equals(unwrapped)) {
                return WindowInsetsCompat.toWindowInsetsCompat(appliedFrameworkInsets, view);
            }
        }
        return insets;
    }

    /**
     * Keeps one animator per view, so repeated calls for the same view return the same
     * ViewPropertyAnimatorCompat; the map is created on the first call.
     */
    public static ViewPropertyAnimatorCompat getViewHelper(View view) {
        if (viewHelpers == null) {
            viewHelpers = new WeakHashMap();
        }
        ViewPropertyAnimatorCompat helper = (ViewPropertyAnimatorCompat) viewHelpers.get(view);
        if (helper == null) {
            helper = ViewCompat.animate(view);
            viewHelpers.put(view, helper);
        }
        return helper;
    }

    /** The insets listeners' view map as the folder screen's sheets read it (ViewCompatHelper's). */
    public static final java.util.WeakHashMap tagMap = ViewCompatHelper.viewMap;
}
