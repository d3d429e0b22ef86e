package unnamed;

/** First page of the simplified intro (the welcome image); see IntroImageFragment. */
public class IntroImageOneFragment extends IntroImageFragment {
}
