// Stand-in for the text library's locale list; i is the empty list.
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class TextLocaleList {
    public static final TextLocaleList i = new TextLocaleList(Collections.<Locale>emptyList());
    public final List<Locale> g;

    public TextLocaleList(List<Locale> g) {
        this.g = g;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextLocaleList && this.g.equals(((TextLocaleList) other).g);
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
