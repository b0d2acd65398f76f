// Stand-in for the UI library's LayoutDirection.
package unnamed

enum class LayoutDirection { Ltr, Rtl }
