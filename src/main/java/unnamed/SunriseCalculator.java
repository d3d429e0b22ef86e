/*
 * Estimates, for a latitude, longitude and epoch-millisecond time, the two times in that day's
 * solar cycle when the sun crosses a fixed altitude, and whether the given time falls between
 * them. It converts the time to days since a reference instant and builds the solar anomaly,
 * ecliptic longitude, transit time and declination. From these it finds the half-arc on each side
 * of transit. The results go into the instance fields rather than being returned.
 */
package unnamed;

import static java.lang.Math.asin;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

public final class SunriseCalculator {
    public static SunriseCalculator instance;
    public int state;
    public long sunrise;
    public long sunset;

    // state becomes 0 while the given time lies between the two computed times, otherwise 1
    public void computeSunTimes(double lat, double lon, long date) {
        // Days since the reference instant 946728000000 ms; the same offset turns the results back
        // into epoch milliseconds.
        float mjDate = (date - 946728000000L) / 86400000.0f;
        float meanAnomaly = 0.01720197f * mjDate + 6.24006f;
        double equationOfCenter = 0.03341960161924362 * sin(meanAnomaly)
                + 0.00034906598739326 * sin(2 * meanAnomaly)
                + 5.236000106378924e-06 * sin(3 * meanAnomaly);
        double lambda = meanAnomaly + equationOfCenter + 1.796593063 + Math.PI;
        // Longitude shifts the transit by a fraction of a day: 360 degrees equals one full day.
        double approxTransit = -lon / 360;
        // Rounding picks the whole day nearest the given time, and the fractional offsets are then
        // added back.
        double solarTransitJ2000 = Math.round(mjDate - 0.0009F - approxTransit) + 0.0009F + approxTransit;
        solarTransitJ2000 = solarTransitJ2000 + 0.0053 * sin(meanAnomaly) - 0.0069 * sin(2 * lambda);

        double delta = asin(sin(lambda) * sin(0.4092797040939331));
        // Latitude is converted from degrees to radians.
        double phi = 0.01745329238474369 * lat;

        double cosOmega = (sin(-0.10471975803375244) - sin(phi) * sin(delta)) / (cos(phi) * cos(delta));
        // A value of 1 or more means the sun never reaches the altitude that day: state 1 with
        // both times set to -1. A value of -1 or less keeps it above the whole time: state 0 with
        // both times -1.
        if (cosOmega >= 1) {
            state = 1;
            sunrise = -1;
            sunset = -1;
        } else if (cosOmega <= -1) {
            state = 0;
            sunrise = -1;
            sunset = -1;
        } else {
            // omega is half the arc as a fraction of a day. The field named sunrise receives
            // transit - omega, the earlier time, and sunset the later.
            float omega = (float) (Math.acos(cosOmega) / (Math.PI * 2));
            // Day fractions are multiplied by 86400000 ms and shifted by the reference offset to
            // give epoch milliseconds.
            sunrise = Math.round((solarTransitJ2000 - omega) * 86400000) + 946728000000L;
            sunset = Math.round((solarTransitJ2000 + omega) * 86400000) + 946728000000L;

            // The comparisons are strict, so a time exactly equal to either result gives state 1.
            if (sunrise < date && sunset > date) {
                state = 0;
            } else {
                state = 1;
            }
        }
    }
}
