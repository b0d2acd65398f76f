// Stand-in for a library reference cell: value holds the last value put in.
package unnamed;

public final class ValueRef {
    public Object value;
}
