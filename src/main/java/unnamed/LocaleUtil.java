package unnamed;

import java.util.Locale;

/** Language codes as the brief service and the texts key them. */
public final class LocaleUtil {
    private LocaleUtil() {
    }

    /** The lower-case language of a tag ("pt-BR" and "pt_BR" give "pt"); null or blank gives "en". */
    public static String normalize(String tag) {
        if (tag == null || tag.isBlank()) {
            return "en";
        }
        String language = Locale.forLanguageTag(tag.trim().replace('_', '-')).getLanguage();
        return language.isEmpty() ? "en" : language;
    }
}
