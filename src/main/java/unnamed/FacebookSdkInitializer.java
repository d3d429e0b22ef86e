package unnamed;

import com.facebook.FacebookSdk;

import java.util.concurrent.Callable;

/**
 * Returns the Facebook SDK's application cache directory wherever a Callable is accepted.
 */
public final class FacebookSdkInitializer implements Callable {
    @Override
    public final Object call() {
        return FacebookSdk.getApplicationContext().getCacheDir();
    }
}
