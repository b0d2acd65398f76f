// Stand-ins for the library interfaces that PlatformSupport implements, each with the members it overrides.
package unnamed

import android.content.Context
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.android.SocketAdapter

/** Horizontal arrangement: spacing and placement along a layout direction. */
interface HorizontalArrangement {
    fun a(): Float
    fun f(scope: DensityProvider?, totalSize: Int, sizes: IntArray?, direction: LayoutDirection?, positions: IntArray?)
}

/** Vertical arrangement: spacing and placement top to bottom. */
interface VerticalArrangement {
    fun a(): Float
    fun i(scope: DensityProvider?, totalSize: Int, sizes: IntArray?, positions: IntArray?)
}

/** Socket adapter factory: which sockets it matches and the adapter it makes for one. */
interface SocketAdapterFactory {
    fun b(socket: SSLSocket): Boolean
    fun e(socket: SSLSocket): SocketAdapter
}

/** Snapshot mutation policy: whether two values count as equal. */
interface SnapshotMutationPolicy {
    fun c(first: Any?, second: Any?): Boolean
}

/** Color producer: a packed color. */
interface ColorProducer {
    fun d(): Long
}

/** Optional node lookup. */
interface NodeLookup {
    fun g(): UiNode?
}

/** Window metrics calculator. */
interface WindowMetricsCalculator {
    fun h(context: Context, params: WindowCalcParams): WindowMetricsInfo
}

/** Unspecified dimension. */
interface UnspecifiedDimension {
    fun j(): Float
}

// Roles whose members are not called.
interface ce0
interface c00
interface y72
interface oa1
interface ac
interface dc
interface ze2
interface xu
