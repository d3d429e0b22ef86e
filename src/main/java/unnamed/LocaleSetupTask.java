/*
 * Runs one of three startup jobs, chosen by mode. Mode 0 syncs app locales with the platform on
 * API 33 and above. If the AppLocalesMetadataHolderService component is not enabled yet, it writes
 * the locales string from ErrorReporter.readStoredLocales into the system locale service when the
 * platform reports none. It then enables that component so the sync is skipped on later runs. Mode
 * 1 creates a single-worker executor and runs mode 2 on it, so mode 2's profile write happens off
 * the calling thread.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LocaleSetupTask implements Runnable {
    public final int mode;
    public final Context context;

    public LocaleSetupTask(Context context, int i) {
        this.mode = i;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        Context context = this.context;
        switch (i) {
            case 0: {
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // State 1 is PackageManager.COMPONENT_ENABLED_STATE_ENABLED; any other state,
                    // the default included, means the sync has not run yet.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        AppLocales locales;
                        findLocales:
                        {
                            if (sdkInt >= 33) {
                                // Use the locale service of the first live delegate that has a context
                                CompactSet delegates = AppDefaults.activeDelegates;
                                CompactSetIterator iterator = new CompactSetIterator(delegates);
                                // Walks weak references to the delegates and skips any that were
                                // collected or have no context; the first delegate whose context
                                // returns a locale service decides the result.
                                while (true) {
                                    Object localeService;
                                    if (iterator.hasNext()) {
                                        AppDefaults delegate = (AppDefaults) ((WeakReference) iterator.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = ((AppDelegateImpl) delegate).context;
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        localeService = delegateContext.getSystemService("locale");
                                    } else {
                                        localeService = null;
                                    }
                                    if (localeService != null) {
                                        LocaleList localeList = LocaleServiceHelper.getApplicationLocales(localeService);
                                        locales = new AppLocales(new PlatformLocaleList(localeList));
                                        break findLocales;
                                    }
                                    // A null service stops the search and leaves locales as EMPTY,
                                    // whether it comes from running out of delegates or from a
                                    // delegate's context.
                                    break;
                                }
                                locales = AppLocales.EMPTY;
                            } else {
                                locales = AppDefaults.requestedLocales;
                                if (locales == null) {
                                    locales = AppLocales.EMPTY;
                                }
                            }
                        }
                        // The stored locales are pushed only when the platform list is empty, so
                        // existing platform app locales are kept.
                        if (locales.delegate.localeList.isEmpty()) {
                            String storedLocales = ErrorReporter.readStoredLocales(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                LocaleServiceHelper.setApplicationLocales(systemService, LocaleListUtils.parseLocaleList(storedLocales));
                            }
                        }
                        // Flag 1 is PackageManager.DONT_KILL_APP, so enabling the component does
                        // not restart the process.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // This is set on every mode-0 run, including below API 33 and when the component
                // was already enabled.
                AppDefaults.frameworkSyncChecked = true;
                return;
            }
            case 1: {
                // Core size 0, maximum 1 and an unbounded queue give exactly one worker thread,
                // and a keep-alive of 0 lets that thread end once it is idle.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                threadPoolExecutor.execute(new LocaleSetupTask(context, 2));
                return;
            }
            default: {
                // Mode 2 writes a profile using a DispatchExecutor built with argument 1 and the
                // default diagnostics.
                DispatchExecutor executor = new DispatchExecutor(1);
                WriteDiagnostics diagnostics = ProfileWriter.DEFAULT_DIAGNOSTICS;
                ProfileWriter.writeProfile(context, executor, diagnostics, false);
                return;
            }
        }
    }
}
