package com.smartlook.android.core.api;

import com.smartlook.android.core.api.model.Properties;

/**
 * Stand-in for the session-recording SDK (not served by the registry). It records nothing and
 * sends nothing: it keeps the project key and the user's properties, so that the app's calls run.
 */
public final class Smartlook {
    private static final Smartlook INSTANCE = new Smartlook();
    private final Preferences preferences = new Preferences();
    private final User user = new User();

    public static Smartlook getInstance() {
        return INSTANCE;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public User getUser() {
        return user;
    }

    /** Recording would start here; the stand-in records nothing. */
    public void start() {
    }

    /** Events go nowhere: nothing is recorded or sent. */
    public void trackEvent(String name, Properties properties) {
    }

    /** The SDK's settings. */
    public static final class Preferences {
        private String projectKey;

        public void setProjectKey(String key) {
            projectKey = key;
        }
    }

    /** The recorded user. */
    public static final class User {
        private final Properties properties = new Properties();

        public Properties getProperties() {
            return properties;
        }
    }
}
