package unnamed;

import androidx.lifecycle.ViewModelStore;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.MenuItem;
import androidx.activity.result.ActivityResult;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zznt;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * DelegatingHandler's library roles, moved here unchanged: androidx's ViewModelProvider over a
 * store and factory (get), Firebase Messaging's app-id store with its no-backup marker, AppCompat's
 * menu-builder callbacks, the billing library's proxy-activity result and a text splitter's
 * iterator. R8 had merged them into the handler; app code uses the served libraries. This file
 * stays on left-out.txt.
 */
final class DelegatingHandlerCopies {
    static final class DelegatingHandler {
    public Object target;

    public DelegatingHandler(ViewModelStore store, ModelFactory factory) {
        // Same as the three-argument form, with empty default creation extras.
        this(store, factory, EmptyExtras.INSTANCE);
        Preconditions2.checkNotNullParameter(store, "store");
    }

    public DelegatingHandler(ViewModelStore store, ModelFactory factory, ModelExtras defaultCreationExtras) {
        Preconditions2.checkNotNullParameter(store, "store");
        Preconditions2.checkNotNullParameter(factory, "factory");
        Preconditions2.checkNotNullParameter(defaultCreationExtras, "defaultCreationExtras");
        final SharedHolder provider = new SharedHolder(store, factory, defaultCreationExtras);
        this.target = provider;
    }

    public DelegatingHandler(Context context) {
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        target = sharedPreferences;
        File noBackupFilesDir = ColorResources.getNoBackupFilesDir(context);
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        // Once the marker exists, the stored values are kept as they are.
        if (file.exists()) {
            return;
        }
        try {
            // A missing marker file with stored values means the data came from a restored backup
            if (file.createNewFile()) {
                // createNewFile returns true only for the call that made the marker, so clearing
                // happens at most once per marker file.
                boolean empty;
                synchronized (this) {
                    empty = sharedPreferences.getAll().isEmpty();
                }
                if (!empty) {
                    synchronized (this) {
                        ((SharedPreferences) target).edit().clear().commit();
                    }
                }
            }
        } catch (IOException e) {
            // 3 is Log.DEBUG. If the marker cannot be created, the preferences are left untouched
            // and the next construction tries again.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                e.getMessage();
            }
        }
    }

    public DelegatingHandler(FragmentActivity fragmentActivity) {
        this(fragmentActivity.getViewModelStore(), fragmentActivity.getDefaultViewModelProviderFactory(), fragmentActivity.getDefaultViewModelCreationExtras());
        Preconditions2.checkNotNullParameter(fragmentActivity, "owner");
    }

    public Iterator iterator(TextSplitter splitter, CharSequence charSequence) {
        return new SplitIterator(this, splitter, charSequence, 0);
    }

    /**
     * The model is keyed as "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus a Kotlin-style
     * class name. A primitive array uses its mapped component name plus "Array", and every other
     * array shares "kotlin.Array". A plain class falls back to its canonical name. Anonymous and
     * local classes, and any class without a name, throw IllegalArgumentException.
     */
    public ViewModelBase get(Class cls) {
        KClassRef modelClass = ClassUtils.getKClass(cls);
        SharedHolder provider = (SharedHolder) target;
        Map map = KClassRef.classNames;
        Class cls2 = modelClass.jClass;
        String str = null;
        Preconditions2.checkNotNullParameter(cls2, "jClass");
        if (cls2.isAnonymousClass() || cls2.isLocalClass()) {
            str = null;
        } else if (cls2.isArray()) {
            Class componentType = cls2.getComponentType();
            if (componentType.isPrimitive()) {
                String kotlinName = AppInfoUtils.kotlinName(componentType.getName());
                if (kotlinName != null) {
                    str = kotlinName.concat("Array");
                }
            }
            if (str == null) {
                str = "kotlin.Array";
            }
        } else {
            str = AppInfoUtils.kotlinName(cls2.getName());
            if (str == null) {
                str = cls2.getCanonicalName();
            }
        }
        if (str != null) {
            StringBuilder sb = new StringBuilder("androidx.lifecycle.ViewModelProvider.DefaultKey:");
            sb.append(str);
            return provider.getOrCreate(modelClass, sb.toString());
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    public void onActivityResult(Object obj) {
        // The billing response code and result extras go to the receiver if one is set; extras are
        // null when there is no data intent.
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) target;
        ActivityResult activityResult = (ActivityResult) obj;
        proxyBillingActivityV2.getClass();
        Intent intent = activityResult.getData();
        int responseCode = zzc.zzi(intent, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = proxyBillingActivityV2.h;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int i = activityResult.getResultCode();
        // Anything other than RESULT_OK (-1) with response code 0 is logged. The activity finishes
        // in every case.
        if (i != -1 || responseCode != 0) {
            Log.w("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + i + " and billing's responseCode: " + responseCode);
        }
        proxyBillingActivityV2.finish();
    }

    public boolean onMenuItemClicked(MenuBuilder menuBuilder, MenuItem menuItem) {
        return false;
    }

    public void togglePanel(MenuBuilder menuBuilder) {
        Toolbar toolbar = (Toolbar) target;
        OverflowPresenter presenter = toolbar.a.A;
        // Menu providers hear about the menu only while the overflow menu is not showing; the
        // toolbar callback is notified either way.
        if (presenter == null || !presenter.isOverflowShowing()) {
            // A CopyOnWriteArrayList is iterated over a snapshot, so providers added or removed
            // during the loop do not disturb it.
            for (MenuProviderEntry entry : (CopyOnWriteArrayList<MenuProviderEntry>) toolbar.M.b) {
                ((FragmentManagerHolder) entry).fragmentManager.s(menuBuilder);
            }
        }
        CallbackRouter callbackRouter = toolbar.U;
        if (callbackRouter != null) {
            callbackRouter.togglePanel(menuBuilder);
        }
    }
}
}
