/*
 * Immutable set of particle emission settings: direction angle and spread, a speed range, size,
 * colour and shape lists, lifetime, a fade flag, position, rotation and emitter. Damping and delay
 * are not fields; equals, hashCode and toString treat them as the constants 0.9 and 0.
 * copy$default builds a changed instance from an existing one, and equals and hashCode fold in the
 * same fields.
 */
package unnamed;

import java.util.List;

public final class Party {
    public final int angle;
    public final int spread;
    public final float speed;
    public final float maxSpeed;
    public final List size;
    public final List colors;
    public final List shapes;
    public final long timeToLive;
    public final boolean fadeOutEnabled;
    public final RangeCondition position;
    public final RotationRange rotation;
    public final ParticleEmitter emitter;

    /**
     * The three lists are checked non-null; equals and hashCode call methods on position, rotation
     * and emitter, so those need non-null values as well.
     */
    public Party(int angle, int spread, float speed, float maxSpeed, List size, List colors, List shapes, long timeToLive, boolean fadeOutEnabled, RangeCondition position, RotationRange rotation, ParticleEmitter emitter) {
        Preconditions.checkNotNullParameter(size, "size");
        Preconditions.checkNotNullParameter(colors, "colors");
        Preconditions.checkNotNullParameter(shapes, "shapes");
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
     * Each set mask bit keeps the source's field, and a clear bit takes a constant default or the
     * matching argument; bit 16 is never read, and rotation and emitter are always copied.
     * Example: mask 1025 keeps angle and position, and sets spread 360, speed 1.0, maxSpeed 5.0,
     * fade true, and the lists and lifetime from the arguments.
     */
    public static Party copy$default(Party party, List list, List list2, List list3, long j, RelativeRangeCondition newPosition, int mask) {
        int angle = (mask & 1) != 0 ? party.angle : 0;
        int spread = (mask & 2) != 0 ? party.spread : 360;
        float speed = (mask & 4) != 0 ? party.speed : 1.0f;
        float maxSpeed = (mask & 8) != 0 ? party.maxSpeed : 5.0f;
        // Fails with NullPointerException on a null party even when the clear mask bits read none
        // of its fields.
        party.getClass();
        List size = (mask & 32) != 0 ? party.size : list;
        List colors = (mask & 64) != 0 ? party.colors : list2;
        List shapes = (mask & 128) != 0 ? party.shapes : list3;
        long timeToLive = (mask & 256) != 0 ? party.timeToLive : j;
        boolean fadeOutEnabled = (mask & 512) != 0 ? party.fadeOutEnabled : true;
        RangeCondition position = (mask & 1024) != 0 ? party.position : newPosition;
        party.getClass();
        RotationRange rotation = party.rotation;
        ParticleEmitter emitter = party.emitter;
        party.getClass();
        Preconditions.checkNotNullParameter(size, "size");
        Preconditions.checkNotNullParameter(colors, "colors");
        Preconditions.checkNotNullParameter(shapes, "shapes");
        return new Party(angle, spread, speed, maxSpeed, size, colors, shapes, timeToLive, fadeOutEnabled, position, rotation, emitter);
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true at once; otherwise every field must match, with floats compared by
        // Float.compare so NaN equals NaN.
        if (this != obj) {
            if (obj instanceof Party) {
                Party party = (Party) obj;
                if (this.angle == party.angle && this.spread == party.spread) {
                    if (Float.compare(this.speed, party.speed) == 0) {
                        if (Float.compare(this.maxSpeed, party.maxSpeed) == 0) {
                            // Damping is the constant 0.9 on both sides, so this test always
                            // passes.
                            if (Float.compare(0.9f, 0.9f) == 0) {
                                if (Preconditions.areEqual(this.size, party.size) && Preconditions.areEqual(this.colors, party.colors) && Preconditions.areEqual(this.shapes, party.shapes) && this.timeToLive == party.timeToLive && this.fadeOutEnabled == party.fadeOutEnabled && this.position.equals(party.position) && this.rotation.equals(party.rotation) && this.emitter.equals(party.emitter)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in declaration order, inserting 0.9 for damping and
        // 0 for delay where toString prints them.
        int angleHash = Integer.hashCode(this.angle) * 31;
        int spreadHash = HashUtils.combineInt(this.spread, angleHash, 31);
        int speedHash = AppUtils.combineHash(this.speed, spreadHash, 31);
        int dampingHash = AppUtils.combineHash(0.9f, AppUtils.combineHash(this.maxSpeed, speedHash, 31), 31);
        int sizeHash = (this.size.hashCode() + dampingHash) * 31;
        int colorsHash = (this.colors.hashCode() + sizeHash) * 31;
        int shapesHash = (this.shapes.hashCode() + colorsHash) * 31;
        int timeToLiveHash = ProductListUtils.hashLong(this.timeToLive, shapesHash, 31);
        int fadeFlag = this.fadeOutEnabled ? 1 : 0;
        // Adds 1 when fadeOutEnabled is true and 0 otherwise.
        int fadeHash = (timeToLiveHash + (fadeFlag != 0 ? 1 : fadeFlag)) * 31;
        int delayHash = HashUtils.combineInt(0, (this.position.hashCode() + fadeHash) * 31, 31);
        int rotationHash = (this.rotation.hashCode() + delayHash) * 31;
        return this.emitter.hashCode() + rotationHash;
    }

    @Override
    public final String toString() {
        return "Party(angle=" + this.angle + ", spread=" + this.spread + ", speed=" + this.speed + ", maxSpeed=" + this.maxSpeed + ", damping=0.9, size=" + this.size + ", colors=" + this.colors + ", shapes=" + this.shapes + ", timeToLive=" + this.timeToLive + ", fadeOutEnabled=" + this.fadeOutEnabled + ", position=" + this.position + ", delay=0, rotation=" + this.rotation + ", emitter=" + this.emitter + ")";
    }
}
