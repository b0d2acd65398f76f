// Stand-in for the text library's laid-out paragraph held by a ParagraphInfo.
package unnamed;

public interface TextParagraph {
}
