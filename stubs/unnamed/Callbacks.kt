// Stand-in for the library's queue of pending callbacks: poll hands out the oldest, or null when empty.
package unnamed

import java.util.concurrent.ConcurrentLinkedQueue

open class Callbacks : ConcurrentLinkedQueue<Any?>()
