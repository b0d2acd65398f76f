/*
 * Tests the parsing of a brief page into date, article, sections, links, canonical URL and
 * share-image URL, for a chosen language and against a base URL used to resolve relative links.
 * page builds one fixed page for a given date; the fetch tests serve the same page, so both test
 * files share its expected values.
 */
package unnamed;

import static org.junit.Assert.*;

import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BriefParserTest {
    /** A brief page for `date` with an English and an Arabic article, as the service serves it. */
    static String page(String date) {
        return "<html><head><link rel=canonical href='https://site.example/daily/brief/s/" + date + "-en'>"
            + "<link rel=alternate hreflang=ar href='https://site.example/daily/brief/s/" + date + "-ar'>"
            + "<meta property=og:image content='/daily/brief/share/" + date + "-en-a1b2.jpg'></head><body>"
            + "<div id=briefPlayer data-date='" + date + "'></div>"
            + "<article class=brief data-brief-lang=en><h1> Morning Brief </h1>"
            + "<ul><li><b>Lead</b> first words</li></ul><p>skipped</p>"
            + "<h2> World </h2><ul><li><b> Rain </b> falls <a href='/story/1'> Read </a></li>"
            + "<li>plain <a href='https://x.example/2'> </a></li></ul><h2>Empty</h2></article>"
            + "<article class=brief data-brief-lang=ar><h1>موجز</h1></article></body></html>";
    }

    @Test
    public void parsesDateArticleAndUrls() {
        // Trace: items before the first h2 form an untitled section, the p is skipped, and text is
        // trimmed. "/story/1" resolves against the base, an anchor with blank text gives a null
        // label but keeps its href, a li without b gets an empty lead, and an h2 without a list
        // gives an empty section.
        BriefResult r = BriefParser.parseBrief(page("2026-03-04"), "en", "http://h.test/");
        assertEquals(LocalDate.of(2026, 3, 4), r.date);
        assertEquals("Morning Brief", r.brief.title);
        assertFalse(r.brief.isRtl);
        assertEquals(3, r.brief.sections.size());
        assertEquals(new Section("", java.util.List.of(new Link("Lead", "first words", null, null))), r.brief.sections.get(0));
        Section world = r.brief.sections.get(1);
        assertEquals("World", world.title);
        assertEquals(new Link("Rain", "falls", "Read", "http://h.test/story/1"), world.links.get(0));
        assertEquals(new Link("", "plain", null, "https://x.example/2"), world.links.get(1));
        assertEquals(new Section("Empty", java.util.List.of()), r.brief.sections.get(2));
        assertEquals("https://site.example/daily/brief/s/2026-03-04-en", r.canonicalUrl);
        assertEquals("http://h.test/daily/brief/share/2026-03-04-en-a1b2.jpg", r.shareImageUrl);
    }

    @Test
    public void languageRtlAndMissingArticle() {
        // Arabic is right-to-left, its canonical URL comes from the ar alternate link, and it gets
        // no share image.
        BriefResult ar = BriefParser.parseBrief(page("2026-03-04"), "ar", "http://h.test");
        assertTrue(ar.brief.isRtl);
        assertEquals("موجز", ar.brief.title);
        assertTrue(ar.brief.sections.isEmpty());
        assertEquals("https://site.example/daily/brief/s/2026-03-04-ar", ar.canonicalUrl);
        assertNull(ar.shareImageUrl);
        // dir=rtl in any case makes another language right-to-left
        String rtl = "<article class=brief data-brief-lang=fa dir=RTL><h1>t</h1></article>";
        assertTrue(BriefParser.parseBrief(rtl, "fa", "http://h.test").brief.isRtl);
        // no article for the language: date and URLs still come, brief is null
        BriefResult de = BriefParser.parseBrief(page("2026-03-04"), "de", "http://h.test");
        assertNull(de.brief);
        assertEquals(LocalDate.of(2026, 3, 4), de.date);
        // "e" is not a prefix match for "en"
        assertNull(BriefParser.parseBrief(page("2026-03-04"), "e", "http://h.test").canonicalUrl);
    }

    @Test
    public void dateFallsBackToCanonicalAndRejectsImpossibleDates() {
        // Without the player div, the date is taken from the canonical URL.
        String noPlayer = page("2026-03-04").replace("id=briefPlayer", "id=other");
        assertEquals(LocalDate.of(2026, 3, 4), BriefParser.parseBrief(noPlayer, "en", "http://h.test").date);
        // An impossible date gives a null date while the article still parses.
        BriefResult bad = BriefParser.parseBrief(page("2026-13-45"), "en", "http://h.test");
        assertNull(bad.date);
        assertEquals("Morning Brief", bad.brief.title);
        assertNull(BriefParser.parseBrief("<p>nothing</p>", "en", "http://h.test").date);
    }
}
