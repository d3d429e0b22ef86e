package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * The AI assistant dialog YourPlannerFragment shows with tag "bl2"; it keeps the fragment as its
 * listener. The tree holds no layout or actions for it, so it shows the plain dialog.
 */
public class bl2 extends DialogFragment {
    public Object listener;
}
