// Stand-in for the gesture library's drag detection after the first press: the wait for touch slop, then the drag
// until release (drag end) or cancellation.
package unnamed

/**
 * Follows the pointer of down in runner. onDragStart gets the press, the change that passed the slop and the
 * movement; onDrag each change and its movement; once started, onDragEnd hears the release and onDragCancel a
 * consumed or lost pointer. Without shouldAwaitTouchSlop the press is consumed and the first move starts the drag.
 */
suspend fun resolveTarget(
    runner: Runner,
    down: Any?,
    onDragEnd: Function0<Any?>,
    onDragStart: ChunkTransform,
    onDrag: Function2<Any?, Any?, Any?>,
    onDragCancel: Function0<Any?>,
    shouldAwaitTouchSlop: Function0<Any?>
) {
    val press = down as PointerInfo
    val awaitSlop = shouldAwaitTouchSlop.invoke() as Boolean
    if (!awaitSlop) press.consume()
    var last = press
    var started = false
    while (true) {
        val change = (runner.run(DispatchKind.Main) as Snapshot).items.firstOrNull { it.id == press.id }
        if (change == null || change.isConsumed()) {
            if (started) onDragCancel.invoke()
            return
        }
        if (!change.pressed) {
            if (started) {
                change.consume()
                onDragEnd.invoke()
            }
            return
        }
        val moved = Geometry.subtract(change.position, last.position)
        if (!started) {
            if (awaitSlop && Geometry.distance(moved) <= runner.settings().touchSlop) continue
            started = true
            onDragStart.invoke(press, change, Geometry(moved))
        }
        change.consume()
        onDrag.invoke(change, Geometry(moved))
        last = change
    }
}
