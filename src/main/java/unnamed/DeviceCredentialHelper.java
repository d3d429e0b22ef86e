/*
 * Wraps KeyguardManager's confirm-device-credential intent builder in a static, non-inlined call
 * that returns the Intent for the lock-screen credential prompt, with an optional title and
 * description.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Intent;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DeviceCredentialHelper {

    @DoNotInline
    public static Intent createCredentialIntent(
            @NonNull KeyguardManager keyguardManager,
            @Nullable CharSequence title,
            @Nullable CharSequence description) {
        return keyguardManager.createConfirmDeviceCredentialIntent(title, description);
    }
}
