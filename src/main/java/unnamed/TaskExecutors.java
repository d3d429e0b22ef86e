/*
 * Static state: a TaskRegistry over an empty list and GuideStep(2), plus a queue.
 */
package unnamed;

import java.util.ArrayList;

public abstract class TaskExecutors {
    public static final TaskRegistry executor = new TaskRegistry(new ArrayList<>(), new GuideStep(2));
    public static final ArrayList queue = new ArrayList<>();
}
