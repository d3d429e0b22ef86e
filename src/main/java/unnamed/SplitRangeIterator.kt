/*
 * Lazily yields the index ranges that lie between successive separator matches in source.input.
 * hasNext and next share a three-valued state, and calculateNext runs only when that state is
 * unknown, so repeated hasNext calls never skip a range. When source.limit is positive, splitting
 * stops after that many ranges, and the last range takes the rest of the input.
 */
package unnamed

import java.util.NoSuchElementException

internal class SplitRangeIterator(
    private val source: SplitRangeSource
) : Iterator<IntRange> {
    private var state = -1 // -1 for unknown, 0 for done, 1 for continue
    private var currentRange: IntRange? = null
    private var nextSearchIndex: Int = Logger2.clampIndex(0, source.input.length) // Initial search start
    private var rangeStart: Int = nextSearchIndex // Start of the current range to be extracted
    private var matchCount = 0

    private fun calculateNext() {
        if (nextSearchIndex < 0) {
            state = 0
            currentRange = null
            return
        }

        val localLimit = source.limit
        // With limit 2, the first call raises matchCount to 1 and splits at a match. The second
        // call raises it to 2, which meets the limit, so that range runs to the end of the input.
        if (localLimit > 0 && ++matchCount >= localLimit || nextSearchIndex > source.input.length) {
            // Last range, or past end
            currentRange = rangeStart .. source.input.lastIndex
            nextSearchIndex = -1
        } else {
            val match = source.nextMatch(source.input, nextSearchIndex)
            if (match == null) {
                currentRange = rangeStart .. source.input.lastIndex
                nextSearchIndex = -1
            } else {
                val (index, length) = match
                // For input "a,b" with a match at index 1 of length 1, this yields 0 until 1 and
                // sets rangeStart to 2. The next call finds no match and yields 2..2; after that,
                // nextSearchIndex is -1 and the state becomes done.
                currentRange = rangeStart until index
                // Next search starts after the current match.
                // Also advance rangeStart for the next segment.
                rangeStart = index + length
                // To prevent infinite loop on zero-length matches at the same spot
                nextSearchIndex = rangeStart + (if (length == 0) 1 else 0)
            }
        }
        state = 1
    }

    override fun hasNext(): Boolean {
        if (state == -1) calculateNext()
        return state == 1
    }

    override fun next(): IntRange {
        // next works without a prior hasNext because it triggers the computation itself.
        if (state == -1) calculateNext() // Ensure state is determined
        if (state == 0) { // No more elements
            throw NoSuchElementException()
        }
        // If we reach here, state must be 1
        val result = currentRange as IntRange // Value is guaranteed to be non-null if state is 1
        currentRange = null // Consume it
        // Clearing the state makes the following hasNext or next compute the next range from the
        // advanced nextSearchIndex.
        state = -1 // Reset for the next call to calculateNext
        return result
    }
}
