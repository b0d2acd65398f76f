/*
 * Parses the HTML of a daily brief page into a BriefResult: a date, the article for one language
 * split into titled sections of links, a canonical URL and a share image URL. parseBrief uses a
 * jsoup document for the date and article, but finds both URLs with regular expressions over the
 * raw HTML text. appendSection closes the section being built; it is called on each h2 and once
 * after the last child.
 */
package unnamed;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.QueryParser;
import org.jsoup.select.Selector;

public abstract class BriefParser {
   /**
    * Finds the first yyyy-mm-dd run anywhere in a string; group 1 is the whole date.
    */
   public static final Regex DATE_PATTERN = new Regex("(\\d{4}-\\d{2}-\\d{2})");

   public static BriefResult parseBrief(String html, String lang, String baseUrl) {
      // jsoup builds the whole document, resolving relative links against baseUrl.
      Document doc = Jsoup.parse(html, baseUrl);

      Element player = doc.selectFirst("#briefPlayer");
      String articleDate;
      if (player != null) {
         articleDate = player.attr("data-date");
      } else {
         articleDate = null;
      }
      // A missing player element and a missing attribute both end as an empty string, which simply
      // fails the date match below.
      if (articleDate == null) {
         articleDate = "";
      }

      Element link = doc.selectFirst("link[rel=canonical]");
      String articleCanonicalHref;
      if (link != null) {
         articleCanonicalHref = link.attr("href");
      } else {
         articleCanonicalHref = null;
      }

      // The player's data-date is tried first and the canonical link's href second; the first
      // candidate that holds a date wins, and isoDate stays null if neither does.
      String[] candidates = {articleDate, articleCanonicalHref == null ? "" : articleCanonicalHref};
      int index = 0;
      String isoDate;
      while (true) {
         if (index >= candidates.length) {
            isoDate = null;
            break;
         }
         int next = index + 1;
         String candidate;
         try {
            candidate = candidates[index];
         } catch (ArrayIndexOutOfBoundsException e) {
            throw new NoSuchElementException(e.getMessage());
         }
         Regex datePattern = DATE_PATTERN;
         Matcher matcher = datePattern.toPattern().matcher(candidate);
         PlaybackScheduler match;
         if (!matcher.find(0)) {
            match = null;
         } else {
            match = new PlaybackScheduler(matcher, candidate);
         }
         if (match != null) {
            isoDate = (String) match.groups().get(1);
         } else {
            isoDate = null;
         }
         if (isoDate != null) {
            break;
         }
         index = next;
      }

      LocalDate date;
      if (isoDate == null) {
         date = null;
      } else {
         // A string can match the pattern without being a real date, such as 2023-02-30;
         // LocalDate.parse then throws, and the date becomes null instead of failing the whole
         // parse.
         Object parsed;
         try {
            parsed = LocalDate.parse(isoDate);
         } catch (Throwable e) {
            parsed = new Result.Failure(e);
         }
         date = (LocalDate) (parsed instanceof Result.Failure ? null : parsed);
      }

      // Only the article whose data-brief-lang equals lang is read; with no such article, brief is
      // null.
      Element articleElement = doc.selectFirst("article.brief[data-brief-lang=" + lang + "]");
      Brief brief;
      if (articleElement != null) {
         Element h1 = articleElement.selectFirst("h1");
         String headingText;
         String articleTitle;
         if (h1 != null && (headingText = h1.text()) != null) {
            articleTitle = StringsKt.trim((CharSequence) headingText).toString();
         } else {
            articleTitle = null;
         }
         if (articleTitle == null) {
            articleTitle = "";
         }

         // Arabic counts as right-to-left even without a dir attribute; otherwise dir=rtl in any
         // letter case sets it.
         boolean isRtl = lang.equals("ar") || StringsKt.equals(articleElement.attr("dir"), "rtl", true);
         // currentSection holds the latest h2 title and currentLinks the links seen since it; both
         // sit in Ref holders so that appendSection can swap in a fresh link list.
         ArrayList sections = new ArrayList<>();
         Ref.ObjectRef currentSection = new Ref.ObjectRef();
         currentSection.element = "";
         Ref.ObjectRef currentLinks = new Ref.ObjectRef();
         currentLinks.element = new ArrayList<>();
         Iterator children = articleElement.children().iterator();
         while (children.hasNext()) {
            Element child = (Element) children.next();
            String tagName = child.tagName();
            // Only direct h2 and ul children matter and all others are skipped; links in a ul
            // before any h2 go to a section with an empty title.
            switch (tagName) {
               case "h2": {
                  // The links collected so far belong to the previous heading, so they are flushed
                  // before the title changes.
                  appendSection(currentSection, currentLinks, sections);
                  String sectionTitle = child.text();
                  currentSection.element = StringsKt.trim((CharSequence) sectionTitle).toString();
                  break;
               }
               case "ul": {
                  Iterator listItems = child.children().iterator();
                  while (listItems.hasNext()) {
                     Element li = (Element) listItems.next();
                     if (Intrinsics.areEqual(li.tagName(), "li")) {
                        Collection links = (Collection) currentLinks.element;

                        Element bold = li.selectFirst("b");
                        String boldText;
                        String label;
                        if (bold != null && (boldText = bold.text()) != null) {
                           label = StringsKt.trim((CharSequence) boldText).toString();
                        } else {
                           label = null;
                        }
                        if (label == null) {
                           label = "";
                        }

                        Element anchor = li.selectFirst("a[href]");
                        String anchorText;
                        String linkText;
                        if (anchor != null && (anchorText = anchor.text()) != null
                                && (linkText = StringsKt.trim((CharSequence) anchorText).toString()) != null) {
                           // A link whose text is blank keeps its href but gets a null text.
                           if (StringsKt.isBlank(linkText)) {
                              linkText = null;
                           }
                        } else {
                           linkText = null;
                        }

                        String href;
                        if (anchor != null) {
                           // abs:href resolves against the base URL; when that comes back blank
                           // the raw href is used, and a value that is still blank becomes null.
                           href = anchor.attr("abs:href");
                           if (href != null) {
                              if (StringsKt.isBlank(href)) {
                                 href = anchor.attr("href");
                              }
                              if (StringsKt.isBlank(href)) {
                                 href = null;
                              }
                           } else {
                              href = null;
                           }
                        } else {
                           href = null;
                        }

                        // The description is the item text without its label and link.
                        Element copy = li.clone();
                        Validate.notEmpty("b, a");
                        // Every b and a inside the clone is removed, nested ones included, while
                        // the parsed document itself is left unchanged.
                        ArrayList matched = Selector.select(QueryParser.parse("b, a"), copy);
                        int size = matched.size();
                        int position = 0;
                        while (position < size) {
                           Object node = matched.get(position);
                           position++;
                           ((Element) node).remove();
                        }
                        // For an item with b Rates, the text held steady and a link Read, the
                        // label is Rates, the description held steady and the link text Read.
                        String copyText = copy.text();
                        String description = StringsKt.trim((CharSequence) copyText).toString();
                        links.add(new Link(label, description, linkText, href));
                     }
                  }
                  break;
               }
               default:
                  break;
            }
         }

         // Flushes the last section; without this call, links after the final h2 would be dropped.
         appendSection(currentSection, currentLinks, sections);
         brief = new Brief(lang, isRtl, articleTitle, sections);
      } else {
         brief = null;
      }

      // lang is quoted so that any regex characters in it are matched literally.
      String quotedLang = Pattern.quote(lang);
      // The first canonical brief URL for this language anywhere in the page is taken, date
      // included; the closing word boundary keeps lang en from matching a URL that continues as
      // -eng.
      Pattern canonicalPattern = Pattern.compile("https://site\\.example/daily/brief/s/\\d{4}-\\d{2}-\\d{2}-" + quotedLang
              + "\\b");
      Matcher canonicalMatcher = canonicalPattern.matcher(html);
      PlaybackScheduler canonicalMatch;
      if (!canonicalMatcher.find(0)) {
         canonicalMatch = null;
      } else {
         canonicalMatch = new PlaybackScheduler(canonicalMatcher, html);
      }
      String canonicalUrl;
      if (canonicalMatch != null) {
         canonicalUrl = ((Matcher) canonicalMatch.first).group();
      } else {
         canonicalUrl = null;
      }

      // The share image path must be a dated jpg name for this language with a lowercase
      // alphanumeric suffix.
      Pattern sharePattern = Pattern.compile("/daily/brief/share/\\d{4}-\\d{2}-\\d{2}-" + quotedLang + "-[a-z0-9]+\\.jpg");
      Matcher shareMatcher = sharePattern.matcher(html);
      PlaybackScheduler shareMatch;
      if (!shareMatcher.find(0)) {
         shareMatch = null;
      } else {
         shareMatch = new PlaybackScheduler(shareMatcher, html);
      }
      String shareImagePath;
      if (shareMatch != null) {
         shareImagePath = ((Matcher) shareMatch.first).group();
      } else {
         shareImagePath = null;
      }

      // Trailing slashes are dropped from baseUrl because the path starts with one, so a base
      // ending in / still gives a single slash.
      String shareImageUrl = shareImagePath != null ? StringsKt.trimEnd(baseUrl, '/') + shareImagePath : null;
      return new BriefResult(date, brief, canonicalUrl, shareImageUrl);
   }

   /**
    * Adds a section only when it has a title or at least one link, copying the links into a list
    * and starting a fresh one; the title is not reset here. Two h2 in a row therefore still yield
    * a section for the first, with no links.
    */
   public static final void appendSection(Ref.ObjectRef currentSection, Ref.ObjectRef currentLinks, ArrayList sections) {
      if (((CharSequence) currentSection.element).length() > 0 || !((Collection) currentLinks.element).isEmpty()) {
         sections.add(new Section((String) currentSection.element, CollectionsKt.toList((Iterable) currentLinks.element)));
         currentLinks.element = new ArrayList<>();
      }
   }
}
