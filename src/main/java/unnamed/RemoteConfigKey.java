/*
 * Names a remote config key with optional alternates, readable through reflection at runtime.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RemoteConfigKey {
    String[] alternate() default {};

    String value();
}
