package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.internal.Intrinsics;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import androidx.work.impl.WorkDatabase;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MultiTypeWrapper's roles that no running code constructs, moved here unchanged: a permission
 * fragment's settings dialog, a pending guide action (built only by BackgroundTaskOtherVersion),
 * a parent search fragment's response, a photos screen's permission result and a listener's
 * success/failure reports. This file stays on left-out.txt.
 */
final class MultiTypeWrapperOtherVersion {
    static final class MultiTypeWrapper {
    public final int kind;
    public Object payload;

    /**
     * Reports success to the listener; cancel() and the Volley onError report failure to it
     * instead.
     */
    @Override
    public void dispose() {
        ((ResultListener) this.payload).onSuccess();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE; any other value does
        // nothing.
        if (which != -2) {
            if (which == -1) {
                if (dialog != null) {
                    dialog.cancel();
                }
                PermissionFragment request = (PermissionFragment) this.payload;
                try {
                    // Opens this app's details screen with request code 101 only while the host is
                    // alive and the fragment is added, since startActivityForResult needs an
                    // attached fragment. Any Throwable is printed and swallowed.
                    if (ActivityUtils.isAlive(request.hostContext) && request.isAdded()) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", request.hostContext.getPackageName(), null));
                        String str2 = SettingsPermissionDialog.TAG;
                        request.startActivityForResult(intent, 101);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        } else if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void reset() {
        // The popup controller is cleared before the pending action runs, so the action observes
        // it as null.
        AppUtils2.popupController = null;
        ((PendingAction) ((BackgroundTask) this.payload).thirdArg).execute();
    }

    @Override
    public void hideViews(SearchResponse response) {
        ParentSearchFragment fragment = (ParentSearchFragment) this.payload;
        fragment.bindResponse(response);
        fragment.refreshResults();
        // 8 is View.GONE; both views are hidden only after the new response is bound.
        View loadingView = fragment.loadingView;
        if (loadingView != null) {
            loadingView.setVisibility(8);
        }
        View firstContainer = fragment.errorView;
        if (firstContainer != null) {
            firstContainer.setVisibility(8);
        }
    }

    @Override
    public void onError(String message) {
        ParentSearchFragment mainActivity = (ParentSearchFragment) this.payload;
        mainActivity.hideLoading();
        ParentSearchFragment.showError(mainActivity, message);
    }

    @Override
    public void onResult(Object result) {
        // Photos are refreshed whether or not the permission was granted, as long as the host is
        // alive.
        Boolean isGranted = (Boolean) result;
        Logger2.log(PhotosFragment.TAG, "Result was: " + isGranted);
        PhotosFragment photosFragment = (PhotosFragment) this.payload;
        if (ActivityUtils.isAlive(photosFragment.hostContext)) {
            photosFragment.refreshPhotos();
        }
    }

    @Override
    public void cancel() {
        ResultListener workLimiter = (ResultListener) this.payload;
        if (workLimiter != null) {
            workLimiter.onFailure();
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        ResultListener workLimiter = (ResultListener) this.payload;
        if (workLimiter != null) {
            workLimiter.onFailure();
        }
    }
    /*
     * showOrRetry (kind 27), moved here unchanged: the purchase screen it follows
     * (ProManager.showPurchaseScreen's onClosed) never calls it.
     */
    @Override
    public void showOrRetry() {
        AiResultBottomSheet sheet = ((AiResultBottomSheet) ((AdapterListener)this.payload).target);
        // Nothing happens once the host is gone or the sheet is detached.
        if (!AppUtils2.isContextAlive(sheet.hostActivity) || !sheet.isAdded()) {
            return;
        }
        AppPreferences.getInstance().getClass();
        boolean directOpenEditorEnabled = AppPreferences.isDirectOpenEditorEnabled();
        if (!directOpenEditorEnabled) {
            sheet.launchEditorForTemplate();
        } else {
            AiResultBottomSheet.openEditorDirectly(sheet);
        }
    }
    }
}
