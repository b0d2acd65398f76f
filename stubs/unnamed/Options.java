// Stand-in for the libraries' options objects handed along (span processors, gesture recognizers).
package unnamed;

public class Options {
}
