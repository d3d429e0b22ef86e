/*
 * Annotation retained at runtime so reflection can read its AdapterKind value.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TypeAdapterAnnotation {
    AdapterKind value();
}
