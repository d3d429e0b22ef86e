/*
 * Increments the native counter behind nativeCounter's handle and returns its new value.
 */
package unnamed

suspend fun StickerRepository.nativeCounterIncrement(): Int {
    val uniqueId = (nativeCounter.value).nativeHandle
    return CounterNatives.nativeIncrementAndGetCounterValue(uniqueId)
}
