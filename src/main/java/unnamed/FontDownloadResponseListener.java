package unnamed;

import com.android.volley.Response;

import java.io.File;
import java.util.ArrayList;

/**
 * The reply to a font family's file list in the font picker's font tab
 * (FreeFontFragment.downloadFontFamily). Each font of the family is made ready in the family's
 * folder (FontConfigManager.fontsDirectory/catalogId): one already saved there counts as done, one
 * found in the cache folder is moved there, any other is downloaded (FontFileDownloadListener
 * hears its progress and end). Each one reports to the tab's counters (updateDownloadPercentage,
 * onFontDownloadFinished), as the paid tab's first body of this reply does
 * (FontListResponseListenerOtherVersion) and the font search's download (FontSearchFragment
 * .downloadFonts) does. A reply without fonts closes the progress dialog.
 */
public final class FontDownloadResponseListener implements Response.Listener {
    public final FreeFontFragment fragment;

    public FontDownloadResponseListener(FreeFontFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object obj) {
        FontDownloadResponse response = (FontDownloadResponse) obj;
        FreeFontFragment fragment = this.fragment;
        if (!ActivityUtils.isActivityValid(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (response == null || response.getData() == null || response.getData().getFontList() == null
                || response.getData().getFontList().size() <= 0) {
            fragment.hideDownloadingProgressDialog();
            return;
        }
        ArrayList<FontItem> fontsList = response.getData().getFontList();
        if (fragment.pendingFonts != null) {
            fragment.pendingFonts.clear();
            fragment.pendingFonts.addAll(fontsList);
        }
        // Counters start over, so progress counts only this family.
        fragment.downloadedCount = 0;
        fragment.finishedCount = 0;
        fragment.totalDownloads = fontsList.size();
        for (FontItem fontItem : fontsList) {
            int catalogId = fontItem.getCatalogId();
            String fontName = fontItem.getFontFile();
            // Only spaces are percent-encoded; other characters of the URL pass as they are.
            String encodedUrl = fontItem.getFontUrl().replace(" ", "%20");
            String dirPath = FontConfigManager.fontsDirectory + "/" + catalogId;
            boolean isDir = FileManager.createDirectory(dirPath);
            boolean fileExist = FileManager.fileExists(dirPath + "/" + fontName);
            Logger2.log(FreeFontFragment.TAG, "Font Cache Folder Path  : " + dirPath + " IS CREATE : " + isDir);
            Logger2.log(FreeFontFragment.TAG, "Font File Name : " + fontName);
            Logger2.log(FreeFontFragment.TAG, "Saved File Exist ? " + fileExist);
            if (!fileExist) {
                // A copy in the cache folder is moved into the family's folder instead of being
                // downloaded; it counts as ready only if it is there afterwards.
                if (new File(FontConfigManager.fontCacheFolder).exists()
                        && FileManager.fileExists(FontConfigManager.fontCacheFolder + "/" + fontName)) {
                    FileManager.moveFile(FontConfigManager.fontCacheFolder + "/" + fontName, dirPath + "/" + fontName);
                    boolean exists = FileManager.fileExists(dirPath + "/" + fontName);
                    Logger2.log(FreeFontFragment.TAG, "Moved File Exist ? " + exists);
                    if (exists) {
                        fragment.updateDownloadPercentage(100);
                        fragment.onFontDownloadFinished(true);
                        continue;
                    }
                }
                // Neither saved nor movable from the cache folder: download it.
                FontFileDownloadListener listener = new FontFileDownloadListener(fragment, dirPath, fontName);
                DownloadRequest downloadRequest = ImageUtils.createRequestInfo(encodedUrl, dirPath, fontName).build();
                downloadRequest.responseInfo = new DownloadStartListener(4);
                downloadRequest.callbackInfo = new DownloadPauseListener(4);
                downloadRequest.extraInfo = new DownloadCancelListener(3);
                downloadRequest.requestInfo = listener;
                downloadRequest.enqueue(listener);
                continue;
            }
            Logger2.log(FreeFontFragment.TAG, " Font Already Exist " + ActivityUtils.toFileUri(dirPath + "/" + fontName));
            fragment.updateDownloadPercentage(100);
            fragment.onFontDownloadFinished(true);
        }
    }
}
