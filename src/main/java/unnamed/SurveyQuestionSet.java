/*
 * Gson-mapped survey data holding four named questions, each with answer options that may hold
 * nested sub-options. Shuffling is lazy. When a question's shuffle flag is 1, its first
 * getOptionsList call on a non-null list shuffles the options in place. That call also marks each
 * option, so the option's own first getSubOptionsList call shuffles its sub-options.
 * shuffleOptions does the reordering at both levels.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SurveyQuestionSet implements Serializable {
    @Expose
    @SerializedName("Blocker")
    private SurveyQuestion blocker;

    @Expose
    @SerializedName("Challenge")
    private SurveyQuestion challenge;

    @Expose
    @SerializedName("Conversion")
    private SurveyQuestion conversion;

    @Expose
    @SerializedName("Helpfulness")
    private SurveyQuestion helpfulness;

    // Shuffles the options in place, keeping "Something else" entries at the end.
    public static void shuffleOptions(List<SurveyOption> list) {
        // Null lists and lists of fewer than two entries are left untouched. The list must be
        // modifiable, since it is cleared and refilled.
        if (list != null && list.size() > 1) {
            ArrayList<SurveyOption> others = new ArrayList<>();
            ArrayList<SurveyOption> regular = new ArrayList<>();
            for (SurveyOption opt : list) {
                // The test is a case-sensitive substring match, and options with null text count
                // as regular. Matched entries keep their relative order, so [A, Something else, B]
                // becomes A and B in random order followed by Something else.
                if (opt.getAnswerOptionText() != null && opt.getAnswerOptionText().contains("Something else")) {
                    others.add(opt);
                } else {
                    regular.add(opt);
                }
            }
            Collections.shuffle(regular);
            list.clear();
            list.addAll(regular);
            list.addAll(others);
        }
    }

    public SurveyQuestion getBlocker() {
        return blocker;
    }

    public SurveyQuestion getChallenge() {
        return challenge;
    }

    public SurveyQuestion getConversion() {
        return conversion;
    }

    public SurveyQuestion getHelpfulness() {
        return helpfulness;
    }

    public void setBlocker(SurveyQuestion blocker) {
        this.blocker = blocker;
    }

    public void setChallenge(SurveyQuestion challenge) {
        this.challenge = challenge;
    }

    public void setConversion(SurveyQuestion conversion) {
        this.conversion = conversion;
    }

    public void setHelpfulness(SurveyQuestion helpfulness) {
        this.helpfulness = helpfulness;
    }

    public static class SurveyQuestion implements Serializable {
        @Expose
        @SerializedName("options_list")
        private List<SurveyOption> optionsList;

        @Expose
        @SerializedName("question_sub_text")
        private String questionSubText;

        @Expose
        @SerializedName("question_text")
        private String questionText;

        @Expose
        @SerializedName("shuffle_options_list")
        private int shuffleOptionsList;

        /**
         * Set once the current list has been shuffled, so repeated getOptionsList calls return a
         * stable order.
         */
        private boolean shuffleApplied = false;

        public List<SurveyOption> getOptionsList() {
            // Any flag value other than 1 leaves the order as received.
            if (shuffleOptionsList == 1 && !shuffleApplied && optionsList != null) {
                shuffleOptions(optionsList);
                shuffleApplied = true;
            }

            if (optionsList != null) {
                for (SurveyOption option : optionsList) {
                    // Each call pushes the flag down, so sub-options are shuffled only after
                    // getOptionsList has run. Calling getSubOptionsList earlier returns them
                    // unshuffled and does not mark them done.
                    option.setShouldShuffleSubOptions(shuffleOptionsList == 1);
                }
            }
            return optionsList;
        }

        public String getQuestionSubText() {
            return questionSubText;
        }

        public String getQuestionText() {
            return questionText;
        }

        public int getShuffleOptionsList() {
            return shuffleOptionsList;
        }

        public void setOptionsList(List<SurveyOption> optionsList) {
            this.optionsList = optionsList;
            // Clearing the marker makes the next getOptionsList call shuffle the new list.
            this.shuffleApplied = false;
        }

        public void setQuestionSubText(String questionSubText) {
            this.questionSubText = questionSubText;
        }

        public void setQuestionText(String questionText) {
            this.questionText = questionText;
        }

        public void setShuffleOptionsList(int shuffleOptionsList) {
            this.shuffleOptionsList = shuffleOptionsList;
        }
    }

    public static class SurveyOption implements Serializable {
        @Expose
        @SerializedName("answer_option_text")
        private String answerOptionText;

        @Expose
        @SerializedName("sub_options_list")
        private List<SurveyOption> subOptionsList;

        private boolean subShuffleApplied = false;
        /**
         * Transient, so Java serialization and Gson by default skip it. It is false again after
         * deserialization until getOptionsList sets it.
         */
        public transient boolean shouldShuffleSubOptions = false;

        public String getAnswerOptionText() {
            return answerOptionText;
        }

        public List<SurveyOption> getSubOptionsList() {
            if (shouldShuffleSubOptions && !subShuffleApplied && subOptionsList != null) {
                shuffleOptions(subOptionsList);
                subShuffleApplied = true;
            }
            return subOptionsList;
        }

        public void setAnswerOptionText(String answerOptionText) {
            this.answerOptionText = answerOptionText;
        }

        public void setShouldShuffleSubOptions(boolean shouldShuffleSubOptions) {
            this.shouldShuffleSubOptions = shouldShuffleSubOptions;
        }

        public void setSubOptionsList(List<SurveyOption> subOptionsList) {
            this.subOptionsList = subOptionsList;
            // Clearing the marker lets a new sub-option list be shuffled on its next read.
            this.subShuffleApplied = false;
        }
    }
}
