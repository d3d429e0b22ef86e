package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import com.android.billingclient.api.BillingResult;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Library code R8 merged into DismissListener2, moved here unchanged: protobuf's rope balancer
 * (appendByteString), media3's codec-adapter factory, appcompat's menu-presenter callbacks, Glide's
 * cache and file-source hooks, kotlinx-coroutines' continuation and state-reference steps,
 * Crashlytics' settings continuation, and the kinds built around them (getInstance and the
 * one-argument constructors). They call members the served libraries keep private; no app code
 * builds these kinds. This file stays on left-out.txt.
 */
final class DismissListener2Copies {
public static class DismissListener2 implements TrackRendererFactory, SuccessContinuation, ResultListener, FailureCallback, MenuPresenterCallback, ActivityCallback, CacheResourceProvider, DetachListener, LayoutSource, SupplierCallback {

    public final int kind;

    public Object target;

    public static volatile DismissListener2 instance;

    public DismissListener2(HolderSource holderSource, String str) {
        this.kind = 13;
        this.target = holderSource;
    }

    public DismissListener2(int i) {
        this.kind = i;
        // Kind 1 gets the deque used by appendByteString, and kind 17 the state reference used by
        // updateState. Kind 26 starts empty and is filled lazily by getCacheResource. Unlisted
        // kinds get a DefaultTarget.
        switch (i) {
            case 1:
                this.target = new ArrayDeque();
                return;
            case 2:
                this.target = new NodeProvider(this);
                return;
            case 11:
                this.target = new ArrayList();
                return;
            case 17:
                this.target = new FutureReference(Idle.INSTANCE);
                return;
            case 26:
                this.target = null;
                return;
            case 27:
                this.target = new FileIo(29);
                return;
            default:
                this.target = new DefaultTarget();
                return;
        }
    }

    public DismissListener2(TextView textView) {
        this.kind = 22;
        this.target = new TextViewAllCapsCompat(textView);
    }

    /**
     * Lazily creates the shared instance, always with kind 0.
     */
    public static DismissListener2 getInstance() {
        if (instance == null) {
            synchronized (DismissListener2.class) {
                if (instance == null) {
                    instance = new DismissListener2(0);
                }
            }
        }
        return instance;
    }

    /**
     * Requires kind 1 (the deque target). Balanced pieces are pushed so that each entry is larger
     * than the one above it. An unbalanced inner node is split, and its left and right halves are
     * appended in order. Any other unbalanced type throws.
     */
    public void appendByteString(TreeNode2 byteString) {
        if (byteString.isBalanced()) {
            // index of the largest minimum length not above the size
            int depth = Arrays.binarySearch(InnerTreeNode.minLengthByDepth, byteString.size());
            // A missing size makes binarySearch return -(insertion point) - 1; this turns it into
            // insertion point - 1. With a table {1, 2, 3, 5, 8} and size 4, the result -4 becomes
            // depth 2, the entry 3.
            if (depth < 0) {
                depth = -(depth + 1) - 1;
            }
            int minLength = InnerTreeNode.minLength(depth + 1);
            ArrayDeque arrayDeque = (ArrayDeque) this.target;
            // When the stack is empty or the top is at least the next depth's minimum, the piece
            // goes on directly and the ordering holds.
            if (arrayDeque.isEmpty() || ((TreeNode2) arrayDeque.peek()).size() >= minLength) {
                arrayDeque.push(byteString);
                return;
            }
            // Otherwise the small entries on top are first folded into one left prefix, keeping
            // their original order, and that prefix is then joined to the new piece.
            int minLength1 = InnerTreeNode.minLength(depth);
            TreeNode2 pop = (TreeNode2) arrayDeque.pop();
            while (!arrayDeque.isEmpty() && ((TreeNode2) arrayDeque.peek()).size() < minLength1) {
                pop = new InnerTreeNode((TreeNode2) arrayDeque.pop(), pop, null);
            }
            InnerTreeNode treeNode = new InnerTreeNode(pop, byteString, null);
            // The combined node keeps absorbing entries from below until the next entry is at
            // least the minimum one depth above the node's own size.
            while (!arrayDeque.isEmpty()) {
                int depth1 = Arrays.binarySearch(InnerTreeNode.minLengthByDepth, treeNode.size());
                if (depth1 < 0) {
                    depth1 = -(depth1 + 1) - 1;
                }
                if (((TreeNode2) arrayDeque.peek()).size() >= InnerTreeNode.minLength(depth1 + 1)) {
                    break;
                }
                treeNode = new InnerTreeNode((TreeNode2) arrayDeque.pop(), treeNode, null);
            }
            arrayDeque.push(treeNode);
        } else if (byteString instanceof InnerTreeNode) {
            InnerTreeNode innerNode = (InnerTreeNode) byteString;
            appendByteString(innerNode.left);
            appendByteString(innerNode.right);
        } else {
            throw new IllegalArgumentException("Has a new type of ByteString been created? Found " + String.valueOf(byteString.getClass()));
        }
    }

    public CacheHelper getFallback(int i) {
        return null;
    }

    @Override
    public Object get() {
        return target;
    }

    @Override
    public Object apply(Object obj) {
        return (ResultPayload) target;
    }

    @Override
    public CacheResource getCacheResource(DataSource2 dataSource) {
        // Memory-cache sources get the empty resource. Others share one ResourceCache, created on
        // first use and stored in target.
        if (dataSource == DataSource2.MEMORY_CACHE) {
            return EmptyCacheResource.INSTANCE;
        }
        if (target == null) {
            target = new ResourceCache(9);
        }
        return (ResourceCache) target;
    }

    public int getVersion() {
        return 1;
    }

    /**
     * The view is hidden (8 is GONE) only when it has a parent, but the listener is told 0 in both
     * cases.
     */
    public void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((VisibilityListener) target).onVisibilityChanged(0);
    }

    @Override
    public void onException(Object obj) {
        RequestException exception = (RequestException) obj;
        Preconditions2.checkNotNull(exception, "e");
        PendingContinuation continuation = (PendingContinuation) target;
        // A result that arrives after the continuation is no longer active is dropped.
        if (continuation.isActive()) {
            continuation.resumeWith(ResultValues.constructor_impl(CoroutineUtils.toException(exception)));
        }
    }

    @Override
    public void onTaskReady() {
        FileIo2 fileIo = (FileIo2) target;
        EditorEntry entry = fileIo.currentEntry;
        // With a single entry the editor opens at once; otherwise opening is scheduled.
        if (fileIo.entries.size() == 1) {
            fileIo.openEditor(entry);
            return;
        }
        LambdaTask task = new LambdaTask(1, fileIo, entry);
        CoroutineScopes.schedule(entry, task);
    }

    @Override
    public void selectMenuItem(MenuBuilder menu, boolean z) {
        PopupController controller = (PopupController) target;
        MenuBuilder rootMenu = menu.getRoot();
        // A submenu selection is resolved to the root menu's panel and always keeps that panel
        // expanded, whatever z says.
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            menu = rootMenu;
        }
        ViewState2[] states = controller.panels;
        int length = states != null ? states.length : 0;
        ViewState2 match = null;
        int i = 0;
        while (i < length) {
            ViewState2 state = states[i];
            if (state != null && state.pendingRequest == menu) {
                match = state;
                break;
            }
            i++;
        }
        if (match != null) {
            if (isSubMenu) {
                controller.onMenuItemChanged(match.left, match, rootMenu);
                controller.setMenuExpanded(match, true);
                return;
            }
            controller.setMenuExpanded(match, z);
        }
    }

    @Override
    public TrackAdapter createTrackRenderer(ConfirmBinding binding) throws IOException {
        int sdkInt = Build.VERSION.SDK_INT;
        // The asynchronous adapter is used on API 31 and up, and on API 28 to 30 only when the
        // context reports the feature checked below. Everything else, including a null context,
        // gets the legacy renderer.
        if (sdkInt < 31) {
            Context context = (Context) target;
            if (context == null || sdkInt < 28 || !context.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen")) {
                return new LegacyRenderer(0).createTrackRenderer(binding);
            }
        }
        int trackType = MimeUtils.getTrackType(((VideoFrameData) binding.trackFormat).mimeType);
        Helpers.logDebug("Creating an asynchronous MediaCodec adapter for track type " + MathUtil.trackTypeName(trackType));
        AsyncRenderer renderer = new AsyncRenderer(new FutureNode(trackType, 0), new FutureNode(trackType, 1));
        renderer.asyncEnabled = true;
        return renderer.createTrackRenderer(binding);
    }

    public void onCallback(EventDispatcher2 dispatcher) {
    }

    @Override
    public void onResult(Object obj) {
        SearchResponseCallback response = (SearchResponseCallback) obj;
        Preconditions2.checkNotNull(response, "result");
        PendingContinuation continuation = (PendingContinuation) target;
        if (continuation.isActive()) {
            continuation.resumeWith(ResultValues.constructor_impl(response));
        }
    }

    public CacheHelper getHelper(int i) {
        return null;
    }

    @Override
    public boolean onMenuOpened(MenuBuilder menu) {
        PopupController controller = (PopupController) target;
        boolean z = true;
        // Always returns true. The window callback hears only of root menus, and only while the
        // menu is enabled, a callback exists and the controller is not destroyed.
        if (menu != menu.getRoot() || !controller.menuEnabled) {
            return true;
        }
        Window.Callback callback = controller.window.getCallback();
        if (callback == null || controller.destroyed) {
            z = false;
        }
        if (!z) {
            return true;
        }
        callback.onMenuOpened(108, menu);
        return true;
    }

    public UUID getUuid() {
        return UuidConstants.DEFAULT;
    }

    @Override
    public SourceHandle createSource(SourceRequest request) {
        return new FileSourceHandle((FileIo) target);
    }

    public ParentHolder getParentHolder() {
        return null;
    }

    @Override
    public Task then(Object obj) {
        SettingsResult result = (SettingsResult) obj;
        HolderTarget holderTarget = ((HolderSource) target).targetHolder;
        // Null settings complete at once with null; otherwise the task waits for both the pending
        // load and the report upload.
        if (result == null) {
            return Tasks.forResult(null);
        }
        return Tasks.whenAll(HolderTarget.loadPending(holderTarget), holderTarget.userCompat.sendReports(null, (ReportSettings) holderTarget.settingsHolder.value));
    }

    public boolean onCommand(int i, int i2, Bundle bundle) {
        return false;
    }

    public boolean onQuery(String str) {
        return false;
    }

    public TypedHolder getResultValue() {
        FutureReference reference = (FutureReference) target;
        Sentinel none = BaseFragment.NONE;
        Object value = FutureReference.STATE.get(reference);
        // BaseFragment.NONE stands for null inside the atomic reference.
        return (TypedHolder) (value == none ? null : value);
    }

    public StateHolder getState() {
        return (StateHolder) target;
    }

    public void onDetach(EventDispatcher2 dispatcher) {
    }

    /**
     * A compare-and-set loop that retries on concurrent change. From ReadyState or Idle the new
     * state always wins. From ErrorState it wins only with a strictly higher priority. A
     * FinalState is kept. Any other current state throws.
     */
    public void updateState(TypedHolder newState) {
        Preconditions2.checkNotNull(newState, "newState");
        FutureReference reference = (FutureReference) target;
        Object expected;
        Object update;
        do {
            Object none = BaseFragment.NONE;
            expected = FutureReference.STATE.get(reference);
            TypedHolder next = newState;
            TypedHolder current = (TypedHolder) (expected == none ? null : expected);
            if (!((current instanceof ReadyState) || Preconditions2.areEqual(current, Idle.INSTANCE))) {
                if (!(current instanceof ErrorState)) {
                    if (!(current instanceof FinalState)) {
                        throw new WrappedException();
                    }
                    next = current;
                } else if (newState.priority <= current.priority) {
                    next = current;
                }
            }
            if (expected == null) {
                expected = none;
            }
            // Null is stored as NONE, matching how getResultValue reads it.
            if (next == null) {
                update = none;
            } else {
                update = next;
            }
        } while (!reference.compareAndSet(expected, update));
    }
  }
}
