// Stand-in for the media library's VideoFrameProcessor.Factory, which GraphFactoryLoader constructs
// (new xi1()); media3-common's VideoFrameProcessor.Factory is an interface with no constructor.
package unnamed;

public class xi1 {
}
