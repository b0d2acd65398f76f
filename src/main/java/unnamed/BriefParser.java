package unnamed;

import java.io.StringReader;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BriefParser {
   /**
    * Group 1 captures the first digits-dash-digits-dash-digits run.
    */
   public static final Holder DATE_PATTERN = new Holder("(\\d{4}-\\d{2}-\\d{2})");

   public static BriefResult parseBrief(String html, String lang, String baseUrl) {
      HtmlParser parser = new HtmlParser();
      parser.begin(new StringReader(html), baseUrl, new ParseErrorCollector(parser));

      // Drive the tokenizer until the whole document is built.
      while (!parser.done) {
         // For this token type, open elements are closed one per pass; once none remain, the
         // document is closed and the loop ends.
         if (parser.currentToken.type == 7) {
            if (parser.openElements.isEmpty()) {
               parser.closeNode(parser.document, false);
               parser.done = true;
               continue;
            }
            parser.closeCurrent();
            continue;
         }
         ParsedToken token;
         if (parser.contextElement == null && parser.matchesPending(parser.reader.pendingTag)) {
            int ordinal = parser.mode.ordinal();
            if (ordinal == 0 || ordinal == 1 || ordinal == 2 || ordinal == 3 || ordinal == 4 || ordinal == 10
                    || ordinal == 15 || ordinal == 18 || ordinal == 19) {
               TokenReader tokenReader = parser.reader;
               // In the listed modes, a Data-state reader with nothing buffered switches to
               // DataWhitespace before it reads.
               if (tokenReader.state == TokenState.Data && tokenReader.charBuffer == null) {
                  tokenReader.transition(TokenState.DataWhitespace);
               }
               token = tokenReader.read();
            } else {
               token = parser.reader.read();
            }
         } else {
            token = parser.reader.read();
         }
         parser.currentToken = token;
         parser.process(token);
         // process must be done with the token before reset clears it.
         token.reset();
      }

      parser.complete();
      HtmlDocument doc = parser.document;

      HtmlNode player = Selectors.selectFirst(doc, "#briefPlayer");
      String articleDate;
      if (player != null) {
         articleDate = player.attr("data-date");
      } else {
         articleDate = null;
      }
      // A missing player or attribute gives an empty string, so the loop below still has a string
      // to scan.
      if (articleDate == null) {
         articleDate = "";
      }

      HtmlNode link = Selectors.selectFirst(doc, "link[rel=canonical]");
      String articleCanonicalHref;
      if (link != null) {
         articleCanonicalHref = link.attr("href");
      } else {
         articleCanonicalHref = null;
      }

      // data-date is tried first and the canonical href only if it contains no date.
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
         Holder datePattern = DATE_PATTERN;
         Matcher matcher = ((Pattern) datePattern.value).matcher(candidate);
         PlaybackScheduler match;
         if (!matcher.find(0)) {
            match = null;
         } else {
            match = new PlaybackScheduler(matcher, candidate);
         }
         if (match != null) {
            isoDate = (String) ((GroupList) match.groups()).get(1);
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
         Object parsed;
         try {
            parsed = LocalDate.parse(isoDate);
         } catch (Throwable e) {
            parsed = new FailureBox(e);
         }
         // A string that fits the pattern but is not a real date, e.g. month 13, gives a null date
         // rather than an exception.
         date = (LocalDate) (parsed instanceof FailureBox ? null : parsed);
      }

      // Without an article for this lang, brief is null while the date and URLs are still
      // extracted.
      HtmlElement articleElement = Selectors.selectFirst(doc, "article.brief[data-brief-lang=" + lang + "]");
      Brief brief;
      if (articleElement != null) {
         HtmlElement h1 = Selectors.selectFirst(articleElement, "h1");
         String headingText;
         String articleTitle;
         if (h1 != null && (headingText = h1.text()) != null) {
            articleTitle = TextUtil.trim(headingText).toString();
         } else {
            articleTitle = null;
         }
         if (articleTitle == null) {
            articleTitle = "";
         }

         // Arabic is always right-to-left; any other language only when dir is rtl, ignoring case.
         boolean isRtl = lang.equals("ar") || TextCompare.equalsIgnoreCase(articleElement.attr("dir"), "rtl");
         ArrayList sections = new ArrayList<>();
         Holder currentSection = new Holder();
         currentSection.value = "";
         Holder currentLinks = new Holder();
         currentLinks.value = new ArrayList<>();
         Iterator children = new ElementList(articleElement.children()).iterator();
         while (children.hasNext()) {
            HtmlElement child = (HtmlElement) children.next();
            String tagName = child.tag.name;
            // An h2 closes the current section and starts the next one; ul items join the current
            // section; other children are skipped.
            switch (tagName) {
               case "h2": {
                  // Links that come before the first h2 land in a section with an empty title.
                  appendSection(currentSection, currentLinks, sections);
                  String sectionTitle = child.text();
                  currentSection.value = TextUtil.trim(sectionTitle).toString();
                  break;
               }
               case "ul": {
                  Iterator listItems = new ElementList(child.children()).iterator();
                  while (listItems.hasNext()) {
                     HtmlElement li = (HtmlElement) listItems.next();
                     // Only direct li children count; other elements inside the ul are ignored.
                     if (Strings.equal(li.tag.name, "li")) {
                        Collection links = (Collection) currentLinks.value;

                        HtmlElement bold = Selectors.selectFirst(li, "b");
                        String boldText;
                        String label;
                        if (bold != null && (boldText = bold.text()) != null) {
                           label = TextUtil.trim(boldText).toString();
                        } else {
                           label = null;
                        }
                        if (label == null) {
                           label = "";
                        }

                        HtmlElement anchor = Selectors.selectFirst(li, "a[href]");
                        String anchorText;
                        String linkText;
                        if (anchor != null && (anchorText = anchor.text()) != null
                                && (linkText = TextUtil.trim(anchorText).toString()) != null) {
                           // Blank link text becomes null rather than an empty string.
                           if (TextUtil.isBlank(linkText)) {
                              linkText = null;
                           }
                        } else {
                           linkText = null;
                        }

                        String href;
                        if (anchor != null) {
                           // The resolved href is preferred; a blank one falls back to the raw
                           // attribute, and a blank raw value gives null.
                           href = anchor.attr("abs:href");
                           if (href != null) {
                              if (TextUtil.isBlank(href)) {
                                 href = anchor.attr("href");
                              }
                              if (TextUtil.isBlank(href)) {
                                 href = null;
                              }
                           } else {
                              href = null;
                           }
                        } else {
                           href = null;
                        }

                        // The description is the item text without its label and link.
                        HtmlElement copy = li.copy();
                        InputChecks.notEmpty("b, a");
                        int selectMode = RuntimeSupport.mode();
                        ArrayList matched = Selectors.select(SelectorParser.parse(selectMode == 2, "b, a"), copy);
                        if (selectMode == 3) {
                           SelectionRoot root = new SelectionRoot(copy, (byte) 0);
                           Checks.trace("select", "b, a", new SelectTask(root, matched, (byte) 0));
                        }
                        int size = matched.size();
                        int position = 0;
                        while (position < size) {
                           Object node = matched.get(position);
                           position++;
                           ((HtmlNode) node).remove();
                        }
                        String copyText = copy.text();
                        String description = TextUtil.trim(copyText).toString();
                        links.add(new Link(label, description, linkText, href));
                     }
                  }
                  break;
               }
               default:
                  break;
            }
         }

         // Flushes the last section, which no following h2 would close.
         appendSection(currentSection, currentLinks, sections);
         brief = new Brief(lang, isRtl, articleTitle, sections);
      } else {
         brief = null;
      }

      // Quoting makes characters in lang match literally inside both patterns.
      String quotedLang = Pattern.quote(lang);
      Pattern canonicalPattern = Pattern.compile("https://site\\.example/daily/brief/s/\\d{4}-\\d{2}-\\d{2}-" + quotedLang
              + "\\b");
      // The canonical and share patterns run on the raw HTML, not the parsed tree.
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

      // Trailing slashes are trimmed from baseUrl, so the path's leading slash is not doubled.
      String shareImageUrl = shareImagePath != null ? TextUtil.trimEnd(baseUrl, '/') + shareImagePath : null;
      return new BriefResult(date, brief, canonicalUrl, shareImageUrl);
   }

   /**
    * Adds a section only if it has a title or links, then gives currentLinks a fresh list so a
    * later section never shares it; currentSection is left for the caller to overwrite.
    */
   public static final void appendSection(Holder currentSection, Holder currentLinks, ArrayList sections) {
      if (((CharSequence) currentSection.value).length() > 0 || !((Collection) currentLinks.value).isEmpty()) {
         sections.add(new Section((String) currentSection.value, Lists.copyOf((Iterable) currentLinks.value)));
         currentLinks.value = new ArrayList<>();
      }
   }
}
