package unnamed;

import android.content.res.AssetManager;
import android.os.Build;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * State of one baseline-profile install (Logger2.installProfile): the assets to read, the profile
 * file to write, the profile format version this device reads, and the parsed and transcoded
 * profile between the steps. Results go to the diagnostics callback on the executor. The asset
 * manager is passed again to openAsset, so it is not kept.
 */
public final class ProfileInstallJob {
    public final Executor executor;
    public final Object diagnostics;
    public final String apkName;
    public final Object profileFile;
    /** Profile format version for this platform, or null where no profile can be installed. */
    public final Object desiredVersion;
    public boolean deviceSupportsAot;
    public Object profile;
    public Object transcodedProfile;

    public ProfileInstallJob(AssetManager assetManager, Executor executor, ProfileCallback diagnostics, String apkName, File profileFile) {
        this.executor = executor;
        this.diagnostics = diagnostics;
        this.apkName = apkName;
        this.profileFile = profileFile;
        this.desiredVersion = versionFor(Build.VERSION.SDK_INT);
    }

    /**
     * The ART profile version ("001", "005", "009", "010", "015" and a zero byte) by API level, as
     * the profile installer library picks it.
     */
    private static byte[] versionFor(int sdk) {
        if (sdk < 24) {
            return null;
        }
        String version = sdk >= 31 ? "015" : sdk >= 28 ? "010" : sdk == 27 ? "009" : sdk == 26 ? "005" : "001";
        return new byte[] {(byte) version.charAt(0), (byte) version.charAt(1), (byte) version.charAt(2), 0};
    }

    /** Reports an install result code (with its exception or API level) on the executor. */
    public void setResultCode(int code, Object data) {
        executor.execute(() -> ((ProfileCallback) diagnostics).onEvent(code, data));
    }

    /** Opens an uncompressed asset of the APK; a compressed one throws FileNotFoundException. */
    public FileInputStream openAsset(AssetManager assets, String path) throws IOException {
        return assets.openFd(path).createInputStream();
    }
}
