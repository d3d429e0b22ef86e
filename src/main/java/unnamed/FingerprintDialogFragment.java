/*
 * Shows the fingerprint prompt dialog and drives it through a BiometricViewModel looked up from
 * the host activity. onCreate fetches that model, subscribes two StateObservers (0 to stateData, 1
 * to helpData) and resolves two theme colors. onCreateDialog builds the alert dialog from the
 * model's title and negative-button settings. onResume resets the retry count and shows the "touch
 * sensor" prompt, onPause drops pending handler posts, and onCancel pushes TRUE into cancelData.
 * viewModel is only set when an activity exists in onCreate, and the later callbacks dereference
 * it without a check.
 */
package unnamed;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.planner.journal.R;

public class FingerprintDialogFragment extends androidx.fragment.app.DialogFragment {

    /**
     * Stays null if onCreate ran without an activity.
     */
    @Nullable
    public BiometricViewModel viewModel;
    @Nullable
    public ImageView iconView;
    @Nullable
    public TextView errorView;
    /**
     * Both colors are resolved once in onCreate and are 0 when the fragment has no context or
     * activity.
     */
    public int titleColor;
    public int secondaryColor;

    /**
     * Posts to this main-thread handler are all cleared in onPause.
     */
    @NonNull
    public final Handler handler = new Handler(Looper.getMainLooper());

    @NonNull
    public final ActionRunnable6 clearErrorTask = new ActionRunnable6(this, 9);

    @Override
    public final void onCancel(@NonNull DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        BiometricViewModel biometricViewModel = this.viewModel;
        // The LiveData-style holders are created on first use, so whichever side touches one first
        // creates it.
        if (biometricViewModel.cancelData == null) {
            biometricViewModel.cancelData = new DefaultBaseModel();
        }
        BiometricViewModel.setValue(biometricViewModel.cancelData, Boolean.TRUE);
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            BiometricViewModel biometricViewModel = (BiometricViewModel) new RemoteConfigHolder(activity).get(BiometricViewModel.class);
            this.viewModel = biometricViewModel;
            if (biometricViewModel.stateData == null) {
                biometricViewModel.stateData = new DefaultBaseModel();
            }
            // Observers are bound to this fragment's lifecycle, so updates stop once it is
            // destroyed.
            biometricViewModel.stateData.observe(this, new StateObserver(this, 0));
            BiometricViewModel biometricViewModel2 = this.viewModel;
            if (biometricViewModel2.helpData == null) {
                biometricViewModel2.helpData = new DefaultBaseModel();
            }
            biometricViewModel2.helpData.observe(this, new StateObserver(this, 1));
        }
        this.titleColor = resolveThemeColor(ThemeAttrs.titleColorAttr());
        this.secondaryColor = resolveThemeColor(android.R.attr.textColorSecondary);
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle bundle) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        // With no dialogInfo the dialog has no title.
        DismissListener dismissListener = this.viewModel.dialogInfo;
        builder.setTitle(dismissListener != null ? (CharSequence) dismissListener.title : null);
        View viewInflate = LayoutInflater.from(builder.getContext()).inflate(R.layout.fingerprint_dialog_layout, null);
        TextView textView = (TextView) viewInflate.findViewById(R.id.fingerprint_subtitle);
        if (textView != null) {
            this.viewModel.getClass();
            if (TextUtils.isEmpty(null)) {
                textView.setVisibility(8);
            } else {
                textView.setVisibility(0);
                textView.setText(null);
            }
        }
        TextView textView2 = (TextView) viewInflate.findViewById(R.id.fingerprint_description);
        if (textView2 != null) {
            this.viewModel.getClass();
            if (TextUtils.isEmpty(null)) {
                textView2.setVisibility(8);
            } else {
                textView2.setVisibility(0);
                textView2.setText(null);
            }
        }
        this.iconView = (ImageView) viewInflate.findViewById(R.id.fingerprint_icon);
        this.errorView = (TextView) viewInflate.findViewById(R.id.fingerprint_error);
        String string = null;
        // When the authenticators pass hasFlag8000, the button reads the device-credential
        // password string. Otherwise the label is the model's negativeButtonText, then "" if
        // dialogInfo exists, and null only if both are missing.
        if (ImageUtils.hasFlag8000(this.viewModel.getAuthenticators())) {
            string = getString(R.string.confirm_device_credential_password);
        } else {
            BiometricViewModel biometricViewModel = this.viewModel;
            String negativeButtonText = biometricViewModel.negativeButtonText;
            if (negativeButtonText != null) {
                string = negativeButtonText;
            } else if (biometricViewModel.dialogInfo != null) {
                string = "";
            }
        }
        builder.setNegativeButton(string, new NegativeButtonListener(this));
        builder.setView(viewInflate);
        Dialog alertDialogCreate = builder.create();
        // Touches outside do not close the dialog, so cancelling goes through back or the negative
        // button.
        alertDialogCreate.setCanceledOnTouchOutside(false);
        return alertDialogCreate;
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        BiometricViewModel biometricViewModel = this.viewModel;
        // Each resume starts a fresh attempt with zero retries in state 1.
        biometricViewModel.retryCount = 0;
        biometricViewModel.setState(1);
        this.viewModel.setError(getString(R.string.fingerprint_dialog_touch_sensor));
    }

    public final int resolveThemeColor(int i) {
        Context context = getContext();
        Context activity = getActivity();
        if (context == null || activity == null) {
            return 0;
        }
        TypedValue typedValue = new TypedValue();
        // The attribute is resolved with references followed, and the resulting data is then used
        // as a style id from which the same attribute is read as a color, defaulting to 0.
        context.getTheme().resolveAttribute(i, typedValue, true);
        TypedArray typedArrayObtainStyledAttributes = activity.obtainStyledAttributes(typedValue.data, new int[]{i});
        int color = typedArrayObtainStyledAttributes.getColor(0, 0);
        // The TypedArray must be recycled after its single read.
        typedArrayObtainStyledAttributes.recycle();
        return color;
    }
}
