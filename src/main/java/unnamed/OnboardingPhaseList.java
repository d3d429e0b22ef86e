/*
 * A Gson model for a list of phases, read from and written to the JSON key phase_list; it is
 * Serializable, and toString prints the list.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OnboardingPhaseList implements Serializable {

    @SerializedName("phase_list")
    @Expose
    private List<Phase> phaseList;

    public List<Phase> getPhaseList() {
        return phaseList;
    }

    public void setPhaseList(List<Phase> phaseList) {
        this.phaseList = phaseList;
    }

    @Override
    public String toString() {
        return "OnboardingPhaseList{" +
                "phaseList=" + phaseList +
                '}';
    }
}
