// Stand-in for the text library's locale list; EMPTY is the empty list.
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Equality, hash code and text all follow the wrapped list alone.
 */
public final class TextLocaleList {
    public static final TextLocaleList EMPTY = new TextLocaleList(Collections.<Locale>emptyList());
    public final List<Locale> localeList;

    public TextLocaleList(List<Locale> localeList) {
        this.localeList = localeList;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextLocaleList && this.localeList.equals(((TextLocaleList) other).localeList);
    }

    @Override
    public int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public String toString() {
        return "LocaleList(localeList=" + this.localeList + ")";
    }
}
