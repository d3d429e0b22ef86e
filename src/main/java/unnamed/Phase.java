package unnamed;

import com.google.gson.annotations.Expose;
import java.io.Serializable;
import java.util.List;

/**
 * Serializable phase parsed from JSON keys phase_id, phase_tag and question_list.
 */
public class Phase implements Serializable {

    @Expose("phase_id")
    @ExposeField
    private Integer phaseId;
    @Expose("phase_tag")
    @ExposeField
    private String phaseTag;
    /**
     * Stays null until set or parsed, so callers of getQuestionList must handle null.
     */
    @Expose("question_list")
    @ExposeField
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
        return "Phase{"
            + "phaseId=" + phaseId
            + ", phaseTag='" + phaseTag + '\''
            + ", questionList=" + questionList
            + '}';
    }
}
