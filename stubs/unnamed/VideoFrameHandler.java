// Stand-in for the media library's video-frame handler type handed to the video sink; no member of it is called.
package unnamed;

public class VideoFrameHandler {
}
