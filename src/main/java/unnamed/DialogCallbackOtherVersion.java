package unnamed;

/**
 * DialogCallback's favourites-screen form (kind 10) and the word list a word-loading DispatchTask
 * left on it, moved here unchanged: only FavoriteFragmentC and DispatchTaskOtherVersion, which
 * nothing running constructs, used them. Also its kind 3 close (the interview dialog, which
 * InterviewScheduleDialog2 stays out with: nothing builds a DialogCallback of kind 3). Stays on
 * left-out.txt.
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

    /**
     * Kind 3: the reminder sheet opened from the interview dialog is done, so the dialog closes.
     */
    public void onClose() {
        switch (type) {
            case 3:
                ((InterviewScheduleDialog2) target).dismissSafely();
                return;
            default:
                return;
        }
    }
}
