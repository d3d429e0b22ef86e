package unnamed;

import java.util.ArrayList;

public final class FontSearchState {
    public static FontSearchState instance;

    public ArrayList<Phase> items;
    public int pageIndex;
    public int totalPages;
    public int loadedCount;
    public int selectedIndex;
    public Integer lastId;
    public Integer currentId;

    /**
     * Lazily creates one shared state with an empty list and zeroed counters and ids; this check
     * is not synchronized.
     */
    public static FontSearchState getInstance() {
        if (instance == null) {
            FontSearchState state = new FontSearchState();

            state.items = new ArrayList<>();
            state.pageIndex = 0;
            state.totalPages = 0;
            state.loadedCount = 0;
            state.selectedIndex = 0;
            state.lastId = 0;
            state.currentId = 0;

            instance = state;
        }
        return instance;
    }

    public static String CallerObfuscator(String s) {

        if (s == null) return "";
        // Strips symbol, unassigned and surrogate code points (emoji included) before trimming, so
        // a name like "Roboto 🙂" becomes "roboto".
        s = s.replaceAll("[\\p{So}\\p{Cn}\\p{Cs}\\p{InEmoticons}]", "");
        s = s.trim();
        s = s.trim();
        s = s.replaceAll("[\\u200B-\\u200D\\uFEFF]", "");
        s = s.toLowerCase();

        if (s == null || s.isEmpty()) return s;
        // Drops every parenthesised part, so "open sans (bold)" becomes "open sans " and the trim
        // after it leaves "open sans".
        s = s.replaceAll("\\([^)]*\\)", "");
        s = s.trim();
        return s;
    }


    /**
     * Returns null when the list is null, empty or too short for position; a negative position is
     * not guarded and makes get throw.
     */
    public final Phase getItem(int position) {
        Phase item = null;

        if (this.items != null && this.items.size() > 0 && this.items.size() > position) {
            item = this.items.get(position);
            // Throws if the stored element is null, so a null entry fails here rather than in the
            // caller.
            item.toString();
        }
        return item;
    }

    /** A user role without its example text (RoleMapper.getRoleName; "" for null), as the paywalls call it here. */
    public static String normalizeFontName(String role) {
        return RoleMapper.getRoleName(role);
    }

    /**
     * The title of the onboarding phase with this id, as the question screen shows it: the text of
     * the phase's first question. "" when no loaded phase has that id or it holds no question.
     */
    public final String getStringResourceByName(int phaseId) {
        if (this.items != null) {
            for (Phase phase : this.items) {
                if (phase != null && phase.getPhaseId() != null && phase.getPhaseId() == phaseId
                        && phase.getQuestionList() != null && !phase.getQuestionList().isEmpty()
                        && phase.getQuestionList().get(0) != null) {
                    String text = phase.getQuestionList().get(0).getQuestionText();
                    return text != null ? text : "";
                }
            }
        }
        return "";
    }
}
