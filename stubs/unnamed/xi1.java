// Stand-in for the media library's VideoFrameProcessor.Factory type; no member of it is called.
package unnamed;

public class xi1 {
}
