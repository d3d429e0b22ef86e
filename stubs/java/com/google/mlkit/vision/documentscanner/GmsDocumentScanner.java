package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;

/**
 * Stand-in for ML Kit's document scanner client (the library isn't served by the registry). The
 * scanner is a camera feature of Google Play services, which isn't here, so asking for its start
 * intent fails as unavailable and no scan is made.
 */
public final class GmsDocumentScanner {
    private final GmsDocumentScannerOptions options;

    GmsDocumentScanner(GmsDocumentScannerOptions options) {
        this.options = options;
    }

    public Task<IntentSender> getStartScanIntent(Activity activity) {
        return Tasks.forException(new MlKitException("The document scanner isn't available on this device", MlKitException.UNAVAILABLE));
    }
}
