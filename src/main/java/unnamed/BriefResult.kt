package unnamed

import java.time.LocalDate

/** A parsed brief page: its date, the article in the asked language, the canonical and share-image URLs. */
data class BriefResult(
    @JvmField val date: LocalDate?,
    @JvmField val brief: Brief?,
    @JvmField val canonicalUrl: String?,
    @JvmField val shareImageUrl: String?,
)

/** The article of one language: its title, whether it reads right to left, and its sections. */
data class Brief(
    @JvmField val lang: String,
    @JvmField val isRtl: Boolean,
    @JvmField val title: String,
    @JvmField val sections: List<Section>,
)

/** A section under an h2 title (empty before the first h2) with its list items. */
data class Section(@JvmField val title: String, @JvmField val links: List<Link>)

/** A list item: bold label, the rest of its text, and the link's text and URL where it has one. */
data class Link(
    @JvmField val label: String,
    @JvmField val description: String,
    @JvmField val linkText: String?,
    @JvmField val href: String?,
)
