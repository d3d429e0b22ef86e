/*
 * Lazily yields the result of generator.initial, then step applied to each previous value, ending
 * at the first null; hasNext and next share state so each value is computed only once.
 */
package unnamed

class GeneratorIterator(
    val generator: GeneratorSequence
) : Iterator<Any> {

    // -2: not started, -1: next value must be computed, 0: finished, 1: value ready
    var state = -2
    var nextValue: Any? = null

    @Suppress("UNCHECKED_CAST")
    fun computeNext() {
        nextValue = if (state == -2) {
            (generator.initial as () -> Any?).invoke()
        } else {
            (generator.step as (Any) -> Any?).invoke(nextValue!!)
        }
        state = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) computeNext()
        return state == 1
    }

    override fun next(): Any {
        if (state < 0) computeNext()
        if (state == 0) throw NoSuchElementException()
        val result = nextValue as Any
        // Marks the value as consumed, so the next call derives the following step from it.
        state = -1
        return result
    }
}
