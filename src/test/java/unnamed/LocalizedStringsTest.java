/*
 * Checks text lookup by language tag: region and script suffixes, surrounding spaces and letter
 * case do not stop a match, and an unknown or null tag falls back to English.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class LocalizedStringsTest {
    @Test
    public void textsByLanguageWithEnglishFallback() {
        assertEquals("Écouter", LocalizedStrings.lookup("fr", StringKey.LISTEN));
        assertEquals("Ouvir", LocalizedStrings.lookup("pt_BR", StringKey.LISTEN));
        assertEquals("收听", LocalizedStrings.lookup(" zh-Hant-TW ", StringKey.LISTEN));
        assertEquals("Listen", LocalizedStrings.lookup("de", StringKey.LISTEN));
        assertEquals("Listen", LocalizedStrings.lookup(null, StringKey.LISTEN));
        // xx-YY matches no language, so the English label comes back.
        assertEquals("Read the full initiative", LocaleTexts.getLocalized("xx-YY", LocaleTexts.readLabels));
        assertEquals("قراءة النص الكامل", LocaleTexts.getLocalized("AR-eg", LocaleTexts.readLabels));
        assertTrue(LocaleTexts.getLocalized("ja", LocaleTexts.titles).startsWith("政策提言"));
    }
}
