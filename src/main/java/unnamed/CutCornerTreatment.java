/*
 * Overrides C to call builder.d and then builder.c, both scaled by heightRatio times mult.
 */
package unnamed;

public final class CutCornerTreatment extends wh {
    @Override
    public void C(lq2 builder, float mult, float heightRatio) {
        builder.d(heightRatio * mult, 180.0f, 90.0f);

        // sin(90°) is 1 and sin(0°) is 0, so heightRatio 0.5 with mult 10 gives d(5, 180, 90) and
        // then c(5, 0).
        double sin = Math.sin(Math.toRadians(90.0f));
        double d = heightRatio;
        double d2 = mult;
        builder.c((float) (sin * d * d2), (float) (d * Math.sin(Math.toRadians(0.0f)) * d2));
    }
}
