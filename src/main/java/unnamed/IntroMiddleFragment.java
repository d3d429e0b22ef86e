package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The optional middle page of the intro. PW_IntroActivity adds it only when
 * PlannerHost.isExtraIntroPageEnabled() holds, and keeps one shared instance in {@link #instance}
 * that every intro screen reuses.
 */
public class IntroMiddleFragment extends Fragment {
    public static IntroMiddleFragment instance;
}
