package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * ResourceFactory's copy of androidx.credentials' provider lookup (resolveProvider), which R8 had
 * merged into it. Moved here unchanged: nothing in the app calls it, the served library keeps it
 * internal and the app signs in through CredentialManager's public API, so this class stays out
 * of the build.
 */
public final class ResourceFactoryCopies {
    /**
     * From API 34, CredentialManagerProvider is preferred when available on the device; otherwise
     * the manifest-declared provider lookup is used.
     */
    public static CredentialProvider resolveProvider(ResourceFactory resourceFactory) {
        CredentialProvider result;
        CredentialProvider provider = null;
        if (Build.VERSION.SDK_INT >= 34) {
            CredentialManagerProvider credentialManagerProvider = new CredentialManagerProvider(resourceFactory.context);
            if (credentialManagerProvider.isAvailableOnDevice()) {
                provider = credentialManagerProvider;
            }
            if (provider == null) {
                result = resourceFactory.findCredentialProvider();
            } else {
                result = provider;
            }
            return result;
        } else if (Build.VERSION.SDK_INT <= 33) {
            return resourceFactory.findCredentialProvider();
        } else {
            return null;
        }
    }

}
