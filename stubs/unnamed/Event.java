// Stand-in for the media library's FlagSet: the set of event flags of one iteration.
package unnamed;

import java.util.BitSet;

public final class Event {
    public final BitSet flags = new BitSet();
}
