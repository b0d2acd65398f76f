// Stand-in for the UI library's pointer-event timeout: the failure a pointer wait gets when its time is up.
package unnamed

import java.util.concurrent.CancellationException

class PointerTimeout(@JvmField val time: Long) : CancellationException("Timed out waiting for $time ms")
