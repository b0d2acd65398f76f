// Merged class: stand-in for the UI library's drag-session state (its target and the scope of the running action).
package unnamed

import androidx.media3.common.Player

class SessionState(@JvmField val target: SessionTarget?) {
    @JvmField
    @Volatile
    var activeScope: ActionScope? = null

    /** Media session role: the media library's session position info. */
    @JvmField
    var positionInfo: Player.PositionInfo? = null

    constructor(positionInfo: Player.PositionInfo) : this(null as SessionTarget?) {
        this.positionInfo = positionInfo
    }
}
