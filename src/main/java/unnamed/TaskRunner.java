package unnamed;

public final class TaskRunner implements Disposable, Runnable {
    public Thread runnerThread;
    public final PresetUpdateTask task;
    public final Scheduler disposable;

    public TaskRunner(PresetUpdateTask task, Scheduler disposable) {
        this.task = task;
        this.disposable = disposable;
    }

    /** Picks the deferred step a task-less runner takes (see runKind). */
    public int kind = -1;

    /** A deferred step with no task, told apart by kind (see runKind). */
    public TaskRunner(int kind) {
        this.task = null;
        this.disposable = null;
        this.kind = kind;
    }

    /**
     * The main screen's calendar steps, posted after it switched to its calendar tab: 7 selects
     * today, 3 and 5 (the today's tasks widget's add button) start a new task through the
     * calendar's reminder-limit check.
     */
    private void runKind() {
        CalendarFragment calendarFragment = com.ui.activity.PW_BusinessCardMainActivity.calendarFragment;
        if (calendarFragment == null || !calendarFragment.isAdded()) {
            return;
        }
        switch (kind) {
            case 7:
                calendarFragment.selectToday();
                return;
            case 3:
            case 5:
                calendarFragment.checkReminderLimit();
                return;
            default:
        }
    }

    @Override
    public final void dispose() {
        // When disposing from the task's own thread, only shutdown() is called, which does not
        // interrupt the running task. All other cases use scheduler.dispose().
        boolean isCurrentThread = runnerThread == Thread.currentThread();
        Scheduler scheduler = disposable;
        if (isCurrentThread && (scheduler instanceof ScheduledExecutorScheduler)) {
            ScheduledExecutorScheduler scheduledExecutorScheduler = (ScheduledExecutorScheduler) scheduler;
            if (!scheduledExecutorScheduler.disposed) {
                scheduledExecutorScheduler.disposed = true;
                scheduledExecutorScheduler.executor.shutdown();
            }
        } else {
            scheduler.dispose();
        }
    }

    @Override
    public final void run() {
        if (task == null) {
            runKind();
            return;
        }
        // Recorded so dispose can detect a call from inside the task. The finally block disposes
        // even if the task throws.
        runnerThread = Thread.currentThread();
        try {
            task.run();
        } finally {
            dispose();
            runnerThread = null;
        }
    }
}
