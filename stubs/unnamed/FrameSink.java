// Stand-in for the type of ProtocolFrame's sink field; no member of it is called.
package unnamed;

public class FrameSink {
}
