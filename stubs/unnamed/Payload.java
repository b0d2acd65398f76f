// Stand-in for the UI library's placement scope, handed to placement blocks; no member of it is called.
package unnamed;

public class Payload {
}
