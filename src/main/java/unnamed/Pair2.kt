/*
 * Holds two untyped values as a serializable pair printed as "(first, second)".
 */
package unnamed

import java.io.Serializable

data class Pair2(
    val first: Any?,
    val second: Any?
) : Serializable {
    override fun toString(): String = "($first, $second)"
}
