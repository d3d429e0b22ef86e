/*
 * Reacts to values posted for a biometric prompt, and the observerType given at construction picks
 * the branch. Type 0 handles an authentication result, 1 an error event, 2 a message to show, 3 a
 * failed attempt, 4 a flag that either opens the device credential screen or ends the prompt with
 * error 13, and any other type a cancellation. Every branch works on the shared BiometricFragment
 * and its BiometricViewModel. Results are dispatched through the view model's executor, errors go
 * through the fragment's error methods, and most branches end by resetting a view-model holder
 * value.
 */
package unnamed;

import com.planner.journal.R;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import java.util.concurrent.Executor;

public final class BiometricObserver implements LoaderObserver {
    /**
     * Fixed at construction; selects which onChanged branch handles every value.
     */
    public final int observerType;
    public final BiometricFragment fragment;

    public BiometricObserver(BiometricFragment biometricFragment, int type) {
        this.observerType = type;
        this.fragment = biometricFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.observerType) {
            case 0: {
                AuthenticationResult authenticationResult = (AuthenticationResult) obj;
                if (authenticationResult != null) {
                    BiometricFragment biometricFragment = this.fragment;
                    BiometricViewModel viewModel = biometricFragment.viewModel;
                    // The result is dispatched only while failed is set, and the flag is cleared
                    // first, so a second result is not dispatched again.
                    if (viewModel.failed) {
                        viewModel.failed = false;
                        Executor executor = viewModel.executor;
                        // Without an executor from the view model, a new HandlerExecutor(1) runs
                        // the dispatch.
                        if (executor == null) {
                            executor = new HandlerExecutor(1);
                        }
                        executor.execute(new DispatchRunnable(biometricFragment, authenticationResult));
                    }
                    biometricFragment.dismiss();
                    BiometricViewModel statusViewModel = biometricFragment.viewModel;
                    // statusData is created on first use, then reset to null after the fragment is
                    // dismissed.
                    if (statusViewModel.statusData == null) {
                        statusViewModel.statusData = new DefaultBaseModel();
                    }
                    BiometricViewModel.setLiveValue(statusViewModel.statusData, null);
                    return;
                }
                return;
            }
            case 1: {
                AuthenticationErrorEvent authenticationErrorEvent = (AuthenticationErrorEvent) obj;
                if (authenticationErrorEvent != null) {
                    int errorCode = authenticationErrorEvent.code;
                    CharSequence errorMessage = authenticationErrorEvent.message;
                    // Codes 1 to 5 and 7 to 15 pass through unchanged; any other code, such as 0,
                    // 6 or 16, is treated as 8.
                    switch (errorCode) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                            break;
                        default:
                            errorCode = 8;
                            break;
                    }
                    BiometricFragment biometricFragment = this.fragment;
                    Context context = biometricFragment.getContext();
                    int sdkInt = Build.VERSION.SDK_INT;
                    int delayMillis = 0;
                    boolean credentialLaunched = false;
                    // Below API 29, codes 7 and 9 on a secure device whose mask flags pass
                    // ImageUtils.hasFlag8000 open the device credential screen instead of
                    // reporting the error.
                    if (sdkInt < 29 && (errorCode == 7 || errorCode == 9) && context != null) {
                        KeyguardManager keyguardManager = KeyguardUtil.getKeyguardManager(context);
                        boolean deviceSecure = keyguardManager == null ? false : KeyguardUtil.isDeviceSecure(keyguardManager);
                        if (deviceSecure && ImageUtils.hasFlag8000(biometricFragment.viewModel.getMaskFlags())) {
                            biometricFragment.launchDeviceCredential();
                            credentialLaunched = true;
                        }
                    }
                    if (!credentialLaunched) {
                        // useFingerprintFallback decides whether the fragment shows the error
                        // itself or only forwards it.
                        if (biometricFragment.useFingerprintFallback()) {
                            if (errorMessage == null) {
                                // A missing message is filled from ErrorReporter for the
                                // normalized code.
                                errorMessage = ErrorReporter.getErrorString(errorCode, biometricFragment.getContext());
                            }
                            // Code 5 is reported only in view-model state 0 or 3, but the fragment
                            // is dismissed in every state.
                            if (errorCode == 5) {
                                int state = biometricFragment.viewModel.state;
                                if (state == 0 || state == 3) {
                                    biometricFragment.notifyError(errorCode, errorMessage);
                                }
                                biometricFragment.dismiss();
                            } else {
                                // When active is already set, the error is sent and the fragment
                                // dismissed at once; otherwise the error is shown first and
                                // PendingAction runs after the delay.
                                if (biometricFragment.viewModel.active) {
                                    biometricFragment.sendErrorAndDismiss(errorCode, errorMessage);
                                } else {
                                    biometricFragment.showErrorState(errorMessage);
                                    Handler handler = biometricFragment.handler;
                                    PendingAction pendingAction = new PendingAction(biometricFragment, errorCode, errorMessage, 1);
                                    Context promptContext = biometricFragment.getContext();
                                    if (promptContext != null) {
                                        // Models matching a listed prefix hide the dialog without delay.
                                        String model = Build.MODEL;
                                        boolean hideInstantly = false;
                                        // Build.MODEL is checked against the configured prefixes
                                        // only on API 28; a match keeps delayMillis at 0, and
                                        // every other case waits 2000 ms. Example: on API 29 the
                                        // delay is always 2000 ms.
                                        if (sdkInt == 28) {
                                            int prefixesId = BiometricConfigIds.hide_fingerprint_instantly_prefixes;
                                            if (model != null) {
                                                String[] prefixes = promptContext.getResources().getStringArray(prefixesId);
                                                for (String prefix : prefixes) {
                                                    if (model.startsWith(prefix)) {
                                                        hideInstantly = true;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        if (!hideInstantly) {
                                            delayMillis = 2000;
                                        }
                                    } else {
                                        delayMillis = 2000;
                                    }
                                    handler.postDelayed(pendingAction, delayMillis);
                                }
                                // active is set after the first shown error, so a later error goes
                                // straight to sendErrorAndDismiss.
                                biometricFragment.viewModel.active = true;
                            }
                        } else {
                            // Without fallback, a null message becomes the default error text
                            // followed by the code; for example, code 8 gives that text plus " 8".
                            biometricFragment.sendErrorAndDismiss(errorCode, errorMessage == null
                                    ? biometricFragment.getString(R.string.default_error_msg) + " " + errorCode
                                    : errorMessage);
                        }
                    }
                    // Runs after every path of this branch, the credential launch included.
                    biometricFragment.viewModel.setTarget(null);
                }
                return;
            }
            case 2: {
                CharSequence message = (CharSequence) obj;
                if (message != null) {
                    BiometricFragment biometricFragment = this.fragment;
                    // The message is shown only in fallback mode; setTarget(null) runs either way.
                    if (biometricFragment.useFingerprintFallback()) {
                        biometricFragment.showErrorState(message);
                    }
                    biometricFragment.viewModel.setTarget(null);
                }
                return;
            }
            case 3: {
                if (((Boolean) obj).booleanValue()) {
                    BiometricFragment biometricFragment = this.fragment;
                    // In fallback mode a failed attempt shows the not-recognized text, and the
                    // prompt stays open.
                    if (biometricFragment.useFingerprintFallback()) {
                        biometricFragment.showErrorState(biometricFragment.getString(R.string.fingerprint_not_recognized));
                    }
                    BiometricViewModel viewModel = biometricFragment.viewModel;
                    // Unlike the result branch, failed is not cleared here, so each failed attempt
                    // and a later result can still be dispatched.
                    if (viewModel.failed) {
                        Executor executor = viewModel.executor;
                        if (executor == null) {
                            executor = new HandlerExecutor(1);
                        }
                        executor.execute(new DispatchRunnable(biometricFragment, 0));
                    }
                    BiometricViewModel progressViewModel = biometricFragment.viewModel;
                    // progressData is created on first use and set to false after the failure.
                    if (progressViewModel.progressData == null) {
                        progressViewModel.progressData = new DefaultBaseModel();
                    }
                    BiometricViewModel.setLiveValue(progressViewModel.progressData, Boolean.FALSE);
                }
                return;
            }
            case 4: {
                if (((Boolean) obj).booleanValue()) {
                    BiometricFragment biometricFragment = this.fragment;
                    // shouldUseLegacyFallback picks the device credential screen; otherwise the
                    // prompt ends with error 13 and is cancelled with cancelPrompt(2).
                    if (biometricFragment.shouldUseLegacyFallback()) {
                        biometricFragment.launchDeviceCredential();
                    } else {
                        BiometricViewModel viewModel = biometricFragment.viewModel;
                        String token = viewModel.token;
                        // A null token becomes an empty string when config is set, so error 13
                        // then carries an empty message; with neither token nor config, the
                        // default error text is sent.
                        if (token == null) {
                            token = viewModel.config != null ? "" : null;
                        }
                        biometricFragment.sendErrorAndDismiss(13, token == null
                                ? biometricFragment.getString(R.string.default_error_msg)
                                : token);
                        biometricFragment.cancelPrompt(2);
                    }
                    // Runs on both paths, after the credential launch or after the cancel.
                    biometricFragment.viewModel.setVisible(false);
                }
                return;
            }
            default: {
                // Reached for any observerType other than 0 to 4: cancelPrompt(1), then dismiss,
                // then enabledData is created if needed and set to false.
                if (((Boolean) obj).booleanValue()) {
                    BiometricFragment biometricFragment = this.fragment;
                    biometricFragment.cancelPrompt(1);
                    biometricFragment.dismiss();
                    final BiometricViewModel viewModel = biometricFragment.viewModel;
                    if (viewModel.enabledData == null) {
                        viewModel.enabledData = new DefaultBaseModel();
                    }
                    BiometricViewModel.setLiveValue(viewModel.enabledData, Boolean.FALSE);
                }
                return;
            }
        }
    }
}
