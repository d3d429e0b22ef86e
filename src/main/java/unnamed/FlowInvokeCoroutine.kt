/*
 * Casts op to OperationProvider and returns the result of its execute().
 */
package unnamed

class FlowInvokeCoroutine {
    suspend operator fun invoke(op: CompoundCallback, flag: Boolean): Any? {
        return (op as OperationProvider).execute()
    }
}
