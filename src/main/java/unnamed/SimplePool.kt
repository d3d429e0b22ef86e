package unnamed

/**
 * Simple (non-synchronized) pool of objects.
 *
 * @param maxPoolSize The maximum size of the pool.
 * @param <T> The type of elements in this pool.
 */
open class SimplePool<T : Any>
/**
 * Creates a new instance.
 *
 * @param maxPoolSize The max pool size.
 *
 * @throws IllegalArgumentException If the max pool size is less than or equal to zero.
 */
    (maxPoolSize: Int) : Pool<T> {

    constructor() : this(256)

    /**
     * This bypasses the duplicate check in release. When the pool is full, the row is dropped
     * silently.
     */
    fun recycle(row: SolverRow) {
        if (size < poolData.size) {
            poolData[size] = row
            size++
        }
    }

    /**
     * Declared before poolData, so a non-positive size fails here before the array is allocated.
     */
    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
    }

    private val poolData = arrayOfNulls<Any?>(maxPoolSize)

    private var size: Int = 0

    override fun release(instance: T): Boolean {
        if (isInPool(instance)) {
            throw IllegalStateException("Already in the pool!")
        }
        if (size < poolData.size) {
            poolData[size] = instance
            size++
            return true
        }
        return false
    }

    /**
     * Last in, first out. The slot is cleared so the pool keeps no reference to handed-out
     * objects.
     */
    override fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance: T? = poolData[lastPooledIndex] as T
            poolData[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    /**
     * A linear identity scan, so each release costs up to maxPoolSize comparisons.
     */
    private fun isInPool(instance: T): Boolean {
        for (i in 0 until size) {
            if (poolData[i] === instance) {
                return true
            }
        }
        return false
    }
}
