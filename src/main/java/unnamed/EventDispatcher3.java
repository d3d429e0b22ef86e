/*
 * Holds the collaborators an event sender uses, all fixed at construction: an executor, a
 * registry, a policy, a CloseableResource named clock and a scheduler sink.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class EventDispatcher3 implements EventSender {
  /**
   * The logger is named after EventDispatchTarget rather than this class, so its output appears
   * under that name.
   */
  public static final Logger logger = Logger.getLogger(EventDispatchTarget.class.getName());
  public final Executor executor;
  public final EventRegistry registry;
  public final EventPolicy policy;
  public final CloseableResource clock;
  public final SchedulerExecutor sink;

  public EventDispatcher3(Executor executor, EventRegistry registry, EventPolicy policy, CloseableResource clock, SchedulerExecutor sink) {
    this.executor = executor;
    this.registry = registry;
    this.policy = policy;
    this.clock = clock;
    this.sink = sink;
  }

}
