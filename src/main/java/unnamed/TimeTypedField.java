package unnamed;

/**
 * A text field of a planner drawing that carries the time type its drawing gave it ("ob_date",
 * "ob_hour", …); the date helpers read it through this.
 */
public interface TimeTypedField {
    String getTimeType();
}
