package unnamed

import kotlinx.coroutines.channels.ProducerScope

// Suspend lambda that hands the producer scope to the flow so it collects into it.
class ScopedRunLambda<T>(
    private val channelFlow: ChannelFlow<T>
) {
    /**
     * Runs the flow's producer body with the scope it is given, so everything it sends goes into
     * that scope's channel.
     */
    suspend operator fun invoke(producerScope: ProducerScope<T>) {
        channelFlow.produceImpl(producerScope)
    }
}
