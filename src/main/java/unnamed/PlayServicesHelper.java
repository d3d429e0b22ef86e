/*
 * Groups Firebase and Play-services lookups behind shared Object fields whose contents depend on
 * the method used. context holds a Context for hasRegistrationReceiver and loadPackageInfo, a
 * HelperFactory for createHelper and a View for applyTranslation. helperCache holds a
 * HelperRegistry or, after loadPackageInfo, the version name, and transportType caches the
 * registration lookup but also feeds the translation. Because every access is a cast, an instance
 * must only be used with the methods matching what its fields hold.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.google.android.gms.common.util.PlatformVersion;

import java.util.List;

public final class PlayServicesHelper {
    public static final PlayServicesHelper INSTANCE = new PlayServicesHelper();
    public Object context;
    public Object helperCache;
    public Object versionCode;
    /**
     * transportType 0 means not yet determined, so hasRegistrationReceiver repeats its package
     * queries.
     */
    public int state;
    public int transportType;

    /**
     * Returns senderId when set; otherwise returns applicationId, except that an id starting with
     * "1:" yields its second colon segment. For example "1:42:x" gives "42", and "1::x" gives null
     * because the segment is empty.
     */
    public static String getApplicationId(FirebaseApp app) {
        String projectNumber = null;
        app.ensureNotDeleted();
        AppOptions options = app.options;
        String senderId = options.senderId;
        if (senderId != null) {
            return senderId;
        }
        app.ensureNotDeleted();
        // applicationId must be non-null here, since startsWith is called on it directly.
        String applicationId = options.applicationId;
        // Ids starting with "1:" carry the wanted value as their second segment
        if (applicationId.startsWith("1:")) {
            String[] split = applicationId.split(":");
            if (split.length >= 2 && !split[1].isEmpty()) {
                projectNumber = split[1];
            }
            return projectNumber;
        }
        return applicationId;
    }

    /**
     * Loads lazily under the instance lock; if the package lookup failed, the value stays null and
     * every later call retries the lookup.
     */
    public synchronized String getVersionCode() {
        if (((String) this.versionCode) == null) {
            loadPackageInfo();
        }
        return (String) this.versionCode;
    }

    /**
     * Double-checked creation of a single HelperRegistry(27); the lock is the class object, so it
     * is shared with createHelper and with other instances.
     */
    public HelperRegistry getHelper() {
        if (((HelperRegistry) this.helperCache) == null) {
            synchronized (PlayServicesHelper.class) {
                if (((HelperRegistry) this.helperCache) == null) {
                    this.helperCache = new HelperRegistry(27);
                }
            }
        }
        return (HelperRegistry) this.helperCache;
    }

    /**
     * Stores one HelperFactory in context on first use but returns a new HelperFactory on every
     * call; the stored one is only checked for null.
     */
    public HelperFactory createHelper() {
        if (((HelperFactory) this.context) == null) {
            synchronized (PlayServicesHelper.class) {
                if (((HelperFactory) this.context) == null) {
                    this.context = new HelperFactory();
                }
            }
        }
        ((HelperFactory) this.context).getClass();
        return new HelperFactory();
    }

    /**
     * A nonzero cached transportType returns true without any query.
     */
    public boolean hasRegistrationReceiver() {
        int i;
        synchronized (this) {
            i = this.transportType;
            // 1: REGISTER service found, 2: TOKEN_REQUEST receiver found
            lookup:
            if (i == 0) {
                Context context = (Context) this.context;
                PackageManager packageManager = context.getPackageManager();
                // -1 is PackageManager.PERMISSION_DENIED; in that case false is returned and
                // transportType stays 0, so a later call checks again.
                if (packageManager.checkPermission("com.google.android.c2dm.permission.SEND", "com.google.android.gms") == -1) {
                    i = 0;
                } else {
                    // The REGISTER service is looked for only below Android O; a hit stops the
                    // lookup before the broadcast query.
                    if (!PlatformVersion.isAtLeastO()) {
                        Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
                        intent.setPackage("com.google.android.gms");
                        List<ResolveInfo> queryIntentServices = packageManager.queryIntentServices(intent, 0);
                        if (queryIntentServices != null && queryIntentServices.size() > 0) {
                            this.transportType = 1;
                            i = 1;
                            break lookup;
                        }
                    }
                    Intent intent2 = new Intent("com.google.iid.TOKEN_REQUEST");
                    intent2.setPackage("com.google.android.gms");
                    List<ResolveInfo> queryBroadcastReceivers = packageManager.queryBroadcastReceivers(intent2, 0);
                    if (queryBroadcastReceivers != null && queryBroadcastReceivers.size() > 0) {
                        this.transportType = 2;
                        i = 2;
                    } else {
                        // With neither component found, the type is still fixed by platform level
                        // (2 on O and above, 1 below), so the method then returns true.
                        if (PlatformVersion.isAtLeastO()) {
                            this.transportType = 2;
                        } else {
                            this.transportType = 1;
                        }
                        i = this.transportType;
                    }
                }
            }
        }
        return i != 0;
    }

    /**
     * Moves the view for the first animation whose type mask has bit 8 set, by
     * AnimMath.interpolate of transportType and that animation's fraction; later matches are
     * ignored and nothing moves if none match.
     */
    public void applyTranslation(InsetsState insetsState, List list) {
        for (CompatInterpolator animation : (List<CompatInterpolator>) list) {
            if ((animation.impl.getTypeMask() & 8) != 0) {
                float c = AnimMath.interpolate(this.transportType, animation.impl.getInterpolatedFraction(), 0);
                ((View) this.context).setTranslationY(c);
                return;
            }
        }
    }

    /**
     * Stores versionCode as a decimal string and versionName in helperCache; when the package is
     * not found, both fields keep their previous values.
     */
    public synchronized void loadPackageInfo() {
        String packageName = ((Context) this.context).getPackageName();
        PackageInfo packageInfo = null;
        try {
            packageInfo = ((Context) this.context).getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.toString();
        }
        if (packageInfo != null) {
            this.versionCode = Integer.toString(packageInfo.versionCode);
            this.helperCache = packageInfo.versionName;
        }
    }
}
