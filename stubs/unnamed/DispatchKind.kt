// Stand-in for the UI library's pointer event pass: the order in which a pointer event reaches handlers.
package unnamed

enum class DispatchKind { Initial, Main, Final }
