/*
 * Runs one Installations job, chosen by taskType: 0 and 1 both call host.execute(), and any other
 * value runs executeUnregister. That method reads the persisted installation state, registers it
 * or refreshes its token, saves the result, updates the cached id and notifies the host. Store
 * reads and writes happen under the static Installations.LOCK plus a file lock, while the register
 * or fetch call runs with neither held.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;

public final class TaskRunnable implements Runnable {

    public final int taskType;
    public final Installations host;

    public TaskRunnable(Installations installations, int i) {
        this.taskType = i;
        this.host = installations;
    }

    /**
     * The persisted status decides: REGISTER_ERROR or UNREGISTERED registers anew, otherwise a
     * token the validator wants refreshed is fetched, and otherwise the method returns with
     * nothing saved or notified.
     */
    private void executeUnregister() {
        Installations installations = this.host;
        Object lock = Installations.LOCK;
        InstallationResponse previous;
        synchronized (lock) {
            FirebaseApp appInfo = installations.appInfo;
            appInfo.ensureActive();
            // A null file lock is skipped; the lock is released in finally, so a failed read does
            // not leave it held.
            StickerTemplate fileLock = StickerTemplate.acquire(appInfo.context);
            try {
                previous = installations.store.readPersisted();
            } finally {
                if (fileLock != null) {
                    fileLock.release();
                }
            }
        }
        InstallationResponse updated;
        try {
            if (previous.status == RegistrationStatus.REGISTER_ERROR || previous.status == RegistrationStatus.UNREGISTERED) {
                updated = installations.registerInstallation(previous);
            } else if (installations.validator.shouldRefresh(previous)) {
                updated = installations.fetchAuthToken(previous);
            } else {
                return;
            }
        } catch (RegistrationException e) {
            installations.notifyError(e);
            return;
        }
        synchronized (lock) {
            FirebaseApp appInfo = installations.appInfo;
            appInfo.ensureActive();
            StickerTemplate fileLock = StickerTemplate.acquire(appInfo.context);
            try {
                installations.store.save(updated);
            } finally {
                if (fileLock != null) {
                    fileLock.release();
                }
            }
        }
        synchronized (installations) {
            // True when the new state is registered with a non-empty id and either the id changed
            // or the old state was not registered; for example, UNREGISTERED "a" becoming
            // REGISTERED "a" counts.
            boolean idChanged = updated.status == RegistrationStatus.REGISTERED && !TextUtils.isEmpty(updated.installationId) && (!TextUtils.equals(previous.installationId, updated.installationId) || previous.status != RegistrationStatus.REGISTERED);
            if (idChanged) {
                Iterator it = installations.listeners.iterator();
                if (it.hasNext()) {
                    if (it.next() == null) {
                        throw null;
                    }
                    throw new ClassCastException();
                }
            }
        }
        // Only a registered result replaces the cached id.
        if (updated.status == RegistrationStatus.REGISTERED) {
            String installationId = updated.installationId;
            synchronized (installations) {
                installations.cachedInstallationId = installationId;
            }
        }
        // A config error and a state that needs a new id are reported as errors; any other saved
        // result is reported as an update.
        if (updated.status == RegistrationStatus.REGISTER_ERROR) {
            installations.notifyError(new RegistrationException(ErrorCode.BAD_CONFIG));
        } else if (updated.status == RegistrationStatus.NOT_GENERATED || updated.status == RegistrationStatus.ATTEMPT_MIGRATION) {
            installations.notifyError(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
        } else {
            installations.notifyUpdate(updated);
        }
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                host.execute();
                return;
            case 1:
                host.execute();
                return;
            default:
                executeUnregister();
        }
    }
}
