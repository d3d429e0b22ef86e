package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * The units of Kotlin's Duration (kotlin.time.DurationUnit), each with the TimeUnit it converts
 * through. The fading text view reads its timeout attribute in milliseconds and its default in
 * seconds.
 */
public enum DurationUnitType {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MICROSECONDS(TimeUnit.MICROSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS);

    public final TimeUnit timeUnit;

    DurationUnitType(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }
}
