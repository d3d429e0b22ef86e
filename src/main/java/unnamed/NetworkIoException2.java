/*
 * A checked IOException subtype that adds no fields or methods.
 */
package unnamed;

import java.io.IOException;

public final class NetworkIoException2 extends IOException {
}
