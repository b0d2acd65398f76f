// Stand-in for a library track description; a is its track type.
package unnamed;

public class qc1 {
    public int a;
}
