// Stand-in for the library's Supplier as used for handler threads.
package unnamed;

public interface ThreadSupplier {
    Object get();
}
