package unnamed;

import androidx.appcompat.view.SupportActionModeWrapper;

import com.planner.journal.R;
import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.core.graphics.Insets;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import androidx.core.view.WindowInsetsCompat;
import com.ui.fragment.signIn.cds_worker.UploadWorkerNew;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.PriorityQueue;

/**
 * ImageLoader's library roles that nothing in the app calls, moved here unchanged: a PDF viewer's bitmap
 * cache (recycleAll, trimRecycleQueues: two priority queues of rendered parts kept under 120) and a
 * download library's request builder (createRequestConfig), library code R8 had merged into the
 * holder. The action-mode role (appcompat's SupportActionModeWrapper.CallbackWrapper, with
 * getActionModeWrapper) joined later, unchanged. This file stays on left-out.txt.
 */
final class ImageLoaderCopies {
    static final class ImageLoader implements androidx.appcompat.view.ActionMode.Callback {
    public static ConfigHolder instance;
    public Object host;
    public Object holder;
    public Object placeholder;
    public Object requestSource;

        /**
     * Recycling role. host and placeholder are two priority queues guarded together by the lock on
     * holder, and requestSource is a list guarded by its own monitor. Every bitmap is recycled
     * before its container is cleared, so none stays reachable after recycling.
     */
    public void recycleAll() {
        synchronized (holder) {
            for (RecyclableBitmap piece : (PriorityQueue<RecyclableBitmap>)host) {
                piece.bitmap.recycle();
            }
            ((PriorityQueue)host).clear();
            for (RecyclableBitmap piece : (PriorityQueue<RecyclableBitmap>)placeholder) {
                piece.bitmap.recycle();
            }
            ((PriorityQueue)placeholder).clear();
        }
        synchronized ((ArrayList)requestSource) {
            for (RecyclableBitmap piece : (ArrayList<RecyclableBitmap>)requestSource) {
                piece.bitmap.recycle();
            }
            ((ArrayList)requestSource).clear();
        }
    }
    /**
     * Keeps the combined size of both queues below 120. It polls from host first and touches
     * placeholder only once host is empty. For example, host 80 and placeholder 45 (125 in total)
     * loses 6 from host, leaving 74 + 45 = 119. Uses the same holder lock as recycleAll so the two
     * never interleave.
     */
    public void trimRecycleQueues() {
        synchronized (holder) {
            while (((PriorityQueue)placeholder).size() + ((PriorityQueue)host).size() >= 120 && !((PriorityQueue)host).isEmpty()) {
                ((RecyclableBitmap)((PriorityQueue)host).poll()).bitmap.recycle();
            }
            while (((PriorityQueue)placeholder).size() + ((PriorityQueue)host).size() >= 120 && !((PriorityQueue)placeholder).isEmpty()) {
                ((RecyclableBitmap)((PriorityQueue)placeholder).poll()).bitmap.recycle();
            }
        }
    }
    /**
     * Download role. host is the url, placeholder the directory, requestSource the file name and
     * holder the priority.
     */
    public RequestConfig createRequestConfig() {
        RequestConfig request = new RequestConfig();
        request.url = (String) this.host;
        request.dirPath = (String) this.placeholder;
        request.fileName = (String) this.requestSource;
        request.priority = (LoadPriority) this.holder;
        DownloadConfig config = DownloadConfig.instance;
        // Zero means unset on the shared config. Double-checked locking on the class assigns the
        // 20000 default once, and a value set elsewhere is never overwritten.
        if (config.readTimeout == 0) {
            synchronized (DownloadConfig.class) {
                if (config.readTimeout == 0) {
                    config.readTimeout = 20000;
                }
            }
        }
        request.readTimeout = config.readTimeout;
        if (config.connectTimeout == 0) {
            synchronized (DownloadConfig.class) {
                if (config.connectTimeout == 0) {
                    config.connectTimeout = 20000;
                }
            }
        }
        request.connectTimeout = config.connectTimeout;
        // The tag is always reset, so no tag carries over into a new request.
        request.tag = null;
        return request;
    }

    /**
     * Menu items are wrapped fresh on every click. Only the action-mode wrapper is cached.
     */
    @Override
    public boolean onActionItemClicked(androidx.appcompat.view.ActionMode actionModeCallbackKey, MenuItem menuItem) {
        return ((ActionMode.Callback)this.host).onActionItemClicked(getActionModeWrapper(actionModeCallbackKey), new androidx.appcompat.view.menu.MenuItemWrapperICS((Context)this.placeholder, (androidx.core.internal.view.SupportMenuItem)menuItem));
    }

    @Override
    public void onDestroyActionMode(androidx.appcompat.view.ActionMode actionModeCallbackKey) {
        ((ActionMode.Callback)this.host).onDestroyActionMode(getActionModeWrapper(actionModeCallbackKey));
    }

    /**
     * Action-mode role. host is the platform callback, placeholder the context, holder a map from
     * menu to wrapper, and requestSource the wrapper list. Caching the menu wrapper means create
     * and prepare see the same wrapper object for one menu.
     */
    @Override
    public boolean onCreateActionMode(androidx.appcompat.view.ActionMode actionModeCallbackKey, Menu menu) {
        ActionMode.Callback callback = (ActionMode.Callback)this.host;
        SupportActionModeWrapper actionModeWrapper = getActionModeWrapper(actionModeCallbackKey);
        MenuMap menuMap = (MenuMap)this.holder;
        Menu menu2 = (Menu) menuMap.get(menu);
        if (menu2 == null) {
            menu2 = new androidx.appcompat.view.menu.MenuWrapperICS((Context)this.placeholder, (androidx.appcompat.view.menu.MenuBuilder)menu);
            menuMap.put(menu, menu2);
        }
        return callback.onCreateActionMode(actionModeWrapper, menu2);
    }

    /**
     * Uses the same menu cache as onCreateActionMode. If prepare runs first, it creates the
     * wrapper that create will later reuse.
     */
    @Override
    public boolean onPrepareActionMode(androidx.appcompat.view.ActionMode actionModeCallbackKey, Menu menu) {
        ActionMode.Callback callback = (ActionMode.Callback)this.host;
        SupportActionModeWrapper actionModeWrapper = getActionModeWrapper(actionModeCallbackKey);
        MenuMap menuMap = (MenuMap)this.holder;
        Menu menu2 = (Menu) menuMap.get(menu);
        if (menu2 == null) {
            menu2 = new androidx.appcompat.view.menu.MenuWrapperICS((Context)this.placeholder, (androidx.appcompat.view.menu.MenuBuilder)menu);
            menuMap.put(menu, menu2);
        }
        return callback.onPrepareActionMode(actionModeWrapper, menu2);
    }

    /**
     * Wrappers are matched by reference, not equals, so each callback key maps to one reused
     * wrapper. An unknown key creates and stores a new wrapper, so the list only grows.
     */
    public SupportActionModeWrapper getActionModeWrapper(androidx.appcompat.view.ActionMode actionModeCallbackKey) {
        ArrayList<SupportActionModeWrapper> arrayList = (ArrayList) this.requestSource;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            SupportActionModeWrapper actionModeWrapper = arrayList.get(i);
            if (actionModeWrapper != null && actionModeWrapper.callbackKey == actionModeCallbackKey) {
                return actionModeWrapper;
            }
        }
        SupportActionModeWrapper actionModeWrapper2 = new SupportActionModeWrapper((Context) this.placeholder, actionModeCallbackKey);
        arrayList.add(actionModeWrapper2);
        return actionModeWrapper2;
    }
}
}
