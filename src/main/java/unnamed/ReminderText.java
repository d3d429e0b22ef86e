/*
 * Four reminder kinds; ordinal() follows declaration order, with planner at 0.
 */
package unnamed;

public enum ReminderText
{

   planner,
  custom,
  text,
  calendar;
}
