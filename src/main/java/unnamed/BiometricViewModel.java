/*
 * Holds the state for a biometric prompt: an executor, callbacks, flags and a set of observable
 * holders. Each holder is created the first time a setter publishes into it. Every setter goes
 * through setLiveValue, so callers may publish from any thread.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;

public class BiometricViewModel extends CloseableHolder {
    public Executor executor;
    public BiometricCallback callback;
    public DialogDismissListener listener;
    public AnalyticsTracker navigator;
    public Analytics adapter;
    public DeletedNotesTask repository;
    public DismissListener config;
    public String token;
    public boolean ready;
    public boolean loading;
    public boolean paused;
    public boolean closed;
    public boolean failed;
    public DefaultBaseModel titleData;
    public DefaultBaseModel errorData;
    public DefaultBaseModel countData;
    public DefaultBaseModel progressData;
    public DefaultBaseModel visibleData;
    public DefaultBaseModel itemData;
    public DefaultBaseModel stateData;
    public DefaultBaseModel messageData;
    /**
     * State starts at 0, active at true and retryCount at 0.
     */
    public int state = 0;
    public boolean active = true;
    public int retryCount = 0;

    // Posts the value when called off the main thread.
    public static void setLiveValue(DefaultBaseModel liveData, Object value) {
        // The choice rests only on whether the current thread is the main looper's thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            liveData.setValue(value);
            return;
        }
        liveData.postValue(value);
    }

    /**
     * Returns the fixed mask 33023 only while a dialog dismiss listener is set, and 0 otherwise.
     */
    public final int getMaskFlags() {
        if (listener != null) {
            return 33023;
        }
        return 0;
    }

    /**
     * errorData stays null until the first error is published, so code that reads it before then
     * must allow for null.
     */
    public final void setError(AuthenticationErrorEvent authError) {
        if (errorData == null) {
            errorData = new DefaultBaseModel();
        }
        setLiveValue(errorData, authError);
    }

    public final void setMessage(CharSequence value) {
        if (messageData == null) {
            messageData = new DefaultBaseModel();
        }
        setLiveValue(messageData, value);
    }

    /**
     * Publishes mode, boxed as an Integer, through stateData; progressData is not touched here.
     */
    public final void setProgress(int mode) {
        if (stateData == null) {
            stateData = new DefaultBaseModel();
        }
        setLiveValue(stateData, Integer.valueOf(mode));
    }

    /**
     * visible is autoboxed to a Boolean before it is published.
     */
    public final void setVisible(boolean visible) {
        if (visibleData == null) {
            visibleData = new DefaultBaseModel();
        }
        setLiveValue(visibleData, visible);
    }
}
