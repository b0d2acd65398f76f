// Stand-in for the media-compat session's default callback, which adds nothing to s21.
package unnamed;

public class q21 extends s21 {
}
