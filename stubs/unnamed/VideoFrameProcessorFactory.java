// Stand-in for the media library's VideoFrameProcessor.Factory, which GraphFactoryLoader constructs
// (new VideoFrameProcessorFactory()); media3-common's VideoFrameProcessor.Factory is an interface with no constructor.
package unnamed;

public class VideoFrameProcessorFactory {
}
