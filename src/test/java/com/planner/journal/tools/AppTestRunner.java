package com.planner.journal.tools;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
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
 * Each test is a fresh process start, so ML Kit's process-wide context (which its init provider
 * creates once and refuses to create twice) is cleared before the next start.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object env = ((AndroidSandbox) sandbox).getTestEnvironment();
        env.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(env, true);
        Class<?> mlKit = sandbox.getRobolectricClassLoader().loadClass("com.google.mlkit.common.sdkinternal.MlKitContext");
        for (Field f : mlKit.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == mlKit) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
