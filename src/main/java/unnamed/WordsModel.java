package unnamed;

import java.util.ArrayList;

/**
 * The suggestion words of an onboarding question, as read with Gson from its bundled JSON asset
 * (question_1_suggestions.json): the English word list.
 */
public class WordsModel {
    private ArrayList<String> enWords;

    public ArrayList<String> getEnWords() {
        return enWords;
    }
}
