// Stand-in for the UI runtime's composer: keeps each composable call made into it, in order.
package unnamed;

import java.util.ArrayList;

public class yg0 {
    public final ArrayList<Object[]> calls = new ArrayList<>();
}
