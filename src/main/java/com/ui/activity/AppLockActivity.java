/*
 * Guards app entry behind the device's biometric or credential lock. onCreate opens the main
 * screen at once when the app lock preference is off or the device cannot authenticate, and it
 * turns the preference off in that case. Otherwise it shows the lock layout, builds the prompt on
 * the main executor and starts authentication. Tapping the unlock text calls authenticate again,
 * which checks availability once more before prompting. Every path to the main screen goes through
 * openMainScreen, and each onCreate also runs a lockChecker task on a single background thread.
 */
package com.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import com.planner.journal.R;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.UpdateUserPreferencesInfo;
import unnamed.AppPreferences;
import unnamed.AppUtils2;
import unnamed.Assertions;
import unnamed.BaseActivity;
import unnamed.ContinuationUtils;
import unnamed.DeepLinkHandler;
import unnamed.ActionRunnable6;
import unnamed.MultiTypeWrapper;
import unnamed.ObfuscatedTaskRunner;
import unnamed.FilePicker;
import unnamed.ColorResources;

public class AppLockActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_STATE;

    /**
     * Set in onCreate only on the lock path; setupPrompt throws if it is still null, so it must be
     * assigned before the prompt is built.
     */
    public Executor executor;
    public BiometricPrompt biometricPrompt;
    public BiometricPrompt.PromptInfo promptInfo;
    /**
     * When true, authenticate skips the prompt and opens the main screen.
     */
    public boolean cancelled = false;
    public FilePicker lockChecker;

    public UpdateUserPreferencesInfo queryItem;

    public TextView unlockText;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeepLinkHandler.getInstance().handleIntent(getApplicationContext(), getIntent());

        AppPreferences appPref = AppPreferences.getInstance();

        // Read straight from SharedPreferences; a key that was never written counts as lock
        // disabled.
        if (((SharedPreferences) appPref.sharedPreferences).getBoolean("app_lock_enabled", false) && AppUtils2.isContextAlive(this)) {
            // 33023 = BIOMETRIC_WEAK | DEVICE_CREDENTIAL, 0 = BIOMETRIC_SUCCESS
            if (BiometricManager.from(this).canAuthenticate(33023) == 0) {
                setContentView(R.layout.activity_app_lock);
                ContinuationUtils.applyWindowInsets(findViewById(R.id.main));

                // BiometricPrompt delivers its callbacks on this executor, so the success handler
                // runs on the main thread.
                executor = ColorResources.getMainExecutor(this);
                setupPrompt();
                authenticate();
                unlockText = findViewById(R.id.txtUnlock);
                if (unlockText != null) {
                    unlockText.setOnClickListener(this);
                }
            } else {
                // Clearing the preference stops later launches from trying to lock a device that
                // has no usable authenticator.
                appPref.setAppLockEnabled(false); // failsafe
                openMainScreen();
            }
        } else {
            appPref.setAppLockEnabled(false);// failsafe
            openMainScreen();
        }

        // Created lazily, so an existing instance is reused.
        if (lockChecker == null) {
            lockChecker = new FilePicker(this);
        }

        MultiTypeWrapper callback = new MultiTypeWrapper((Object) this, 4);
        // A single-thread executor runs the task off the main thread; calling shutdown right after
        // execute lets the queued task finish and then frees the thread.
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new ObfuscatedTaskRunner(3, lockChecker, callback));
        service.shutdown();

        enableEdgeToEdge(true);
    }

    @Override
    public final void ensureFragmentShown() {
        // no fragment in this screen
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (unlockText != null) {
            this.unlockText = null;
        }

        // Dropping the executor and prompt releases their references once the activity is
        // destroyed.
        executor = null;
        biometricPrompt = null;
        promptInfo = null;
        cancelled = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.txtUnlock) {
            authenticate();
        }
    }

    public final void authenticate() {
        // 33023 = BIOMETRIC_WEAK | DEVICE_CREDENTIAL
        int canAuthenticate = BiometricManager.from(this).canAuthenticate(33023);

        if (cancelled) {
            openMainScreen();
            return;
        }

        if (canAuthenticate == 0) {
            // The prompt is rebuilt only when missing; setupPrompt throws if executor is null, so
            // this branch relies on onCreate's lock path having run.
            if (biometricPrompt != null) {
                biometricPrompt.authenticate(promptInfo);
            } else {
                setupPrompt();
                biometricPrompt.authenticate(promptInfo);
            }
        } else {
            // If lock not available
            AppPreferences.getInstance().setAppLockEnabled(false);
            openMainScreen();
        }
    }

    public final void setupPrompt() {
        // A successful unlock opens the main screen; errors leave the unlock text for a retry.
        BiometricPrompt.AuthenticationCallback cb = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                openMainScreen();
            }
        };

        // Checked before the BiometricPrompt is built so that a missing executor fails with a
        // clear message.
        if (executor == null) {
            throw new IllegalArgumentException("Executor must not be null.");
        }

        BiometricPrompt prompt = new BiometricPrompt(this, executor, cb);
        this.biometricPrompt = prompt;

        String title = getString(R.string.unlock_to_use_planwiz);

        if (TextUtils.isEmpty(title)) throw new IllegalArgumentException("Title must be set and non-empty.");
        // These checks match the builder's own validation of the same authenticator set and fail
        // early with the API level in the message.
        if (!Assertions.isCombinationSupported(33023))
            throw new IllegalArgumentException("Authenticator combination is unsupported on API " + Build.VERSION.SDK_INT + ": " + "BIOMETRIC_WEAK | DEVICE_CREDENTIAL");

        boolean credentialAllowed = Assertions.isDeviceCredentialAllowed(33023);
        if (TextUtils.isEmpty(null) && !credentialAllowed)
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        if (!TextUtils.isEmpty(null) && credentialAllowed)
            throw new IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.");

        // No negative button text is given, because device credential is among the allowed
        // authenticators and the builder rejects one in that case.
        this.promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle(title).setAllowedAuthenticators(33023).build();
    }

    public final void openMainScreen() {
        // Posting keeps navigation on the main thread and after the current callback, whichever
        // thread calls this.
        new Handler(Looper.getMainLooper()).post(new ActionRunnable6(this, 2));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent, and its deep link is
        // handled as on first launch.
        setIntent(intent);
        DeepLinkHandler.getInstance().handleIntent(getApplicationContext(), intent);
    }

}
