package unnamed;

import java.util.ArrayList;

/**
 * The recorder's fragment typing (TransformerLookup is a reference to its identifyFragmentType):
 * the matchers it asks in turn whether a fragment class is of a known kind. The maps fragment
 * matcher is the one kind the recorder knows.
 */
public final class FragmentTypeIdentifier {
    public static final FragmentTypeIdentifier INSTANCE = new FragmentTypeIdentifier();
    public static final ArrayList matchers = new ArrayList();

    static {
        matchers.add(new MapFragmentMatcher());
    }

    private FragmentTypeIdentifier() {
    }
}
