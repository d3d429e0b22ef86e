package unnamed;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

/**
 * Install-state listener of the flexible in-app update (registered by
 * InAppUpdateHelper.startUpdateCheck): once the update is downloaded it offers the install
 * snackbar.
 */
public final class InstallStateListener implements InstallStateUpdatedListener {
    public final InAppUpdateHelper helper;

    public InstallStateListener(InAppUpdateHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            helper.showInstallSnackbar();
        }
    }
}
