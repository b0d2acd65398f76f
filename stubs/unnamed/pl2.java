// Stand-in for the library object that PlatformSupport.DEFAULT holds; none of its members are called.
package unnamed;

public final class pl2 {
}
