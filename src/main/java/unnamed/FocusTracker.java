/*
 * Watches keyboard focus in the app's windows and reports when an EditText, or a subclass of it,
 * holds focus. It posts a FocusEvent with the wireframe elements that match the focused view's
 * chain of ancestors. Focus changes reach updateFocus from a global focus listener on each root,
 * from activity callbacks and at attach time. onFrame re-matches the stored chain against each new
 * Wireframe so the report follows layout changes. pendingState holds the chain, the view
 * description and the last matched list, and a FocusEvent with a null list marks that focus has
 * left.
 */
package unnamed;

import com.planner.journal.R;
import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class FocusTracker extends CaptureListener {
    /**
     * This is the latest wireframe. Until onFrame first runs it is null, and updateFocus then
     * treats every focus as cleared.
     */
    public Wireframe currentFrame;
    /**
     * View classes that count as editable; EditText is the only one put in.
     */
    public final HashSet editableTypes;
    /**
     * first is the trimmed view chain, second the LegacyData description, and third the element
     * list last reported. It is null while no editable view is tracked.
     */
    public ConstraintsTracker pendingState;

    public FocusTracker(EventBus eventBus) {
        super(eventBus);
        this.editableTypes = ErrorReporter.hashSetOf(new ClassRef[]{ReflectionHolder.getKotlinClass(EditText.class)});
    }

    @Override
    public final void onFrame(Wireframe wireframe) {
        Preconditions.checkNotNull(wireframe, "frame");
        this.currentFrame = wireframe;
        ConstraintsTracker constraintsTracker = this.pendingState;
        if (constraintsTracker == null) {
            return;
        }
        // Posts only when the matched list changes. A new non-empty list is posted, a drop to
        // empty after a non-empty list posts a clearing event, and an equal list posts nothing.
        List list = WireframeMatcher.match((ArrayList) constraintsTracker.first, wireframe, false);
        if (!list.isEmpty() && !list.equals(constraintsTracker.third)) {
            LegacyData legacyData = (LegacyData) constraintsTracker.second;
            // AnalyticsHelper.counter gives each event a rising sequence number, shared with the
            // other posts in this class.
            int i = AnalyticsHelper.counter++;
            long currentTimeMillis = System.currentTimeMillis();
            EventBus.post(new FocusEvent(list, i, currentTimeMillis), legacyData);
        } else if (list.isEmpty() && !((Collection) constraintsTracker.third).isEmpty()) {
            int i2 = AnalyticsHelper.counter++;
            long currentTimeMillis2 = System.currentTimeMillis();
            EventBus.post(new FocusEvent(null, i2, currentTimeMillis2), null);
        }
        constraintsTracker.third = list;
    }

    @Override
    public final void onActivity(Activity activity) {
        View rootContentView = ViewUtils.getRootContentView(activity);
        if (rootContentView == null) {
            return;
        }
        // Passing null clears any tracked focus; a clearing event is posted only if something was
        // tracked.
        updateFocus(rootContentView, null);
    }

    @Override
    public final void onRootAttached(final View view) {
        Preconditions.checkNotNull(view, "rootView");
        ViewTreeObserver.OnGlobalFocusChangeListener onGlobalFocusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
                FocusTracker.this.updateFocus(view, newFocus);
            }
        };
        // The listener is kept in the view's tag so onRootDetached can remove this same instance.
        view.setTag(R.id.sl_tag_focus_listener, onGlobalFocusChangeListener);
        view.getViewTreeObserver().addOnGlobalFocusChangeListener(onGlobalFocusChangeListener);
        View findFocus = view.findFocus();
        if (findFocus == null) {
            return;
        }
        // Reports focus already present at attach time, because the listener only sees later
        // changes.
        updateFocus(view, findFocus);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        View rootContentView = ViewUtils.getRootContentView(activity);
        if (rootContentView != null) {
            // Re-reports whatever holds focus when the activity resumes. With no focused view,
            // nothing is posted or cleared.
            View findFocus = rootContentView.findFocus();
            if (findFocus != null) {
                updateFocus(rootContentView, findFocus);
                return;
            }
        }
    }

    @Override
    public final void onRootDetached(View view) {
        Preconditions.checkNotNull(view, "rootView");
        Object tag = view.getTag(R.id.sl_tag_focus_listener);
        ViewTreeObserver.OnGlobalFocusChangeListener onGlobalFocusChangeListener = null;
        if (tag instanceof ViewTreeObserver.OnGlobalFocusChangeListener) {
            onGlobalFocusChangeListener = (ViewTreeObserver.OnGlobalFocusChangeListener) tag;
        }
        if (onGlobalFocusChangeListener == null) {
            return;
        }
        view.getViewTreeObserver().removeOnGlobalFocusChangeListener(onGlobalFocusChangeListener);
        Activity activity = ActivityLookup.findActivity(view);
        // A clear is posted only when the activity is found, is not finishing, and the view still
        // holds focus.
        if (activity == null || activity.isFinishing() || view.findFocus() == null) {
            return;
        }
        updateFocus(view, null);
    }

    // Reports the focused editable view; otherwise clears a previously reported focus
    public final void updateFocus(View view, View view2) {
        Wireframe wireframe = this.currentFrame;
        if (view2 != null && wireframe != null) {
            HashSet hashSet = this.editableTypes;
            if (hashSet == null || !hashSet.isEmpty()) {
                Iterator it = hashSet.iterator();
                while (it.hasNext()) {
                    ClassRef classRef = (ClassRef) it.next();
                    // isAssignableFrom lets subclasses of EditText count as well as EditText
                    // itself.
                    if (ClassRefs.javaClass(classRef).isAssignableFrom(view2.getClass())) {
                        LegacyData describeView = AnalyticsHelper.describeView(view, view2);
                        ArrayList viewHierarchy = ViewTreeUtils.getViewHierarchy(view2);
                        List list = WireframeMatcher.match(viewHierarchy, wireframe, true);
                        Preconditions.checkNotNull(list, "elementNode");
                        ElementNode elementNode = (ElementNode) CollectionExtensions.lastOrNull(list);
                        if (elementNode != null) {
                            String str = elementNode.descriptor.id;
                            // Drops entries from the end of the chain until the last entry has the
                            // id of the deepest matched element. For example, a chain of root,
                            // list, row, field whose match ends at row's id becomes root, list,
                            // row. With no match the chain is left whole.
                            while (viewHierarchy.size() > 0 && !Preconditions.areEqual(((ViewNode) CollectionExtensions.last(viewHierarchy)).id, str)) {
                                RectListUtils.removeLast(viewHierarchy);
                            }
                        }
                        // State is kept even when nothing matched, so a later frame that does
                        // match can post through onFrame, since its list then differs from the
                        // stored empty one.
                        this.pendingState = new ConstraintsTracker(viewHierarchy, 25, describeView, list);
                        if (!list.isEmpty()) {
                            int i = AnalyticsHelper.counter++;
                            long currentTimeMillis = System.currentTimeMillis();
                            EventBus.post(new FocusEvent(list, i, currentTimeMillis), describeView);
                            return;
                        }
                        return;
                    }
                }
            }
        }
        // Reached for null focus, a non-editable view, or no frame yet. It posts only when
        // something was tracked, so repeated clears stay silent.
        if (this.pendingState != null) {
            this.pendingState = null;
            int i2 = AnalyticsHelper.counter++;
            long currentTimeMillis2 = System.currentTimeMillis();
            EventBus.post(new FocusEvent(null, i2, currentTimeMillis2), null);
        }
    }
}
