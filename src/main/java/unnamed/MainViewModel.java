package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * What the main screen was opened for, kept across configuration changes for its pages: a shared
 * planner link, the reminder of a tapped notification and its day, and the designs found for a
 * reminder or a widget.
 */
public final class MainViewModel extends ViewModel {
    public final MutableLiveData<ShareRequest> shareRequest = new MutableLiveData<>();
    public final MutableLiveData<Reminder> notificationReminder = new MutableLiveData<>();
    public final MutableLiveData<String> notificationDate = new MutableLiveData<>();
    public final MutableLiveData<Object> reminderDesign = new MutableLiveData<>();
    public final MutableLiveData<Object> widgetDesign = new MutableLiveData<>();
}
