package unnamed;

/**
 * First page of the campaign intro (PW_IntroActivity's simplified form): the campaign welcome
 * screen, WelcomeFragment, under the name the activity builds and checks for. Its own button
 * moves the pager on (the activity's button bar is hidden in this form).
 */
public class IntroImageOneFragment extends WelcomeFragment {
}
