/*
 * Value key that pairs a Resources object with a Theme, for use in hash-based lookups. Two keys
 * are equal when they are the same class, hold equal resources and hold themes that are equal by
 * Objects.equals, so two null themes match. hashCode combines both fields, keeping it consistent
 * with equals.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

public final class ResourcesThemeKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ResourcesThemeKey( Resources resources,  Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals( Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (ResourcesThemeKey.class != obj.getClass()) {
                return false;
            }
            ResourcesThemeKey resourcesThemeKey = (ResourcesThemeKey) obj;
            // The resources field must be non-null, since equals is called on it directly; the
            // theme may be null.
            if (this.resources.equals(resourcesThemeKey.resources) && Objects.equals(this.theme, resourcesThemeKey.theme)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{this.resources, this.theme});
    }
}
