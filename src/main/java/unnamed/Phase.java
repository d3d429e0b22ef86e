/*
 * Gson model of one phase, mapped from phase_id, phase_tag and question_list, with plain getters
 * and setters. toString prints all three fields, with the tag in quotes.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Phase implements Serializable {

    @SerializedName("phase_id")
    @Expose
    private Integer phaseId;
    @SerializedName("phase_tag")
    @Expose
    private String phaseTag;
    @SerializedName("question_list")
    @Expose
    private List<Question> questionList = null;

    public Integer getPhaseId() {
        return phaseId;
    }

    public String getPhaseTag() {
        return phaseTag;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }

    public void setPhaseId(Integer phaseId) {
        this.phaseId = phaseId;
    }

    public void setPhaseTag(String phaseTag) {
        this.phaseTag = phaseTag;
    }

    public void setQuestionList(List<Question> questionList) {
        this.questionList = questionList;
    }

    @Override
    public String toString() {
        // Example: id 1, tag a and two questions give Phase{phaseId=1, phaseTag='a',
        // questionList=[..., ...]}, with each Question printed by its own toString.
        return "Phase{"
            + "phaseId=" + phaseId
            + ", phaseTag='" + phaseTag + '\''
            + ", questionList=" + questionList
            + '}';
    }
}
