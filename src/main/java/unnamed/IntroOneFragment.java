package unnamed;

/**
 * The intro's first page (pw_fragment_intro_one, the welcome page): WelcomeIntroFragment under
 * the name PW_IntroActivity builds and checks for.
 */
public class IntroOneFragment extends WelcomeIntroFragment {
}
