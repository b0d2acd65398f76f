// Stand-in for the UI library's key object that a modifier node holds.
package unnamed;

public final class ModifierKey {
}
