package unnamed

/**
 * The receiver a scoped suspend action runs in (NoOpSuspendAction ignores it); its callers call
 * no member of it.
 */
interface ActionScope
