/*
 * Immutable latitude and longitude pair whose constructor checks the ranges and whose equality and
 * hash compare exact float values.
 */
package unnamed;

public final class GeoPoint implements MotionSpec {
    public final float latitude;
    public final float longitude;

    public GeoPoint(float f, float f2) {
        // Bounds are inclusive, -90..90 and -180..180; NaN fails every comparison and so is passed
        // as false.
        Checks.checkArgument("Invalid latitude or longitude", f >= -90.0f && f <= 90.0f && f2 >= -180.0f && f2 <= 180.0f);
        this.latitude = f;
        this.longitude = f2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || GeoPoint.class != obj.getClass()) {
            return false;
        }
        GeoPoint geoPoint = (GeoPoint) obj;
        if (this.latitude == geoPoint.latitude && this.longitude == geoPoint.longitude) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Adding 0.0f turns -0.0f into 0.0f, so points that equals treats as the same (since -0.0f
        // == 0.0f) also hash the same.
        return Float.valueOf(this.longitude + 0.0f).hashCode() + ((Float.valueOf(this.latitude + 0.0f).hashCode() + 527) * 31);
    }

    public final String toString() {
        return "xyz: latitude=" + this.latitude + ", longitude=" + this.longitude;
    }
}
