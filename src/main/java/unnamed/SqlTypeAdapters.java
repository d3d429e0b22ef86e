/*
 * Decides once, when the class loads, whether the java.sql date types exist. The date, time and
 * timestamp factories and adapters are set up only if they do.
 */
package unnamed;

import java.sql.Date;
import java.sql.Timestamp;

public abstract class SqlTypeAdapters {

    public static final boolean SQL_TYPES_SUPPORTED;
    public static SqlDateType dateFactory;
    public static SqlDateType timestampFactory;
    public static r26$a dateAdapter;
    public static s26$a timeAdapter;
    public static t26 timestampAdapter;

    static {
        // java.sql types are only set up when the class can be loaded
        var supported = true;
        try {
            Class.forName("java.sql.Date");
        } catch (ClassNotFoundException ignored) {
            supported = false;
        }

        // Callers must check SQL_TYPES_SUPPORTED before using any field below, because all of them
        // are null when it is false.
        SQL_TYPES_SUPPORTED = supported;
        if (SQL_TYPES_SUPPORTED) {
            dateFactory = new SqlDateType(Date.class, 0);
            timestampFactory = new SqlDateType(Timestamp.class, 1);
            dateAdapter = r26.b;
            timeAdapter = s26.b;
            timestampAdapter = DateToTimestampAdapter.FACTORY;
        } else {
            dateFactory = null;
            timestampFactory = null;
            dateAdapter = null;
            timeAdapter = null;
            timestampAdapter = null;
        }
    }
}
