// Stand-in for okio's Options, whose trie okio keeps internal: the trie of the options to select from.
package unnamed;

public final class SelectOptions {
    public final int[] trie;

    public SelectOptions(int[] trie) {
        this.trie = trie;
    }
}
