package unnamed;

/**
 * One step of normalising typed date text (number words to digits, relative dates ...):
 * PlannerHost runs the input through each converter in turn.
 */
public interface NumberTextConverter {
    String convert(String input);
}
