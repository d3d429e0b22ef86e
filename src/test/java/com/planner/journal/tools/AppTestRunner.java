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
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object env = ((AndroidSandbox) sandbox).getTestEnvironment();
        env.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(env, true);
        // Every test is a new process start on a device, but test classes share one sandbox, so
        // the static ML Kit context set by the previous test's MlKitInitProvider is still there and
        // the provider's second initialize throws ("already initialized"). Clear it first.
        try {
            Class<?> mlKit = Class.forName("com.google.mlkit.common.sdkinternal.MlKitContext", true,
                    bootstrappedMethod.getDeclaringClass().getClassLoader());
            java.lang.reflect.Field instance = mlKit.getDeclaredField("zzb");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ClassNotFoundException | NoSuchFieldException absent) {
            // no ML Kit on the class path: nothing to clear
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
