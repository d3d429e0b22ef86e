package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * Stand-in for ML Kit's document scanning result (the library isn't served by the registry): the
 * scanned pages, each an image URI. The stand-in scanner never scans, so no activity result
 * carries one.
 */
public final class GmsDocumentScanningResult {
    private final List<Page> pages;

    private GmsDocumentScanningResult(List<Page> pages) {
        this.pages = pages;
    }

    /** The result a scan put into its activity result intent; none here, so always null. */
    public static GmsDocumentScanningResult fromActivityResultIntent(Intent data) {
        return null;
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
