// Stand-in for the UI library's Density, the scope that arrangements place children in.
package unnamed

interface o00
