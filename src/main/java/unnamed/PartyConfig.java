/*
 * Immutable settings for one confetti burst: direction, spread, speed range, particle sizes,
 * colors and shapes, lifetime, fade-out, position, rotation and emitter. copy builds a variant in
 * which each set bit of flags keeps that field from the source and each clear bit takes a default
 * or the passed argument. equals, hashCode and toString also take in a fixed damping of 0.9f and a
 * delay of 0, which are not stored.
 */
package unnamed;

import java.util.List;
import nl.dionsegijn.konfetti.core.Rotation;

public final class PartyConfig {

    public final int angle;

    public final int spread;

    /**
     * Lower end of the particle speed range, with maxSpeed as the upper; copy defaults them to
     * 1.0f and 5.0f.
     */
    public final float speed;

    public final float maxSpeed;

    public final List size;

    public final List colors;

    public final List shapes;

    /**
     * Particle lifetime; copy takes it from newTimeToLive unless bit 0x100 is set.
     */
    public final long timeToLive;

    public final boolean fadeOutEnabled;

    public final nl.dionsegijn.konfetti.core.Position position;

    public final Rotation rotation;

    public final Emitter emitter;

    public PartyConfig(
            int angle,
            int spread,
            float speed,
            float maxSpeed,
            List size,
            List colors,
            List shapes,
            long timeToLive,
            boolean fadeOutEnabled,
            nl.dionsegijn.konfetti.core.Position position,
            Rotation rotation,
            Emitter emitter) {
        // Only the three lists are checked here, but equals and hashCode also call methods on
        // position, rotation and emitter, so those need to be non-null as well.
        Preconditions2.checkParameterNotNull(size, "size");
        Preconditions2.checkParameterNotNull(colors, "colors");
        Preconditions2.checkParameterNotNull(shapes, "shapes");
        this.angle = angle;
        this.spread = spread;
        this.speed = speed;
        this.maxSpeed = maxSpeed;
        this.size = size;
        this.colors = colors;
        this.shapes = shapes;
        this.timeToLive = timeToLive;
        this.fadeOutEnabled = fadeOutEnabled;
        this.position = position;
        this.rotation = rotation;
        this.emitter = emitter;
    }

    /**
     * Bits 1, 2, 4 and 8 keep angle, spread, speed and maxSpeed, else 0, 360, 1.0f and 5.0f. Bits
     * 0x20, 0x40 and 0x80 keep size, colors and shapes, else the arguments. 0x100 keeps
     * timeToLive, 0x200 fadeOutEnabled (else true) and 0x400 position; bit 0x10 is not read. For
     * example, flags 0x21 keeps angle and size, sets spread 360, speed 1.0f, maxSpeed 5.0f and
     * fade-out on, and takes the passed colors, shapes, lifetime and position.
     */
    public static PartyConfig copy(PartyConfig config, List newSize, List newColors, List newShapes, long newTimeToLive, nl.dionsegijn.konfetti.core.Position newPosition, int flags) {
        int newAngle = (flags & 1) != 0 ? config.angle : 0;
        int newSpread = (flags & 2) != 0 ? config.spread : 360;
        float newSpeed = (flags & 4) != 0 ? config.speed : 1.0f;
        float newMaxSpeed = (flags & 8) != 0 ? config.maxSpeed : 5.0f;
        List sizeList = newSize;
        if ((flags & 0x20) != 0) {
            sizeList = config.size;
        }
        List colorList = newColors;
        if ((flags & 0x40) != 0) {
            colorList = config.colors;
        }
        List shapeList = newShapes;
        if ((flags & 0x80) != 0) {
            shapeList = config.shapes;
        }
        long newTimeToLiveValue = (flags & 0x100) != 0 ? config.timeToLive : newTimeToLive;
        boolean newFadeOut = (flags & 0x200) != 0 ? config.fadeOutEnabled : true;
        nl.dionsegijn.konfetti.core.Position newPos = (flags & 0x400) != 0 ? config.position : newPosition;
        // Rotation and emitter always come from the source; no flag replaces them.
        Rotation currentRotation = config.rotation;
        Emitter currentEmitter = config.emitter;

        // The check runs after the choice, so a null list argument is rejected only when its keep
        // bit is clear.
        Preconditions2.checkParameterNotNull(sizeList, "size");
        Preconditions2.checkParameterNotNull(colorList, "colors");
        Preconditions2.checkParameterNotNull(shapeList, "shapes");

        return new PartyConfig(newAngle, newSpread, newSpeed, newMaxSpeed, sizeList, colorList, shapeList, newTimeToLiveValue, newFadeOut, newPos, currentRotation, currentEmitter);
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PartyConfig)) return false;
        PartyConfig that = (PartyConfig) other;
        if (this.angle != that.angle) return false;
        if (this.spread != that.spread) return false;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(this.speed, that.speed) != 0) return false;
        if (Float.compare(this.maxSpeed, that.maxSpeed) != 0) return false;
        if (Float.compare(0.9f, 0.9f) != 0) return false;
        if (!Preconditions2.areEqual(this.size, that.size)) return false;
        if (!Preconditions2.areEqual(this.colors, that.colors)) return false;
        if (!Preconditions2.areEqual(this.shapes, that.shapes)) return false;
        if (this.timeToLive != that.timeToLive) return false;
        if (this.fadeOutEnabled != that.fadeOutEnabled) return false;
        if (!this.position.equals(that.position)) return false;
        if (!this.rotation.equals(that.rotation)) return false;
        return this.emitter.equals(that.emitter);
    }

    public int hashCode() {
        int result = Integer.hashCode(angle);
        result = 31 * result + Integer.hashCode(spread);
        result = 31 * result + Float.hashCode(speed);
        result = 31 * result + Float.hashCode(maxSpeed);
        result = 31 * result + Float.hashCode(0.9f);
        result = 31 * result + size.hashCode();
        result = 31 * result + colors.hashCode();
        result = 31 * result + shapes.hashCode();
        result = 31 * result + Long.hashCode(timeToLive);
        result = 31 * result + (fadeOutEnabled ? 1 : 0);
        result = 31 * result + position.hashCode();
        result = 31 * result + Integer.hashCode(0);
        result = 31 * result + rotation.hashCode();
        result = 31 * result + emitter.hashCode();
        return result;
    }

    public String toString() {
        // Lists the fields in constructor order, with the fixed damping 0.9 and delay 0 inserted.
        return "Party(angle=" + angle + ", spread=" + spread + ", speed=" + speed + ", maxSpeed=" + maxSpeed + ", damping=" + 0.9f + ", size=" + size + ", colors=" + colors + ", shapes=" + shapes + ", timeToLive=" + timeToLive + ", fadeOutEnabled=" + fadeOutEnabled + ", position=" + position + ", delay=" + 0 + ", rotation=" + rotation + ", emitter=" + emitter + ")";
    }
}
