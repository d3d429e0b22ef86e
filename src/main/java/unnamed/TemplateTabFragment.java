package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A template tab of the element sheet, as the sheet's header listener reads it: the search screen
 * it hosts, the container that search is shown in, and the orientation and logo sticker type the
 * search is opened with. The running sheet builds no template tab.
 */
public class TemplateTabFragment extends Fragment {
    /** The tab's search screen (another version's ElementSearchFragment; no running sheet sets it). */
    public Fragment searchFragment;
    public View searchContainer;
    public int orientation;
    public int logoStickerType;
}
