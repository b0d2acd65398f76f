// Stand-in for the UI library's pointer-input node interface: it gets each pointer event once per pass, with the
// node's bounds (packed int width and height), and hears when pointer input stops.
package unnamed

interface PointerInputHandler {
    fun onDeviceEvent(event: Snapshot, pass: DispatchKind, bounds: Long)

    fun onStopped()
}
