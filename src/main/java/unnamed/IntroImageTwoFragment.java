package unnamed;

/**
 * Last page of the campaign intro (PW_IntroActivity's simplified form): the campaign value
 * screen, ValueScreenFragment, under the name the activity builds and checks for. Its own button
 * opens the onboarding questions (the activity's button bar is hidden in this form).
 */
public class IntroImageTwoFragment extends ValueScreenFragment {
}
