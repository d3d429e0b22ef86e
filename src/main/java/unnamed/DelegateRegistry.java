/*
 * Abstract base for screen delegates, plus static state shared by every subclass: one executor,
 * cached locale settings, and a set of weak references to live delegates with its own lock.
 * isAutoStoreEnabled reads a boolean from the manifest metadata of AppLocalesMetadataHolderService
 * once and caches it. removeDelegate prunes the weak set. Subclasses implement the content view,
 * lifecycle, feature, night-mode and title callbacks.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppLocalesMetadataHolderService;

import java.lang.ref.WeakReference;

public abstract class DelegateRegistry {
    public static final SequentialExecutor defaultExecutor = new SequentialExecutor(new BaseExecutor(1));
    public static final int defaultNightMode = -100;
    public static LocaleListHolder requestedLocales = null;
    public static LocaleListHolder storedLocales = null;
    public static Boolean autoStoreLocales = null;
    public static boolean localesChecked = false;

    /**
     * The set holds WeakReferences, so being listed does not keep a delegate alive; touch it only
     * while holding activeDelegatesLock.
     */
    public static final WeakRefSet activeDelegates = new WeakRefSet(0);
    public static final Object activeDelegatesLock = new Object();
    public static final Object pendingLocalesLock = new Object();

    public static boolean isAutoStoreEnabled(Context context) {
        // The lookup runs while autoStoreLocales is null; if the service has no metadata it stays
        // null, so each such call repeats the lookup and returns false.
        if (autoStoreLocales == null) {
            try {
                int holderServiceValue = AppLocalesMetadataHolderService.class.getModifiers();
                // 0x80 is PackageManager.GET_META_DATA; without it the returned ServiceInfo has no
                // metaData.
                int flags = PackageFlags.lookupFlags() | 0x80;
                BaseBundle metaData = context.getPackageManager()
                        .getServiceInfo(new ComponentName(context, AppLocalesMetadataHolderService.class), flags).metaData;
                if (metaData != null) {
                    autoStoreLocales = metaData.getBoolean("autoStoreLocales");
                }
            } catch (PackageManager.NameNotFoundException unused) {
                // A missing service entry is cached as false, so later calls skip the package
                // lookup.
                autoStoreLocales = Boolean.FALSE;
            }
        }
        return Boolean.TRUE.equals(autoStoreLocales);
    }

    public static void removeDelegate(ZoomLayout zoomLayout) {
        synchronized (activeDelegatesLock) {
            WeakRefSet sfVar = activeDelegates;
            sfVar.getClass();
            WeakRefSetIterator lfVar = new WeakRefSetIterator(sfVar);
            while (lfVar.hasNext()) {
                DelegateRegistry zoomLayout2 = (DelegateRegistry) ((WeakReference) lfVar.next()).get();
                // Drops the entry for the given layout and also any entry whose referent has been
                // collected.
                if (zoomLayout2 == zoomLayout || zoomLayout2 == null) {
                    lfVar.remove();
                }
            }
        }
    }

    public abstract void addContentView(View view, ViewGroup.LayoutParams layoutParams);

    public abstract void onCreate();

    public abstract void onStart();

    public abstract void onStop();

    public abstract boolean requestFeature(int i);

    public abstract void setContentView(View view);

    public abstract void setLocalNightMode(int i);

    public abstract void setTitle(CharSequence charSequence);
}
