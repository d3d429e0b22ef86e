/*
 * Maps each UploadStatus ordinal to a switch case number: QUE 1, UPLOADING 2, FAILED 3, UPLOAD 4,
 * DONE 5. Each assignment catches NoSuchFieldError, so a constant missing at run time leaves its
 * slot 0 instead of stopping class initialization.
 */
package unnamed;

public abstract class UploadStatusSwitchMap {
    public static final int[] $SwitchMap$unnamed$UploadStatus = new int[UploadStatus.values().length];

    static {
        try {
            $SwitchMap$unnamed$UploadStatus[UploadStatus.QUE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$UploadStatus[UploadStatus.UPLOADING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$UploadStatus[UploadStatus.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$UploadStatus[UploadStatus.UPLOAD.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$UploadStatus[UploadStatus.DONE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
