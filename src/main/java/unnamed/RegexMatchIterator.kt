/*
 * Yields the input ranges between successive matches one at a time. hasNext and next share state:
 * -1 means the next range isn't computed yet, 1 means nextRange holds it, and 0 means exhausted.
 * next returns the range and resets state to -1, so each range is computed once, on demand.
 */
package unnamed

import java.util.NoSuchElementException

/**
 * [MutableIterator] over the ranges of the input that lie between consecutive matches found by [matcher].
 */
class RegexMatchIterator(
    val matcher: RegexMatcher
) : MutableIterator<IntRange> {
    var state = -1
    var nextRange: IntRange? = null
    var nextIndex = Logger2.coerceNonNegativeAtMost(0, matcher.input.length)
    var lastEnd = nextIndex
    var matchCount = 0

    private fun computeNext() {
        if (nextIndex < 0) {
            state = 0
            nextRange = null
            return
        }

        val limit = matcher.limit
        // With a positive limit, the limit-th call takes the rest of the input as the final range,
        // e.g. limit 2 yields at most two ranges.
        if ((limit <= 0 || ++matchCount < limit) && nextIndex <= matcher.input.length) {
            val match = matcher.nextMatch(matcher.input, nextIndex)
            if (match == null) {
                nextRange = IntRange(lastEnd, matcher.input.lastIndex)
                nextIndex = -1
            } else {
                val (index, length) = match
                nextRange = Logger2.createRange(lastEnd, index)
                lastEnd = index + length
                // Stepping past an empty match keeps the search from finding it again at the same
                // index.
                nextIndex = lastEnd + if (length == 0) 1 else 0
            }
        } else {
            nextRange = IntRange(lastEnd, matcher.input.lastIndex)
            nextIndex = -1
        }

        state = 1
    }

    override fun hasNext(): Boolean {
        if (state == -1)
            computeNext()
        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1)
            computeNext()

        if (state == 0)
            throw NoSuchElementException()

        val result = nextRange as IntRange
        nextRange = null
        state = -1
        return result
    }

    override fun remove(): Unit {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
