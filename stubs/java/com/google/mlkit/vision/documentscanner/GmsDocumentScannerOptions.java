package com.google.mlkit.vision.documentscanner;

/**
 * Stand-in for ML Kit's document scanner options (the library isn't served by the registry): the
 * scanner mode, gallery import, page limit and result formats a scan asks for.
 */
public final class GmsDocumentScannerOptions {
    final int scannerMode;
    final boolean galleryImportAllowed;
    final int pageLimit;
    final int[] resultFormats;

    private GmsDocumentScannerOptions(Builder builder) {
        scannerMode = builder.scannerMode;
        galleryImportAllowed = builder.galleryImportAllowed;
        pageLimit = builder.pageLimit;
        resultFormats = builder.resultFormats;
    }

    /** Collects the options; unset ones keep their defaults. */
    public static final class Builder {
        private int scannerMode;
        private boolean galleryImportAllowed;
        private int pageLimit;
        private int[] resultFormats = new int[0];

        public Builder setScannerMode(int scannerMode) {
            this.scannerMode = scannerMode;
            return this;
        }

        public Builder setGalleryImportAllowed(boolean galleryImportAllowed) {
            this.galleryImportAllowed = galleryImportAllowed;
            return this;
        }

        public Builder setPageLimit(int pageLimit) {
            this.pageLimit = pageLimit;
            return this;
        }

        public Builder setResultFormats(int... resultFormats) {
            this.resultFormats = resultFormats.clone();
            return this;
        }

        public GmsDocumentScannerOptions build() {
            return new GmsDocumentScannerOptions(this);
        }
    }
}
