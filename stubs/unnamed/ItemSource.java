// Stand-in for a library item source: a gives its items, d whether it has any to offer.
package unnamed;

import java.util.List;

public interface ItemSource {
    List a(Integer index);

    boolean d();
}
