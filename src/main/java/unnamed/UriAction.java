package unnamed;

/**
 * A PDF link's action that opens a web address (action type "URI"), read from the annotation's
 * action dictionary.
 */
public final class UriAction extends ActionAnnotation {

    public UriAction(ActivityRef dictionary) {
        super(dictionary);
    }
}
