package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * The fonts of the family tapped in the font search (FontSearchFragment.downloadFontFamily): the
 * family's fonts are stored or downloaded (FontSearchFragment.downloadFonts); an empty answer ends
 * the download without a message, as the guest sign-in's font list (FontListResponseListener)
 * only closes its progress then.
 */
public final class FontFamilyResponseListener implements Response.Listener {
    public final FontSearchFragment fragment;

    public FontFamilyResponseListener(FontSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object obj) {
        FontDownloadResponse response = (FontDownloadResponse) obj;
        if (!ActivityUtils.isActivityValid(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (response == null || response.getData() == null || response.getData().getFontList() == null
                || response.getData().getFontList().size() <= 0) {
            fragment.onDownloadFailed(false);
            return;
        }
        ArrayList fonts = response.getData().getFontList();
        FontSearchFragment.downloadFonts(fragment, fonts);
    }
}
