// Stand-in for a library reference cell: a holds the last value put in.
package unnamed;

public final class ValueRef {
    public Object a;
}
