/*
 * Runnable that passes a key/value pair to one of two static handlers. A type of 0 goes to
 * UserDataStore.b, and any other type goes to ViewOnClickListener.Companion.a.
 */
package unnamed;

import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;

public final class AsyncUserDataTask implements Runnable {
    public final int type;
    public final String key;
    public final String value;

    public AsyncUserDataTask(String str, String str2, int i) {
        this.type = i;
        this.key = str;
        this.value = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.type != 0) {
            ViewOnClickListener.Companion.a(this.key, this.value);
        } else {
            UserDataStore.b(this.key, this.value);
        }
    }
}
