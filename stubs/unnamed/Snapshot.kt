// Stand-in for the UI library's pointer event: the pointer changes of one dispatch.
package unnamed

class Snapshot(@JvmField val items: List<PointerInfo>) {
    // Other role (the state runtime's global snapshot, see SnapshotUtils): told of each state write.
    @JvmField var writeObserver: Function1<Any?, Any?>? = null

    constructor() : this(emptyList())

    // Pointer-event type as the hover node reads it (4 enter, 5 exit, 0 other).
    @JvmField var type: Byte = 0

    constructor(items: List<PointerInfo>, type: Byte) : this(items) {
        this.type = type
    }
}
