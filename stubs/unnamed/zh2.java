// Stand-in for the UI library's modifier node that holds a key.
package unnamed;

public class zh2 extends j61 {
    public th u;
}
