package unnamed;

import com.facebook.FacebookSdk;

import java.util.concurrent.Callable;

public final class SdkInitCallable implements Callable {
	public final int type;
	
    public SdkInitCallable(final int type) {
		this.type = type;
    }

    @Override
    public final Object call() {
		// Type 0 always yields null. Any other value returns the SDK application's cache directory.
		switch(this.type) {
			case 0: return null;
			default: return FacebookSdk.getApplicationContext().getCacheDir();
		}
    }
}
