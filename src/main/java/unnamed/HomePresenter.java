package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The main screen's shared view model, scoped to the activity so its tabs (the planner list, the
 * calendar) hear the same events: a refresh, a sync, a design to open, and that the planner
 * list changed.
 */
public final class HomePresenter extends ViewModel {
    public final MutableLiveData<Object> refreshEvent = new MutableLiveData<>();
    public final MutableLiveData<Object> syncEvent = new MutableLiveData<>();
    public final MutableLiveData<Object> designEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> plannerChanged = new MutableLiveData<>();

    /**
     * A reminder tapped in the calendar tab's list (CalendarSelectionListener). It is the same
     * LiveData as refreshEvent, which the planner list observes with its reminder handler (kind 0:
     * open the reminder's design at its page).
     */
    public final MutableLiveData<Object> reminderLiveData = refreshEvent;

    /**
     * The design the planner list is waiting to open from a reminder; the list posts -1 to it on
     * every path that starts no fetch (DesignSelectionObserver type 1).
     */
    public final MutableLiveData<Object> pendingSelection = new MutableLiveData<>();

    /**
     * Set to TRUE each time the planner list has finished applying a loaded page of designs
     * (DesignListUpdater.onDesignsLoaded), also when the page failed to load.
     */
    public final MutableLiveData<Boolean> loadFinished = new MutableLiveData<>();
}
