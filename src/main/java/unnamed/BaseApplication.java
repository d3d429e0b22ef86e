package unnamed;

import android.app.Application;

/**
 * Base of the app's Application class: a plain Application the app builds on.
 */
public class BaseApplication extends Application {
}
