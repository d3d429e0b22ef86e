package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.provider.MediaStore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for ML Kit's document scanner client (the library isn't served by the registry). The
 * scanner is a camera feature of Google Play services, which isn't here: its start intent is the
 * device's own camera capture, which takes one page as a picture and hands it back in its result
 * (GmsDocumentScanningResult.fromActivityResultIntent turns it into the scanned page). No edge
 * detection or clean-up is done.
 */
public final class GmsDocumentScanner {
    private final GmsDocumentScannerOptions options;

    GmsDocumentScanner(GmsDocumentScannerOptions options) {
        this.options = options;
    }

    public Task<IntentSender> getStartScanIntent(Activity activity) {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        return Tasks.forResult(PendingIntent.getActivity(activity, 0, capture, PendingIntent.FLAG_IMMUTABLE).getIntentSender());
    }
}
