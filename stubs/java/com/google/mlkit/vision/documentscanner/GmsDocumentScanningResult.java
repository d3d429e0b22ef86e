package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ML Kit's document scanning result (the library isn't served by the registry): the
 * scanned pages, each an image URI. The stand-in scanner is the device's camera capture
 * (GmsDocumentScanner), whose result holds the picture as a URI (its data) or as a bitmap (its
 * "data" extra); a bitmap is written to a temporary file, as the scanner keeps its pages in files
 * of its own.
 */
public final class GmsDocumentScanningResult {
    private final List<Page> pages;

    private GmsDocumentScanningResult(List<Page> pages) {
        this.pages = pages;
    }

    /** The page the camera capture handed back in its result intent; null when it holds none. */
    public static GmsDocumentScanningResult fromActivityResultIntent(Intent data) {
        List<Page> pages = new ArrayList<>();
        Object picture = data.getExtras() != null ? data.getExtras().get("data") : null;
        if (data.getData() != null) {
            pages.add(new Page(data.getData()));
        } else if (picture instanceof Bitmap) {
            try {
                File file = File.createTempFile("scan_", ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) picture).compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
                pages.add(new Page(Uri.fromFile(file)));
            } catch (IOException e) {
                return null;
            }
        }
        return pages.isEmpty() ? null : new GmsDocumentScanningResult(pages);
    }

    public List<Page> getPages() {
        return pages;
    }

    /** One scanned page. */
    public static final class Page {
        private final Uri imageUri;

        private Page(Uri imageUri) {
            this.imageUri = imageUri;
        }

        public Uri getImageUri() {
            return imageUri;
        }
    }
}
