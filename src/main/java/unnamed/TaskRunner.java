package unnamed;

public final class TaskRunner implements Disposable, Runnable {
    public Thread runnerThread;
    public final PresetUpdateTask task;

    /** Picks the deferred step a task-less runner takes (see runKind). */
    public int kind = -1;

    /** A deferred step with no task, told apart by kind (see runKind). */
    public TaskRunner(int kind) {
        this.task = null;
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

    /**
     * A kind runner holds no task and no scheduler (the RxJava runner that had both is
     * TaskRunnerCopies), so disposing has nothing to release.
     */
    @Override
    public final void dispose() {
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
