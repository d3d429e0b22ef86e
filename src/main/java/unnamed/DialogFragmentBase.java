package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * A dialog fragment whose subclass builds its dialog from the host context
 * (onCreateDialog(Context)) and hears the dialog's button clicks (onClick).
 */
public abstract class DialogFragmentBase extends AppCompatDialogFragment implements DialogInterface.OnClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return onCreateDialog(requireActivity());
    }

    public abstract Dialog onCreateDialog(Context context);
}
