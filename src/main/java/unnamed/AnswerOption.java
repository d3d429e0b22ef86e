/*
 * One answer choice of a question, read and written by Gson under the snake_case keys in its
 * SerializedName annotations, and carried as Serializable. It holds the option's text and hint,
 * whether the user selected it, whether a free-text box is shown for it, and what the user typed
 * there.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnswerOption implements Serializable {
    @Expose
    @SerializedName("answer_id")
    private Integer answerId;
    @Expose
    @SerializedName("answer_option_text")
    private String answerOptionText;
    @Expose
    @SerializedName("hint_text")
    private String hintText;
    @Expose
    @SerializedName("hint_title")
    private String hint_title;
    @Expose
    @SerializedName("is_selected")
    private Boolean isSelected;
    @Expose
    @SerializedName("is_show_input_box")
    private Boolean isShowInputBox;
    @Expose
    @SerializedName("user_input")
    private String userInput;

    /**
     * Gson keeps values a no-arg constructor set when a key is absent from the JSON, so a missing
     * is_selected reads as false and missing text fields read as empty strings; answerId,
     * answerOptionText and isShowInputBox stay null unless the JSON or a setter fills them.
     */
    public AnswerOption() {
        Boolean bool = Boolean.FALSE;
        this.isSelected = bool;
        this.userInput = "";
        this.hintText = "";
        this.hint_title = "";
    }

    public Integer getAnswerId() {
        return this.answerId;
    }

    public String getAnswerOptionText() {
        return this.answerOptionText;
    }

    public String getHintText() {
        return this.hintText;
    }

    public String getHint_title() {
        return this.hint_title;
    }

    public Boolean getIsSelected() {
        return this.isSelected;
    }

    public Boolean getIsShowInputBox() {
        return this.isShowInputBox;
    }

    public String getUserInput() {
        return this.userInput;
    }

    public void setAnswerId(Integer answerId2) {
        this.answerId = answerId2;
    }

    public void setAnswerOptionText(String answerOptionText2) {
        this.answerOptionText = answerOptionText2;
    }

    public void setHintText(String hintText2) {
        this.hintText = hintText2;
    }

    public void setHint_title(String hint_title2) {
        this.hint_title = hint_title2;
    }

    public void setIsSelected(Boolean isSelected2) {
        this.isSelected = isSelected2;
    }

    public void setIsShowInputBox(Boolean isShowInputBox2) {
        this.isShowInputBox = isShowInputBox2;
    }

    public void setUserInput(String userInput2) {
        this.userInput = userInput2;
    }

    /**
     * hintText and hint_title are left out of this text, so two options differing only in their
     * hint print the same.
     */
    public String toString() {
        return "Options{answerId=" + this.answerId + ", answerOptionText='" + this.answerOptionText + '\'' + ", isSelected='" + this.isSelected + '\'' + ", userInput='" + this.userInput + '\'' + ", isShowInputBox=" + this.isShowInputBox + '}';
    }
}
