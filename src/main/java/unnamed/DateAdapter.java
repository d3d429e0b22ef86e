/*
 * Base for converters that turn a Date into a Date and keep a Class given at construction.
 * DATE_FACTORY is one shared factory built for java.util.Date.
 */
package unnamed;

import java.util.Date;

public abstract class DateAdapter {
    public final Class type;
    public static final DateAdapterFactory DATE_FACTORY = new DateAdapterFactory(Date.class);

    public DateAdapter(Class type) {
        this.type = type;
    }

    public abstract Date convert(Date date);
}
