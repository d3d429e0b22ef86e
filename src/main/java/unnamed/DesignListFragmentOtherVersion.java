package unnamed;

import android.os.Bundle;

/**
 * DesignListFragment's members that no running code reaches, moved here unchanged: the folder
 * factory newInstanceWithFolder (nothing calls it) with the folder source it stores, and the
 * list helper field nothing reads or writes. Their types (FolderSource, ListHelper) are not in
 * the tree; and refreshHostFragment (nothing calls it), which reads a current fragment the main
 * screen does not keep. This file stays on left-out.txt.
 */
final class DesignListFragmentOtherVersion {
    static final class DesignListFragment extends unnamed.DesignListFragment {
    public FolderSource folderSource;
    public ListHelper listHelper;

    DesignListFragment(int value) {
        super(value);
    }

    /**
     * Same arguments as newInstance plus folder_link_id; isNewPlanner is set true, which switches
     * the "is_from" values used in analytics and editor extras to "new_planner" or "new_page".
     */
    public static DesignListFragment newInstanceWithFolder(FolderSource source, int orientation, String templateComeFrom, String folderLinkId) {
        DesignListFragment fragment = new DesignListFragment(0);
        fragment.folderSource = source;
        fragment.isNewPlanner = true;

        Bundle args = new Bundle();
        args.putString("bg_image_res", "{}");
        args.putInt("orientation", orientation);
        args.putInt("catalog_id", -123);
        args.putString("catalog_name", "For You");
        args.putString("template_come_from", templateComeFrom);
        args.putInt("is_featured",1);
        args.putString("folder_link_id", folderLinkId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks the hosting PW_BusinessCardMainActivity to refresh its current fragment, but only when
     * the activity is active, of that type, and its current fragment is still added.
     */
    public static void refreshHostFragment(DesignListFragment fragment) {
        if (ContextUtils.isValidContext(fragment.getActivity()) && fragment.getActivity() instanceof PW_BusinessCardMainActivity) {
            PW_BusinessCardMainActivity activity = (PW_BusinessCardMainActivity) fragment.getActivity();
            if (activity != null) {
                Fragment hostFragment = activity.currentFragment;
                if (hostFragment != null && hostFragment.isAdded()) {
                    activity.currentFragment.refreshContent();
                }
            }
        }
    }
    }
}
