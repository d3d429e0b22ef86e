package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * A catalog pager screen as its page handler sees it: the catalogs shown as pages, whose selected
 * id the handler records, and the activities it checks before doing so.
 */
public class PageChangeCallback extends Fragment {
    public Activity hostActivity;
    public FragmentActivity activity;
    public ArrayList catalogList;
}
