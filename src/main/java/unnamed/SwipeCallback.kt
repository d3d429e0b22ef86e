package unnamed

/**
 * The calendar tab's drag callback for its reminder list: RecyclerDragCallback (moves and drops go
 * to the adapter, pull-to-refresh is off while a row is dragged), under the name the tab uses.
 */
typealias SwipeCallback = RecyclerDragCallback
