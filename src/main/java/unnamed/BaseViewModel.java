package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;

/** Base ViewModel whose values can be posted from any thread. */
public class BaseViewModel extends androidx.lifecycle.ViewModel {

	public LiveValue trackerState;
	public int state = 0;
	public LiveValue resIdEvent, flagEvent;
	public LiveValue dialogEvent;
	public LiveValue messageEvent;
	public LiveValue loadingEvent;
	public LiveValue errorEvent;
	public LiveValue successEvent;

	public Executor executor;

	public ContinuationUtils dataSource;
	public Analytics2 eventManager;
	public DialogClickListener viewCallback;
	public AppContext deviceInfo;
	public LockHolder navigator;
	public ReminderDialogBinding router;

	/* Common fields */
	public int counter = 0;
	public boolean isVisible = true;
	public boolean isRefreshing;
	public boolean isEnabled;
	public boolean hasResult;
	public boolean isRunning;
	public boolean isCancelled;
	public String title;

	/**
	 * Sets the value directly on the main thread, posts it from any other thread.
	 */
	public static void postValue(LiveValue liveData, Object value) {
		// Compares against the main looper's thread: on it the value is set at once, and on any
		// other thread it is posted.
		if (Thread.currentThread() == Looper.getMainLooper().getThread())
			liveData.setValue(value);
		else
			liveData.postValue(value);
	}

	/**
	 * Returns the fixed flag mask while a navigator is set, else 0.
	 */
	public final int getFlags() {
		// Depends only on whether navigator is set; the mask is returned as a fixed value.
		if (navigator != null)
			return 33023;

		return 0;
	}

	/**
	 * Posts a message to the UI
	 */
	public final void postMessage(CharSequence message) {
		// Each event holder is created on its first post, so the field stays null until then and
		// readers must handle null.
		if (messageEvent == null)
			messageEvent = new LiveValue();

		postValue(messageEvent, message);
	}

	/**
	 * Posts a resource id to the UI (for showing message)
	 */
	public final void postResId(int resourceId) {
		if (resIdEvent == null)
			resIdEvent = new LiveValue();

		// The int is boxed to an Integer before it is posted.
		postValue(resIdEvent, resourceId);
	}

	/**
	 * Posts a {@link KeyedText} to the UI
	 */
	public final void postDialog(KeyedText dialog) {
		if (dialogEvent == null)
			dialogEvent = new LiveValue();

		postValue(dialogEvent, dialog);
	}

	/*
	 * Posts a boolean flag to the UI
	 */
	public final void postFlag(boolean succeeded) {
		if (flagEvent == null)
			flagEvent = new LiveValue();

		postValue(flagEvent, succeeded);
	}
}
