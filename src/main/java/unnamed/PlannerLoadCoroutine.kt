/*
 * Loads planner data in doWork by merging through the converter when items is non-empty, otherwise
 * by loading from the repository, then publishes the result.
 */
package unnamed

class PlannerLoadCoroutine(val repository: ConnectionManager,  modes: List<Any>) : LockedTaskRunner() {
    // coroutine suspend function
    override suspend fun doWork() {
        val list = items
        val worker: TaggedValue = if (list != null && !list.isEmpty()) {
            this.repository.converter.merge(ParallelTaskCollector(this.repository, this, null))
        } else {
            this.repository.load(false)
        }

        repository.results.publish(worker);
    }

    var items: List<Any>? = modes.toMutableList()
}
