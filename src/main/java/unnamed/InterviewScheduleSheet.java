package unnamed;

/**
 * The interview-schedule prompt as tablets show it: the same sheet as InterviewScheduleDialog,
 * which the main screen opens full screen (its own style) under its own tag.
 */
public class InterviewScheduleSheet extends InterviewScheduleDialog {
}
