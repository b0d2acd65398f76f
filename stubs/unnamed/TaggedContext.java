// Stand-in for a library context that carries a tag (E).
package unnamed;

public interface TaggedContext {
    Object E();
}
