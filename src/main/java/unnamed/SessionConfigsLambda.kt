package unnamed

/**
 * Replaces whatever configs are current with the captured [sessionConfigs].
 */
public class SessionConfigsLambda(public val sessionConfigs: SessionConfigs) : suspend (SessionConfigs) -> SessionConfigs {

    /**
     * The incoming configs are ignored, so every call yields the same captured instance.
     */
    override suspend fun invoke(configs: SessionConfigs): SessionConfigs {
        return sessionConfigs
    }
}
