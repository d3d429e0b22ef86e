/*
 * Runs one biometric or device-credential authentication for its host activity, keeping all
 * progress in a BiometricViewModel that it reads and writes throughout. authenticate picks one of
 * two paths: FingerprintManager with its own dialog tagged "gr0" when useFingerprintFallback says
 * so, otherwise the platform BiometricPrompt. notifyError and onActivityResult each clear the view
 * model's failed flag before posting to its executor, so neither delivers twice for one
 * authenticate. launchDeviceCredential and onActivityResult bracket the lock-screen credential
 * screen with the ready flag, and dismiss tears down the dialog and this fragment.
 */
package unnamed;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.security.Signature;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public class BiometricFragment extends Fragment {

    /**
     * Main-thread handler that carries the delayed runnables posted by authenticate, dismiss and
     * onStart.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Assigned in onCreate only when an activity is attached; every other method dereferences it
     * without a check, so they all assume onCreate got that far.
     */
    public BiometricViewModel viewModel;

    /**
     * Cancels any running authentication. A closed view model ignores every state except 3, so 3
     * forces cancellation during the window onStart opens. On the fingerprint path the state is
     * stored and state 1 also reports error 10. Both cancellation signals are then cancelled and
     * cleared, so the next authenticate creates fresh ones.
     */
    public final void cancelPrompt(int cancelState) {
        if (cancelState != 3 && viewModel.closed) {
            return;
        }

        if (useFingerprintFallback()) {
            viewModel.state = cancelState;
            if (cancelState == 1) {
                notifyError(10, ErrorReporter.getErrorMessage(10, getContext()));
            }
        }

        BiometricViewModel viewModel = this.viewModel;
        // The holder is created lazily here and in authenticate, so either may run first.
        if (viewModel.handlerMulti == null) {
            viewModel.handlerMulti = new MultiHandler(3);
        }
        MultiHandler handlerMulti = viewModel.handlerMulti;
        CancellationSignal cancellationSignal = (CancellationSignal) handlerMulti.cancellationSignal;
        if (cancellationSignal != null) {
            try {
                CancellationSignalHelper.cancel(cancellationSignal);
            } catch (NullPointerException e) {
                // Ignored; the signal is cleared below either way.
            }
            handlerMulti.cancellationSignal = null;
        }
        FingerprintCancelSignal fingerprintSignal = (FingerprintCancelSignal) handlerMulti.fingerprintSignal;
        if (fingerprintSignal != null) {
            try {
                fingerprintSignal.cancel();
            } catch (NullPointerException e) {
                // Ignored; the signal is cleared below either way.
            }
            handlerMulti.fingerprintSignal = null;
        }
    }

    /**
     * Clears loading even when detached, then removes the fingerprint dialog that authenticate
     * shows under tag "gr0": dismissed if it is added, otherwise removed by a transaction.
     * Allowing state loss lets this run after the host has saved its state.
     */
    public final void removeErrorDialog() {
        viewModel.loading = false;

        if (!isAdded()) {
            return;
        }
        FragmentManager parentFragmentManager = getParentFragmentManager();
        FingerprintDialogFragment found = (FingerprintDialogFragment) parentFragmentManager.findFragmentByTag("gr0");
        if (found != null) {
            if (found.isAdded()) {
                found.dismissAllowingStateLoss();
            } else {
                androidx.fragment.app.FragmentTransaction transaction = parentFragmentManager.beginTransaction();
                transaction.remove(found);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * True only on API 28 and below when the view model's mask has the bit ImageUtils.hasFlag8000
     * tests; newer releases always get false.
     */
    public final boolean shouldUseLegacyFallback() {
        if (Build.VERSION.SDK_INT > 28) {
            return false;
        }
        return ImageUtils.hasFlag8000(viewModel.getMaskFlags());
    }

    /**
     * Decides whether authenticate uses FingerprintManager instead of BiometricPrompt: always
     * below API 28, never above it. On API 28 it is chosen when a crypto holder is set and the
     * manufacturer matches the vendor list (ignoring case) or the model starts with a listed
     * prefix; otherwise it is chosen unless the package manager reports fingerprint support.
     * Example: API 28, no navigator, hasFingerprint true gives false.
     */
    public final boolean useFingerprintFallback() {
        if (Build.VERSION.SDK_INT < 28) {
            return true;
        }
        Context context = getActivity();
        if (context != null && viewModel.navigator != null) {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            if (Build.VERSION.SDK_INT == 28) {
                int vendorsId = BiometricConfigIds.crypto_fingerprint_fallback_vendors;
                if (manufacturer != null) {
                    String[] vendorArray = context.getResources().getStringArray(vendorsId);
                    for (String v : vendorArray) {
                        if (manufacturer.equalsIgnoreCase(v)) {
                            return true;
                        }
                    }
                }
                int prefixesId = BiometricConfigIds.crypto_fingerprint_fallback_prefixes;
                String buildModel = Build.MODEL;
                if (buildModel != null) {
                    for (String prefix : context.getResources().getStringArray(prefixesId)) {
                        if (buildModel.startsWith(prefix)) {
                            return true;
                        }
                    }
                }
            }
        }
        // Lower releases returned at the top, so this rejects only releases above 28.
        if (Build.VERSION.SDK_INT != 28) {
            return false;
        }
        Context ctx2 = getContext();
        if (ctx2 != null) {
            PackageManager pm = ctx2.getPackageManager();
            if (pm != null && FingerprintChecker.hasFingerprint(pm)) {
                return false;
            }
        }
        // Also reached on API 28 when no context or package manager is available.
        return true;
    }

    /**
     * Opens the lock-screen credential screen under request code 1, answered in onActivityResult.
     * A missing keyguard manager reports error 12 and a null intent error 14, each followed by
     * dismiss.
     */
    public final void launchDeviceCredential() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        KeyguardManager keyguardManager = KeyguardUtil.getKeyguardManager(activity);
        if (keyguardManager == null) {
            sendErrorAndDismiss(12, getString(StringIds.generic_error_no_keyguard));
            return;
        }
        BiometricViewModel viewModel = this.viewModel;
        DismissListener dialogViewModel = viewModel.config;
        CharSequence title = dialogViewModel != null ? (CharSequence) dialogViewModel.target : null;
        viewModel.getClass();
        this.viewModel.getClass();
        Intent intent = DeviceCredentialHelper.createCredentialIntent(keyguardManager, title, null);
        if (intent == null) {
            sendErrorAndDismiss(14, getString(StringIds.generic_error_no_device_credential));
            return;
        }
        // Set before the screen starts so notifyError stays silent and dismiss keeps this fragment
        // attached until onActivityResult clears it.
        this.viewModel.ready = true;
        // On the fingerprint path its dialog is removed before leaving for the credential screen.
        if (useFingerprintFallback()) {
            removeErrorDialog();
        }
        intent.setFlags(134742016);
        startActivityForResult(intent, 1);
    }

    /**
     * Every error sent here ends the session, even when notifyError itself stays silent.
     */
    public final void sendErrorAndDismiss(int errorCode, CharSequence msg) {
        notifyError(errorCode, msg);
        dismiss();
    }

    /**
     * Delivers an error at most once per authenticate: it returns while the credential screen is
     * pending or once failed is cleared, and clears failed before posting. Without a view model
     * executor it falls back to HandlerExecutor2 kind 1. Example: authenticate sets failed, a
     * first error posts and clears it, a second error returns.
     */
    public final void notifyError(int errorCode, CharSequence msg) {
        BiometricViewModel viewModel = this.viewModel;
        if (viewModel.ready || !viewModel.failed) {
            return;
        }
        viewModel.failed = false;
        Executor executor = viewModel.executor;
        if (executor == null) {
            executor = new HandlerExecutor2(1);
        }
        executor.execute(new MultiTaskRunnable(this, errorCode, msg));
    }

    /**
     * Puts the view model into count 2 with the message as title, using the default error text
     * when the message is null.
     */
    public final void showErrorState(CharSequence msg) {
        if (msg == null) {
            msg = getString(StringIds.default_error_msg);
        }
        this.viewModel.setCount(2);
        this.viewModel.setTitle(msg);
    }

    /**
     * Starts authentication unless one is already loading or no context is attached; loading and
     * failed are raised first so later errors pass notifyError's guard.
     */
    public final void authenticate() {
        if (viewModel.loading || getContext() == null) {
            return;
        }
        BiometricViewModel viewModel = this.viewModel;
        viewModel.loading = true;
        viewModel.failed = true;
        // Missing hardware gives error 12, no enrolled fingerprints 11, otherwise 0 and the scan
        // starts; a detached fragment then does nothing more.
        if (useFingerprintFallback()) {
            Context appContext = requireContext().getApplicationContext();
            FingerprintHandler fingerprintHandler = new FingerprintHandler(appContext, 1);
            int errorCode;
            FingerprintManager fingerprintManager = FingerprintHandler.getFingerprintManager(appContext);
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                FingerprintManager enrolledManager = FingerprintHandler.getFingerprintManager(appContext);
                if (enrolledManager != null && enrolledManager.hasEnrolledFingerprints()) {
                    errorCode = 0;
                } else {
                    errorCode = 11;
                }
            } else {
                errorCode = 12;
            }
            if (errorCode != 0) {
                sendErrorAndDismiss(errorCode, ErrorReporter.getErrorMessage(errorCode, appContext));
            } else if (isAdded()) {
                this.viewModel.active = true;
                String model = Build.MODEL;
                boolean skipDelay = false;
                // On API 28, models with a prefix in this list skip both the 500 ms runnable and
                // the "gr0" dialog.
                if (Build.VERSION.SDK_INT == 28) {
                    int idsId = BiometricConfigIds.hide_fingerprint_instantly_prefixes;
                    if (model != null) {
                        for (String prefix : appContext.getResources().getStringArray(idsId)) {
                            if (model.startsWith(prefix)) {
                                skipDelay = true;
                                break;
                            }
                        }
                    }
                }
                if (!skipDelay) {
                    DispatchRunnable6 runnable = new DispatchRunnable6(this, 1);
                    handler.postDelayed(runnable, 500L);
                    new FingerprintDialogFragment().show(getParentFragmentManager(), "gr0");
                }
                BiometricViewModel viewModel2 = this.viewModel;
                viewModel2.state = 0;
                AnalyticsTracker navigator = viewModel2.navigator;
                Analytics analytics = null;
                // The first non-null of Cipher, Signature and Mac becomes the crypto wrapper; with
                // none set, analytics stays null.
                if (navigator != null) {
                    Cipher c = (Cipher) navigator.editor;
                    if (c != null) {
                        analytics = new Analytics(c);
                    } else {
                        Signature s = (Signature) navigator.root;
                        if (s != null) {
                            analytics = new Analytics(s);
                        } else {
                            Mac m = (Mac) navigator.queue;
                            if (m != null) {
                                analytics = new Analytics(m);
                            }
                        }
                    }
                }
                if (viewModel2.handlerMulti == null) {
                    viewModel2.handlerMulti = new MultiHandler(3);
                }
                MultiHandler multiHandler2 = viewModel2.handlerMulti;
                // Created once and kept in the holder so cancelPrompt can reach it later.
                if ((FingerprintCancelSignal) multiHandler2.fingerprintSignal == null) {
                    multiHandler2.fingerprintSignal = new FingerprintCancelSignal();
                }
                FingerprintCancelSignal fingerprintSignal = (FingerprintCancelSignal) multiHandler2.fingerprintSignal;
                BiometricViewModel adapterViewModel = this.viewModel;
                // The adapter is created once and shared with the BiometricPrompt branch; its
                // fingerprint callback is created once too.
                if (adapterViewModel.adapter == null) {
                    adapterViewModel.adapter = new Analytics(new ViewModelAuthListener(adapterViewModel));
                }
                Analytics adapter = adapterViewModel.adapter;
                if ((TypedHolder) adapter.fingerprintCallback == null) {
                    adapter.fingerprintCallback = new TypedHolder(adapter, 7);
                }
                TypedHolder typedHolder6 = (TypedHolder) adapter.fingerprintCallback;
                try {
                    fingerprintHandler.authenticate(analytics, fingerprintSignal, typedHolder6);
                } catch (NullPointerException e) {
                    sendErrorAndDismiss(1, ErrorReporter.getErrorMessage(1, appContext));
                }
            }
        } else {
            Context appContext2 = requireContext().getApplicationContext();
            BiometricPrompt.Builder builder = BiometricPromptHelper.createBuilder(appContext2);
            BiometricViewModel viewModel2 = this.viewModel;
            DismissListener dialogViewModel = viewModel2.config;
            CharSequence title = null;
            if (dialogViewModel != null) {
                title = (CharSequence) dialogViewModel.target;
            }
            viewModel2.getClass();
            this.viewModel.getClass();
            BiometricPrompt.Builder builder2 = builder;
            if (title != null) {
                BiometricPromptHelper.applyTitle(builder2, title);
            }
            BiometricViewModel authenticated = this.viewModel;
            String biometricText = authenticated.token;
            // Negative button text is token; both fallbacks count as empty to TextUtils.isEmpty,
            // so a button is added only when token itself is non-empty.
            if (biometricText == null) {
                biometricText = authenticated.config != null ? "" : null;
            }
            if (!TextUtils.isEmpty(biometricText)) {
                BiometricViewModel ex = this.viewModel;
                Executor executor = ex.executor;
                if (executor == null) {
                    executor = new HandlerExecutor2(1);
                }
                BiometricViewModel modalListener = this.viewModel;
                if (modalListener.listener == null) {
                    modalListener.listener = new DialogDismissListener(modalListener);
                }
                BiometricPromptHelper.addNegativeButton(builder2, biometricText, executor, modalListener.listener);
            }
            // Device credential is offered on API 29 and above only when config is null.
            if (Build.VERSION.SDK_INT >= 29) {
                BiometricPromptLegacy.setDeviceCredentialAllowed(builder2, this.viewModel.config == null);
            }
            int maskFlags8000 = this.viewModel.getMaskFlags();
            // API 30 and above take the whole mask, API 29 only the flag bit, and older releases
            // set neither.
            if (Build.VERSION.SDK_INT >= 30) {
                BiometricPromptCompat.setAllowedAuthenticators(builder2, maskFlags8000);
            } else if (Build.VERSION.SDK_INT >= 29) {
                boolean maskFlags8000Bit = ImageUtils.hasFlag8000(maskFlags8000);
                BiometricPromptLegacy.setAllowedAuthenticatorsLegacy(builder2, maskFlags8000Bit);
            }
            BiometricPrompt prompt = BiometricPromptHelper.build(builder2);
            BiometricPrompt prompt2 = prompt;
            Context context = getContext();
            AnalyticsTracker navTracker = this.viewModel.navigator;
            // With no crypto object the plain authenticate call below is used.
            BiometricPrompt.CryptoObject cryptoObject = ViewUtils.toCryptoObject(navTracker);
            BiometricViewModel labeledViewModel = this.viewModel;
            if (labeledViewModel.handlerMulti == null) {
                labeledViewModel.handlerMulti = new MultiHandler(3);
            }
            MultiHandler cancelHandler = labeledViewModel.handlerMulti;
            if ((CancellationSignal) cancelHandler.cancellationSignal == null) {
                cancelHandler.cancellationSignal = CancellationSignalHelper.create();
            }
            CancellationSignal cancellationSignal = (CancellationSignal) cancelHandler.cancellationSignal;
            // Prompt callbacks run on a HandlerExecutor2 of kind 0.
            HandlerExecutor2 myExecutor = new HandlerExecutor2(0);
            BiometricViewModel adapterViewModel = this.viewModel;
            if (adapterViewModel.adapter == null) {
                adapterViewModel.adapter = new Analytics(new ViewModelAuthListener(adapterViewModel));
            }
            Analytics authAdapter = adapterViewModel.adapter;
            if ((BiometricPrompt.AuthenticationCallback) authAdapter.promptCallback == null) {
                authAdapter.promptCallback = PromptCallbackFactory.create((ViewModelAuthListener) authAdapter.listener);
            }
            BiometricPrompt.AuthenticationCallback callback = (BiometricPrompt.AuthenticationCallback) authAdapter.promptCallback;
            try {
                if (cryptoObject == null) {
                    BiometricPromptHelper.authenticate(prompt2, cancellationSignal, myExecutor, callback);
                } else {
                    BiometricPromptHelper.authenticateWithCrypto(prompt2, cryptoObject, cancellationSignal, myExecutor, callback);
                }
            } catch (NullPointerException e2) {
                // Reports error 1 with the default message, or an empty string when no context is
                // attached.
                String errMsg = context != null ? context.getString(StringIds.default_error_msg) : "";
                sendErrorAndDismiss(1, errMsg);
            }
        }
    }

    /**
     * Ends the session: loading off, fingerprint dialog removed, and this fragment removed unless
     * the credential screen is still pending, because onActivityResult must still reach it.
     */
    public final void dismiss() {
        BiometricViewModel viewModel = this.viewModel;
        viewModel.loading = false;
        removeErrorDialog();
        if (!this.viewModel.ready && isAdded()) {
            FragmentManager fm = getParentFragmentManager();
            fm.getClass();
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            ft.remove(this);
            ft.commitAllowingStateLoss();
        }
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        String model = Build.MODEL;
        // On API 29, a model in this list sets paused and posts WeakRunnable kind 1 after 600 ms;
        // the first matching name stops the loop.
        if (Build.VERSION.SDK_INT == 29) {
            int listId = BiometricConfigIds.delay_showing_prompt_models;
            if (model != null) {
                String[] strs = ctx.getResources().getStringArray(listId);
                for (String s : strs) {
                    if (model.equals(s)) {
                        BiometricViewModel vm = this.viewModel;
                        vm.paused = true;
                        WeakRunnable wr = new WeakRunnable(vm, 1);
                        handler.postDelayed(wr, 600L);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Handles only request code 1 from launchDeviceCredential. ready is cleared first so
     * notifyError and dismiss act normally again. RESULT_OK (-1) posts an AuthenticationResult of
     * kind 1, only if failed is still set, then dismisses; any other code reports error 10 as a
     * user cancellation.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            BiometricViewModel vm = this.viewModel;
            vm.ready = false;
            if (resultCode == -1) {
                AuthenticationResult ar = new AuthenticationResult(null, 1);
                if (vm.failed) {
                    vm.failed = false;
                    Executor exec = vm.executor;
                    if (exec == null) {
                        exec = new HandlerExecutor2(1);
                    }
                    exec.execute(new DispatchRunnable6(this, ar));
                }
                dismiss();
            } else {
                sendErrorAndDismiss(10, getString(StringIds.generic_error_user_canceled));
            }
        }
    }

    /**
     * Obtains the view model through a RemoteConfigHolder built on the host activity, then lazily
     * creates six observable fields and observes each with a BiometricObserver of kind 0 to 5,
     * bound to this fragment's lifecycle. Without an activity, viewModel stays null.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        this.viewModel = (BiometricViewModel) new RemoteConfigHolder(getActivity()).getViewModel(BiometricViewModel.class);
        BiometricViewModel viewModel = this.viewModel;
        if (viewModel.statusData == null) {
            viewModel.statusData = new DefaultBaseModel();
        }
        viewModel.statusData.observe(this, new BiometricObserver(this, 0));
        viewModel = this.viewModel;
        if (viewModel.itemData == null) {
            viewModel.itemData = new DefaultBaseModel();
        }
        viewModel.itemData.observe(this, new BiometricObserver(this, 1));
        viewModel = this.viewModel;
        if (viewModel.errorData == null) {
            viewModel.errorData = new DefaultBaseModel();
        }
        viewModel.errorData.observe(this, new BiometricObserver(this, 2));
        viewModel = this.viewModel;
        if (viewModel.progressData == null) {
            viewModel.progressData = new DefaultBaseModel();
        }
        viewModel.progressData.observe(this, new BiometricObserver(this, 3));
        viewModel = this.viewModel;
        if (viewModel.visibleData == null) {
            viewModel.visibleData = new DefaultBaseModel();
        }
        viewModel.visibleData.observe(this, new BiometricObserver(this, 4));
        viewModel = this.viewModel;
        if (viewModel.enabledData == null) {
            viewModel.enabledData = new DefaultBaseModel();
        }
        viewModel.enabledData.observe(this, new BiometricObserver(this, 5));
    }

    /**
     * On API 29 with the flag bit set, marks the view model closed and posts WeakRunnable kind 2
     * after 250 ms; while closed, cancelPrompt ignores every state but 3.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT == 29 && ImageUtils.hasFlag8000(this.viewModel.getMaskFlags())) {
            BiometricViewModel vm = this.viewModel;
            vm.closed = true;
            WeakRunnable wr = new WeakRunnable(vm, 2);
            handler.postDelayed(wr, 250L);
        }
    }

    /**
     * Below API 29, stopping cancels with state 0, except while the credential screen is pending
     * or the activity is only changing configuration.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT >= 29 || this.viewModel.ready) {
            return;
        }
        Activity activity = getActivity();
        if (activity != null && activity.isChangingConfigurations()) {
            return;
        }
        cancelPrompt(0);
    }
}
