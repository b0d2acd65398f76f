// Stand-in for the UI library's LayoutDirection.
package unnamed

enum class gs0 { Ltr, Rtl }
