// Stand-in for the UI library's interaction types: hover, focus and press events, each end naming its start.
package unnamed

interface Interaction

class HoverEnter : Interaction

class HoverExit(@JvmField val start: HoverEnter) : Interaction

class FocusStart : Interaction

class FocusEnd(@JvmField val start: FocusStart) : Interaction

class PressStart(@JvmField val pressPosition: Long = 0L) : Interaction

class PressRelease(@JvmField val start: PressStart) : Interaction

class PressCancel(@JvmField val start: PressStart) : Interaction
