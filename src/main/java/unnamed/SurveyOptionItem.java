package unnamed;

import java.util.List;

public final class SurveyOptionItem {
    public String answerText;
    public boolean selected;
    public boolean showInputBox;
    public String userInput;
    /** The input box's hint, set on the free-text option the survey adds for a blocker answer. */
    public String hint;

    public String title;
    public List subOptions;

    @Override
    public final String toString() {
        return "SurveyOptionItem{" +
                "answerId=" + -1 +
                ", answerOptionText='" + answerText + '\'' +
                ", isSelected=" + selected +
                ", showInputBox=" + showInputBox +
                ", userInput='" + userInput + '\'' +
                '}';
    }
}
