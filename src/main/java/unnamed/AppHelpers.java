package unnamed;

import java.util.Calendar;

import com.google.gson.Gson;

/**
 * Small helpers the planner list's rows call: today's calendar with two fields set, and the
 * stored sign-in profile read through a Gson. The shared HelperImpl instance it also held (a type
 * nowhere in the tree, read by nothing) stands in AppHelpersCopies.
 */
public abstract class AppHelpers {

    /**
     * The current time with field1 set to value1 and field2 to value2, for example the start of
     * today's hour 0 minute 0 (seconds are left as they are).
     */
    public static Calendar calendarWith(int field1, int value1, int field2, int value2) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(field1, value1);
        calendar.set(field2, value2);
        return calendar;
    }

    /** json read as type with parser (GsonProvider.fromJsonWith). */
    public static Object parseJson(Class<?> type, Gson parser, String json) {
        return GsonProvider.fromJsonWith(type, parser, json);
    }

    /** The stored sign-in profile JSON (GsonProvider.getUserProfileJson). */
    public static String readUserJson(Gson parser) {
        return GsonProvider.getUserProfileJson(parser);
    }

}
