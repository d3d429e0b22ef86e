/*
 * Describes one questionnaire question as exchanged through Gson: its text, its answer options,
 * whether several options may be chosen, and the phase, question and option ids it depends on.
 * Gson fills the private fields by their JSON keys, and the getters and setters read and replace
 * them directly with no checks.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Question implements Serializable {

    /**
     * SerializedName maps each field to the JSON key given, and Expose keeps the field when Gson
     * is built to skip fields without that annotation.
     */
    @SerializedName("question_id")
    @Expose
    private Integer questionId;
    @SerializedName("question_text")
    @Expose
    private String questionText;
    @SerializedName("question_sub_text")
    @Expose
    private String questionSubText;
    /**
     * The three dependent fields are wrapper or list types, so they stay null when the JSON omits
     * them.
     */
    @SerializedName("dependent_phase_id")
    @Expose
    private Integer dependentPhaseId;
    @SerializedName("dependent_question_id")
    @Expose
    private Integer dependentQuestionId;
    @SerializedName("dependent_option_list")
    @Expose
    private List<Integer> dependentOptionList;
    @SerializedName("options_list")
    @Expose
    private List<AnswerOption> optionsList;
    /**
     * A primitive boolean, so a missing JSON key leaves it false rather than null.
     */
    @SerializedName("is_multi_select_enable")
    @Expose
    private boolean isMultiSelectEnable;


    /**
     * Returns the stored list itself, not a copy, so changes made through it are visible to every
     * holder of this Question.
     */
    public List<Integer> getDependentOptionList() {
        return dependentOptionList;
    }

    public Integer getDependentPhaseId() {
        return dependentPhaseId;
    }

    public Integer getDependentQuestionId() {
        return dependentQuestionId;
    }

    public boolean getIsMultiSelectEnable() {
        return isMultiSelectEnable;
    }

    public List<AnswerOption> getOptionsList() {
        return optionsList;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public String getQuestionSubText() {
        return questionSubText;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setDependentOptionList(List<Integer> dependentOptionList) {
        this.dependentOptionList = dependentOptionList;
    }

    public void setDependentPhaseId(Integer dependentPhaseId) {
        this.dependentPhaseId = dependentPhaseId;
    }

    public void setDependentQuestionId(Integer dependentQuestionId) {
        this.dependentQuestionId = dependentQuestionId;
    }

    public void setIsMultiSelectEnable(boolean isMultiSelectEnable) {
        this.isMultiSelectEnable = isMultiSelectEnable;
    }

    public void setOptionsList(List<AnswerOption> optionsList) {
        this.optionsList = optionsList;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public void setQuestionSubText(String questionSubText) {
        this.questionSubText = questionSubText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    /**
     * Leaves questionSubText out of the output; the lists print through their elements' own
     * toString.
     */
    @Override
    public String toString() {
        return "Question{" +
                "questionId=" + questionId +
                ", questionText='" + questionText + '\'' +
                ", dependentPhaseId=" + dependentPhaseId +
                ", dependentQuestionId=" + dependentQuestionId +
                ", dependentOptionList=" + dependentOptionList +
                ", optionsList=" + optionsList +
                ", isMultiSelectEnable=" + isMultiSelectEnable +
                '}';
    }
}
