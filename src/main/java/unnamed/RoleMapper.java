package unnamed;

import java.util.ArrayList;

/**
 * The onboarding questionnaire's shared state, one instance for the app: the phases loaded from
 * the questions file, where the user stands among them and what was last answered. It also turns
 * a stored role answer into the plain role name the offers compare against ("Student").
 */
public final class RoleMapper {

    private static RoleMapper instance;

    /** The questionnaire's phases in order; the activity fills it once the file is parsed. */
    public ArrayList phaseList = new ArrayList();
    public Integer currentIndex = -1;
    public Integer previousIndex = -1;
    public int currentPhaseIndex;
    public int currentPhaseId;
    public int phaseNo;
    public int answeredPhaseId;
    public int answeredQuestionId;
    public Integer answeredOptionId;

    private RoleMapper() {
    }

    public static synchronized RoleMapper getInstance() {
        if (instance == null) {
            instance = new RoleMapper();
        }
        return instance;
    }

    /** The phase at that position of the list, or null when there is none. */
    public Phase getPhaseByIndex(int index) {
        if (phaseList == null || index < 0 || index >= phaseList.size()) {
            return null;
        }
        return (Phase) phaseList.get(index);
    }

    /**
     * The role name an answer stands for: the option text without its "(e.g., ...)" example and
     * line breaks. Null gives an empty string, so callers can trim and compare at once.
     */
    public static String getRoleName(String role) {
        if (role == null) {
            return "";
        }
        return role.replaceAll("\\(e\\.g\\.,[^)]*\\)", "").replaceAll("[\\n\\r\\t]+", " ");
    }
}
