/*
 * Holds an unchangeable snapshot of the eleven SettingsBuilder fields. toBuilder copies them back
 * into a fresh builder, so a changed copy is made by editing that builder and building again,
 * leaving this instance as it was. equals and hashCode cover the same eleven fields, so equal
 * settings hash alike.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableSettings {
    public final int mode;
    public final int level;
    public final int rate;
    public final boolean enabled;
    public final boolean strict;
    public final int priority;
    /**
     * Only the reference is copied, so this object and any builder made from it share one
     * SettingsConfig.
     */
    public final SettingsConfig config;
    public final int minValue;
    public final int maxValue;
    public final boolean forced;
    public final boolean fallback;

    public ImmutableSettings(SettingsBuilder builder) {
        this.mode = builder.mode;
        this.level = builder.level;
        this.rate = builder.rate;
        this.enabled = builder.enabled;
        this.strict = builder.strict;
        this.priority = builder.priority;
        this.config = builder.config;
        this.minValue = builder.minValue;
        this.maxValue = builder.maxValue;
        this.forced = builder.forced;
        this.fallback = builder.fallback;
    }

    /**
     * Round trip: new ImmutableSettings(s.toBuilder()) equals s, since every field is copied
     * across both ways.
     */
    public final SettingsBuilder toBuilder() {
        SettingsBuilder builder = new SettingsBuilder();
        builder.mode = this.mode;
        builder.level = this.level;
        builder.rate = this.rate;
        builder.enabled = this.enabled;
        builder.strict = this.strict;
        builder.priority = this.priority;
        builder.config = this.config;
        builder.minValue = this.minValue;
        builder.maxValue = this.maxValue;
        builder.forced = this.forced;
        builder.fallback = this.fallback;
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, not merely an assignable one.
        if (obj == null || ImmutableSettings.class != obj.getClass()) {
            return false;
        }
        ImmutableSettings other = (ImmutableSettings) obj;
        return this.mode == other.mode && this.level == other.level && this.rate == other.rate && this.enabled == other.enabled && this.strict == other.strict && this.priority == other.priority && this.minValue == other.minValue && this.maxValue == other.maxValue && this.forced == other.forced && this.fallback == other.fallback && this.config.equals(other.config);
    }

    @Override
    public final int hashCode() {
        // The order of fallback and forced differs from equals, which does not matter because only
        // the set of fields has to match.
        return Objects.hash(this.mode, this.level, this.rate, this.enabled, this.strict, this.priority, this.config, this.minValue, this.maxValue, this.fallback, this.forced);
    }
}
