package unnamed;

import java.util.List;

/**
 * One answer row of the purchase survey (PurchaseSurveyFragment): the answer text, whether the
 * user picked it, and for the free-text row of a blocker answer its hint and the typed text
 * (subText), which submitAnswers appends after the text.
 */
public final class ItemView {
    public String text;
    public boolean selected;
    public boolean hasSubOptions;
    public String subText;
    public String hint;
    public List subOptions;
}
