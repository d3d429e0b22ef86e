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
        super.beforeTest(sandbox, method, bootstrappedMethod);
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
}
