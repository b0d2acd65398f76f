// Stand-in for a network library exchange: j is its codec.
package unnamed;

public class gl1 {
    public o80 j;
}
