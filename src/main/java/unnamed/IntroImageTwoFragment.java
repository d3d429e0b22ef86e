package unnamed;

/** Last page of the simplified intro (the benefit image); see IntroImageFragment. */
public class IntroImageTwoFragment extends IntroImageFragment {
}
