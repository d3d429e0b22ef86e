package unnamed;

public abstract class AppHelpers {

    /**
     * Shared helper created once when the class loads.
     */
    public static final HelperImpl helper = new HelperImpl();

    /**
     * Now, with two calendar fields set (CalendarUtils.create): the calendar day cells ask for
     * (HOUR_OF_DAY 0, MINUTE 0), the start of today, and clear the seconds themselves.
     */
    public static java.util.Calendar calendarWith(int field, int value, int field2, int value2) {
        return CalendarUtils.create(field, value, field2, value2);
    }

    /** The stored sign-in profile JSON, as GsonProvider.readProfileJson reads it. */
    public static String readUserJson(com.google.gson.Gson parser) {
        return GsonProvider.readProfileJson(parser);
    }

    /** A JSON text read as the given type, as GsonProvider.fromJson reads it (type first). */
    public static Object parseJson(Class<?> type, com.google.gson.Gson parser, String json) {
        return GsonProvider.fromJson(type, parser, json);
    }
}
