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
 * Members of ResourceFactory that copy the credentials library's internal provider lookup
 * (CredentialProviderFactory: the API 34 credential-manager provider, else the one provider class
 * named in the manifest), moved here unchanged. The served library keeps this internal and no app
 * code calls it; this file stays on left-out.txt.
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

    public final CredentialProvider findCredentialProvider() {
        try {
            Context context = this.context;
            // 132 = GET_SERVICES | GET_META_DATA
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(this.context.getPackageName(), 132);
            ArrayList<String> arrayList = new ArrayList();
            ServiceInfo[] serviceInfoArr = packageInfo.services;
            if (serviceInfoArr != null) {
                for (ServiceInfo serviceInfo : serviceInfoArr) {
                    Bundle bundle = serviceInfo.metaData;
                    // Services without metadata or without this key are skipped.
                    String string = bundle != null ? bundle.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY") : null;
                    if (string != null) {
                        arrayList.add(string);
                    }
                }
            }
            List<String> classNames = CollectionUtils.toList(arrayList);
            if (classNames.isEmpty()) {
                return null;
            }
            CredentialProvider provider = null;
            for (String str : classNames) {
                try {
                    // Each listed class needs a public constructor taking a single Context.
                    Object newInstance = Class.forName(str).getConstructor(Context.class).newInstance(this.context);
                    CredentialProvider candidate = (CredentialProvider) newInstance;
                    if (candidate.isAvailableOnDevice()) {
                        // A provider is returned only when exactly one candidate is available.
                        if (provider == null) {
                            provider = candidate;
                        } else {
                            // More than one available provider: none is chosen.
                            return null;
                        }
                    }
                } catch (Throwable ignored) {
                    // Skip providers that cannot be instantiated.
                }
            }
            return provider;
        } catch (Throwable thrown) {
            // Checked exceptions such as NameNotFoundException reach the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
