package unnamed

import android.content.Context
import android.view.accessibility.AccessibilityManager

/** A mutable state holder: its value, a compare-and-set update, and the listener its owner may set. */
class StateHolder @JvmOverloads constructor(initial: Any? = null) {
    @Volatile
    var value: Any? = initial

    @JvmField
    var listener: Listener? = null

    /** Whether accessibility is on; while its listener is active the value follows the AccessibilityManager. */
    constructor(context: Context) : this(false) {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val change = AccessibilityManager.AccessibilityStateChangeListener { value = it }
        listener = object : Listener {
            override fun activate() {
                value = manager.isEnabled
                manager.addAccessibilityStateChangeListener(change)
            }

            override fun deactivate() {
                manager.removeAccessibilityStateChangeListener(change)
            }
        }
    }

    /** Sets newValue when expected is null or equals the current value; tells whether it did. */
    @Synchronized
    fun updateState(expected: Any?, newValue: Any?): Boolean {
        if (expected != null && expected != value) return false
        value = newValue
        return true
    }

    interface Listener {
        fun activate()
        fun deactivate()
    }
}
