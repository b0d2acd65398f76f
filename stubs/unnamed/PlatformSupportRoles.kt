// Stand-ins for the library interfaces that PlatformSupport implements, each with the members it overrides.
package unnamed

import android.content.Context
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.android.SocketAdapter

/** Horizontal arrangement: spacing and placement along a layout direction. */
interface HorizontalArrangement {
    fun spacing(): Float
    fun arrange(scope: DensityProvider?, totalSize: Int, sizes: IntArray?, direction: LayoutDirection?, positions: IntArray?)
}

/** Vertical arrangement: spacing and placement top to bottom. */
interface VerticalArrangement {
    fun spacing(): Float
    fun arrange(scope: DensityProvider?, totalSize: Int, sizes: IntArray?, positions: IntArray?)
}

/** Socket adapter factory: which sockets it matches and the adapter it makes for one. */
interface SocketAdapterFactory {
    fun matchesSocket(socket: SSLSocket): Boolean
    fun create(socket: SSLSocket): SocketAdapter
}

/** Snapshot mutation policy: whether two values count as equal. */
interface SnapshotMutationPolicy {
    fun equivalent(first: Any?, second: Any?): Boolean
}

/** Color producer: a packed color. */
interface ColorProducer {
    fun color(): Long
}

/** Optional node lookup. */
interface NodeLookup {
    fun findNode(): UiNode?
}

/** Window metrics calculator. */
interface WindowMetricsCalculator {
    fun computeMetrics(context: Context, params: WindowCalcParams): WindowMetricsInfo
}

/** Unspecified dimension. */
interface UnspecifiedDimension {
    fun unspecified(): Float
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
