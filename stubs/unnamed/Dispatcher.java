// Stand-in for a parameter type that ProcessingTask passes on to its manager; no member of it is called.
package unnamed;

public class Dispatcher {
}
