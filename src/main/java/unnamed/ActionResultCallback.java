package unnamed;

/**
 * The main screen's word-list callback (kind 7: PW_BusinessCardMainActivity hands it to
 * PlannerActionHandler.checkPendingActions). Its kinds are Pdf417Writer's, whose kind 7 answers
 * onWordsLoaded; this is that class under the name the main screen uses.
 */
public class ActionResultCallback extends Pdf417Writer implements WordsCallback {
    public ActionResultCallback(int type) {
        super(type);
    }
}
