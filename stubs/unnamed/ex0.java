// Stand-in for the text library's locale list; i is the empty list.
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class ex0 {
    public static final ex0 i = new ex0(Collections.<Locale>emptyList());
    public final List<Locale> g;

    public ex0(List<Locale> g) {
        this.g = g;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ex0 && this.g.equals(((ex0) other).g);
    }

    @Override
    public int hashCode() {
        return this.g.hashCode();
    }

    @Override
    public String toString() {
        return "LocaleList(localeList=" + this.g + ")";
    }
}
