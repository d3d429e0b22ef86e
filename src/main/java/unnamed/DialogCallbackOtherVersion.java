package unnamed;

/**
 * DialogCallback's favourites-screen form (kind 10) and the word list a word-loading DispatchTask
 * left on it, moved here unchanged: only FavoriteFragmentC and DispatchTaskOtherVersion, which
 * nothing running constructs, used them. Stays on left-out.txt.
 */
public class DialogCallbackOtherVersion {

    public int type;

    public Object target;

    public WordList wordList;

    /** Kind 10: sticker categories loaded for the favorites screen. */
    public void onResult5(SearchResponse2 result) {
        if (type == 10) {
            ((FavoriteFragmentC) target).applyCategoryResponse(result);
        }
    }
}
