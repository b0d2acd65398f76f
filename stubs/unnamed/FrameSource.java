// Stand-in for the type of ProtocolFrame's source field; no member of it is called.
package unnamed;

public class FrameSource {
}
