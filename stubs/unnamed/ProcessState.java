// Stand-in for the UI runtime's composer, handed to a restarted composable; no member of it is called.
package unnamed;

public class ProcessState {
}
