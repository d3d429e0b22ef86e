package unnamed;

import com.facebook.FacebookSdk;

import java.util.concurrent.Callable;

/**
 * Lets FacebookSdk.i() run wherever a Callable is accepted; its result is returned.
 */
public final class FacebookSdkInitializer implements Callable {
    @Override
    public final Object call() {
        return FacebookSdk.i();
    }
}
