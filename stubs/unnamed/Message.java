// Stand-in for the UI library's node base, which element nodes extend; no member of it is called.
package unnamed;

public abstract class Message {
}
