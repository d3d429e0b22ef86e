package unnamed;

import com.android.volley.Response;
import java.io.File;
import java.util.ArrayList;

/**
 * FontListResponseListener's body for the font picker's paid tab (GuestLoginFragment), moved here
 * unchanged: no code in the tree builds it with that fragment (the tab's font download reply is
 * FreeFontFragment's FontDownloadResponseListener), and it names download-library classes the tree
 * does not hold. The class name is now the font category tab's token-less reply. This file stays on
 * left-out.txt.
 */
final class FontListResponseListenerOtherVersion {
    /**
     * Listener invoked when the server returns the font list.
     * Reuses fonts that are already saved or cached and downloads the rest.
     */
    static final class FontListResponseListener implements Response.Listener {

        public final GuestLoginFragment fragment;

        public FontListResponseListener(GuestLoginFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(Object o) {
            FontDownloadResponse response = (FontDownloadResponse) o;
            // A detached fragment or an invalid host activity is reported through onFontsFailed, the
            // same as an empty or missing font list.
            if (ActivityUtils.isActivityValid(fragment.hostActivity) && fragment.isAdded()) {
                if (response.getData() == null
                        || response.getData().getFontList() == null
                        || response.getData().getFontList().size() <= 0) {
                    fragment.hideDownloadingProgressDialog();
                    return;
                }
                ArrayList<FontItem> fontsList = response.getData().getFontList();
                if (fragment.pendingFonts != null) {
                    fragment.pendingFonts.clear();
                    fragment.pendingFonts.addAll(fontsList);
                }
                // Paths and counters are reset before any font is handled, so progress counts only
                // this response.
                fragment.movedFiles.clear();
                fragment.downloadedCount = 0;
                fragment.finishedCount = 0;
                fragment.totalDownloads = fontsList.size();

                for (FontItem fontItem : fontsList) {
                    int catalogId = fontItem.getCatalogId();
                    String fontUrl = fontItem.getFontUrl();
                    String fontName = fontItem.getFontFile();
                    // With no file manager, no font is saved, moved or downloaded, and no progress is
                    // reported.
                    if (fragment.helper != null) {
                        // Only spaces are percent-encoded; other characters in the URL pass through
                        // unchanged.
                        String encodedUrl = fontUrl.replace(" ", "%20");
                        String dirPath = FontConfigManager.fontsDirectory + "/" + catalogId;
                        boolean isDir = fragment.helper.createDirectory(dirPath);
                        boolean fileExist = fragment.helper.fileExists(dirPath + "/" + fontName);
                        Logger2.log(GuestLoginFragment.TAG, "Font Cache Folder Path  : " + dirPath + " IS CREATE : " + isDir);
                        Logger2.log(GuestLoginFragment.TAG, "Font URL : " + encodedUrl);
                        Logger2.log(GuestLoginFragment.TAG, "Font File Name : " + fontName);
                        Logger2.log(GuestLoginFragment.TAG, "Saved File Exist ? " + fileExist);
                        if (!fileExist) {
                            // A copy in the cache folder is moved into the catalog folder instead of
                            // being downloaded. It counts as ready only if the file exists at the
                            // destination afterwards.
                            if (new File(FontConfigManager.fontCacheFolder).exists()
                                    && fragment.helper.fileExists(FontConfigManager.fontCacheFolder + "/" + fontName)) {
                                fragment.helper.moveFile(FontConfigManager.fontCacheFolder + "/" + fontName, dirPath + "/" + fontName);
                                boolean exists = fragment.helper.fileExists(dirPath + "/" + fontName);
                                if (exists) {
                                    Logger2.log(GuestLoginFragment.TAG, "Moved File Exist ? " + exists);
                                    fragment.updateDownloadPercentage(100);
                                    fragment.onFontDownloadFinished(true);
                                    fragment.movedFiles.add(ActivityUtils.toFileUri(FontConfigManager.fontCacheFolder + "/" + fontName));
                                    continue;
                                }
                                // A failed move falls through to the download below.
                                Logger2.log(GuestLoginFragment.TAG, "Moved File Exist ? " + exists);
                            }
                            // Neither saved nor movable from the cache folder: download it.
                            FontDownloadTask downloadTask = MediaUtils.buildRequest(encodedUrl, dirPath, fontName).build();
                            downloadTask.headerProvider = new DownloadEventHandler(3);
                            downloadTask.progressHandler = new InsetsControllerHelper(3);
                            downloadTask.prioritySupplier = new EventDispatcher(2);
                            downloadTask.lifecycleListener = new LockHolder(fragment, 27);
                            downloadTask.enqueue(new DownloadCallback(fragment, dirPath, fontName, 24, false));
                            continue;
                        }
                        String filePath = ActivityUtils.toFileUri(dirPath + "/" + fontName);
                        Logger2.log(GuestLoginFragment.TAG, " Font Already Exist " + filePath);
                        fragment.updateDownloadPercentage(100);
                        fragment.onFontDownloadFinished(true);
                    }
                }
                return;
            }
            fragment.hideDownloadingProgressDialog();
        }
    }
}
