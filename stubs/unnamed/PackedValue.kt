// Stand-in for the UI library's boxed packed value (an offset or size in one Long).
package unnamed

class PackedValue(@JvmField val bits: Long)
