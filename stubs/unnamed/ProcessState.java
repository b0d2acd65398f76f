// Stand-in for the UI runtime's composer: keeps each composable call made into it, in order; a restarted
// composable is handed it again.
package unnamed;

import java.util.ArrayList;

public class ProcessState {
    public final ArrayList<Object[]> calls = new ArrayList<>();
}
