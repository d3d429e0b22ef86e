package unnamed;

import androidx.fragment.app.Fragment;

/**
 * FontDownloadCallback.onClick's hand-over of the clicked font to a FontBrowserFragment parent
 * (then closing its FontDetailFragment), moved here unchanged: both are another version's font
 * browser, which stays out of the build, and no running code hosts FontDownloadFragment in one.
 * The lines sit in a method of a nested class of the callback's name, with the locals onClick
 * hands them, so they still parse. This file stays on left-out.txt.
 */
final class FontDownloadCallbackOtherVersion {
    static final class FontDownloadCallback {
        void onClick(FontDownloadFragment fontDownloadFragment, FontItem fontDetails, String fontUrl) {
                // The font is passed on only when a listener is registered and the parent is a
                // FontBrowserFragment; then the detail picker is closed.
                if (ObFontConfigManager.getInstance().fontListener != null && (fontDownloadFragment.getParentFragment() instanceof FontBrowserFragment)) {
                    ((ResultListener4) ObFontConfigManager.getInstance().fontListener).reportFailure(fontDetails, fontUrl);
                    Fragment parentFragment = (FontBrowserFragment) fontDownloadFragment.getParentFragment();
                    if (parentFragment.getParentFragment() instanceof FontDetailFragment) {
                        ((FontDetailFragment) parentFragment.getParentFragment()).closePicker();
                    }
                }
        }
    }
}
