package com.planner.journal.tools;

import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric's runner with one device behaviour turned on: the manifest's content providers are
 * created before the Application's onCreate, as Android does. The app's start depends on it (the
 * Facebook SDK's init provider must have run before PlanWizApplication calls activateApp; WorkManager
 * starts from its provider). Robolectric has the switch but leaves it off and offers no setting.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // As on a device, the process has a default uncaught-exception handler: the app's crash
        // handler (Crashlytics) hands on to it and calls System.exit only when there is none, which
        // would end the test JVM when a worker thread (a cover sheet's image task) fails after its
        // test. Background-thread failures are printed instead.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        }
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object env = ((AndroidSandbox) sandbox).getTestEnvironment();
        env.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(env, true);
        forgetMlKitContext(sandbox);
        forgetLastProcess(sandbox);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // After the test's environment is set up: clearing a flag runs its class's static
        // initialiser, which reads the test's locale.
        forgetRequestsInFlight(sandbox.getRobolectricClassLoader());
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        closeWindows(bootstrappedMethod.getDeclaringClass().getClassLoader());
        super.afterTest(method, bootstrappedMethod);
    }

    /**
     * On a device the windows of an app whose process has ended are gone. Robolectric's reset
     * after a test only drops WindowManagerGlobal's instance and leaves the test's windows
     * attached, so a worker thread that posts back to the main looper after the test (a planner
     * page's field build, PlannerUpdateTask) still laid out an editor window of that test: when
     * the post came while Robolectric set up the next test's application, the frame ran the
     * window's global-layout listener (KeyboardVisibilityListener), which asks for the display of
     * an application not yet made. The test's windows are removed at its end, before the reset:
     * a late post then reaches only views that are no longer in a window. An activity whose
     * window goes is marked as having none, as Robolectric's destroy then reads it (a later test
     * that ends the editor an earlier one left).
     */
    static void closeWindows(ClassLoader loader) {
        try {
            Class<?> global = loader.loadClass("android.view.WindowManagerGlobal");
            Object windows = global.getMethod("getInstance").invoke(null);
            Method removeView = global.getMethod("removeView", loader.loadClass("android.view.View"), boolean.class);
            Class<?> activity = loader.loadClass("android.app.Activity");
            for (Object view : new java.util.ArrayList<>((java.util.List<?>) staticField(global, "mViews").get(windows))) {
                removeView.invoke(windows, view, true);
                if (!view.getClass().getName().equals("com.android.internal.policy.DecorView")) continue;
                Object window = staticField(view.getClass(), "mWindow").get(view);
                Object owner = window.getClass().getMethod("getContext").invoke(window);
                if (activity.isInstance(owner)) staticField(activity, "mWindowAdded").set(owner, false);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * On a device every start of the app is a new process, so ML Kit's init provider (declared in
     * the manifest) initialises its context once. Robolectric keeps a sandbox's classes from test
     * to test, and the provider of the next test's app start would find the last one's context
     * and throw: the context static is cleared first, as a new process has it.
     */
    static void forgetMlKitContext(Sandbox sandbox) throws Exception {
        Class<?> c;
        try {
            c = sandbox.getRobolectricClassLoader().loadClass("com.google.mlkit.common.sdkinternal.MlKitContext");
        } catch (ClassNotFoundException notOnClassPath) {
            return;
        }
        for (java.lang.reflect.Field f : c.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
    }

    /**
     * On a device a new start of the app is a new process: the last one's WorkManager, with the
     * saves still queued in it, is gone, and the editor's shared session (MultiPageSession, its
     * re-edit id and design) starts empty. Robolectric keeps a sandbox's statics from test to
     * test, so WorkManager kept the first test's instance: a save left queued or running at a
     * test's end (its finish resumes on the main looper, which the next test resets) blocked every
     * later auto-save appended to the same unique work, and a late one moved the session's re-edit
     * id to another planner's row. The last instance's work is cancelled and it, androidx.startup's
     * record that it ran and the session are cleared; the app's start-up provider then makes this
     * test's WorkManager, as it does once per process. Balloon's show-count holder is cleared too.
     */
    static void forgetLastProcess(Sandbox sandbox) throws Exception {
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        Class<?> workManager = loader.loadClass("androidx.work.impl.WorkManagerImpl");
        Object last = staticField(workManager, "sDefaultInstance").get(null);
        if (last != null) workManager.getMethod("cancelAllWork").invoke(last);
        staticField(workManager, "sDefaultInstance").set(null, null);
        staticField(workManager, "sDelegatedInstance").set(null, null);
        staticField(loader.loadClass("androidx.startup.AppInitializer"), "sInstance").set(null, null);
        staticField(loader.loadClass("unnamed.MultiPageSession"), "instance").set(null, null);
        // The tips balloons' show counts (Balloon's setPreferenceName/setShowCounts) are read from
        // the preferences of the app that runs; the library's holder kept the last test's, so a
        // balloon shown once in one test never showed in the next.
        Class<?> balloons = loader.loadClass("com.skydoves.balloon.BalloonPersistence");
        staticField(balloons, "instance").set(null, null);
        staticField(balloons, "sharedPreferenceManager").set(null, null);
    }

    /**
     * On a device a new process has no request on its way. The home's Templates tab starts two
     * requests guarded by a static in-flight flag, each cleared only by its request's answer on
     * the main looper: the profile check (AppUtils2.requestInProgress: fetchProfileDetails does
     * nothing while it is set) and the catalogue's categories (CategoryRepository.isRequestRunning:
     * the tab does not start StoreHelper while it is set). A test that ended with one of them still
     * on its way (a loaded machine answers slowly) lost its answer when the next test reset the
     * main looper, and the flag stayed set for the rest of the JVM: every later Templates tab
     * waited for categories that were never asked for. Both start cleared, as in a new process.
     */
    static void forgetRequestsInFlight(ClassLoader loader) throws Exception {
        staticField(loader.loadClass("unnamed.AppUtils2"), "requestInProgress").set(null, false);
        staticField(loader.loadClass("unnamed.CategoryRepository"), "isRequestRunning").set(null, false);
        // The home's once-a-run gate of the cross-device promotion starts open with the process.
        staticField(loader.loadClass("unnamed.ApiConstants"), "showCrossDevicePromotion").set(null, true);
        // The free-trial sheet's shown flag, which its sheet's onDestroy clears, starts cleared: a
        // sheet an earlier test left open has no window now (closeWindows), so the guard no longer
        // lets a later test's sheet replace it.
        staticField(loader.loadClass("unnamed.BottomSheetManager"), "isFreeTrialShown").set(null, false);
    }

    private static java.lang.reflect.Field staticField(Class<?> c, String name) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
