package unnamed;

import android.content.pm.PackageManager;

import java.util.function.Predicate;

/**
 * Whether one permission is granted to the rename-and-cover sheet's activity
 * (RenameCoverDialog.requestImagePermissionAndPick opens the picker only when every storage
 * permission it needs passes). The kind is not needed.
 */
public final class PermissionGrantedCheck implements Predicate<String> {
    public final RenameCoverDialog dialog;
    public final int kind;

    public PermissionGrantedCheck(RenameCoverDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final boolean test(String permission) {
        return ColorResources.checkSelfPermission(dialog.activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
