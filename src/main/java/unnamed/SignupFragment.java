package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The sign-up step that PW_BaseFragmentActivity hosts when it is started with
 * EXTRA_FRAGMENT_SIGNUP 4 (onboarding asks for it when its config requires a signed-in user). The
 * activity only constructs it and finds it again by its class name as the fragment tag.
 */
public class SignupFragment extends Fragment {
    public SignupFragment() {
    }
}
