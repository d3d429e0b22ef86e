package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * The sticker catalog's pager adapter under the name the catalog screen declares it by; see
 * {@link CatalogPagerAdapter}.
 */
public class StickerPagerAdapter extends CatalogPagerAdapter {
    public StickerPagerAdapter(Fragment fragment, FragmentManager fragmentManager) {
        super(fragment, fragmentManager);
    }
}
