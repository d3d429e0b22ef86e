/*
 * One java.util.logging Logger shared by all callers through a static field.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class LoggerHolder {
    public static final Logger logger = Logger.getLogger("f11");
}
