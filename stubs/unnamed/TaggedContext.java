// Stand-in for a library context that carries a tag.
package unnamed;

public interface TaggedContext {
    Object tag();
}
