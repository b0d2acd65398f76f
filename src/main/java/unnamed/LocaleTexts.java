/*
 * Holds the localized strings for one published initiative as three locale-keyed maps (a heading,
 * a summary and a link label) and resolves one string for a requested locale. Each map has the
 * same eleven two-letter keys. getLocalized is the lookup path: it normalizes the caller's locale,
 * reads the given map and falls back to the English entry.
 */
package unnamed;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/** Localized texts for the One Guest, One Towel policy initiative; `en` is used when a locale has no entry. */
public abstract class LocaleTexts {

  /**
   * Heading text per locale, keyed by two-letter language codes and built with Kotlin's mapOf, so
   * a code listed twice would keep only its later pair. Keep the en key present, because
   * getLocalized falls back to it on every miss.
   */
  public static final Map titles = MapsKt.mapOf(new Pair[] {
    new Pair(
      "en",
      "Policy initiative · 11 November 2026"
    ),
    new Pair(
      "zh",
      "政策倡议 · 2026 年 11 月 11 日"
    ),
    new Pair(
      "ru",
      "Политическая инициатива · 11 ноября 2026"
    ),
    new Pair(
      "fr",
      "Initiative de politique · 11 novembre 2026"
    ),
    new Pair(
      "es",
      "Iniciativa de política · 11 de noviembre de 2026"
    ),
    new Pair(
      "ja",
      "政策提言 · 2026年11月11日"
    ),
    new Pair(
      "ko",
      "정책 제안 · 2026년 11월 11일"
    ),
    new Pair(
      "pt",
      "Iniciativa de política · 11 de novembro de 2026"
    ),
    new Pair(
      "ar",
      "مبادرة سياسات · 11 نوفمبر 2026"
    ),
    new Pair(
      "uk",
      "Політична ініціатива · 11 листопада 2026"
    ),
    new Pair(
      "vi",
      "Đề xuất chính sách · 11 tháng 11 năm 2026"
    )
  });

  /**
   * One summary paragraph per locale, using the same key set as titles. A locale added here but
   * not to the other maps would still fall back to English in those other maps.
   */
  public static final Map descriptions = MapsKt.mapOf(new Pair[] {
    new Pair(
      "en",
      "Lumora has published One Guest, One Towel — a personal towel system for sustainable hospitality, with an organic toiletries set included in the room rate."
    ),
    new Pair(
      "zh",
      "Lumora 发布倡议书「One Guest, One Towel / 一位客人，一套专属毛巾」：面向可持续住宿业的个人专属毛巾新制，并配套房价内含的有机洗护用品。"
    ),
    new Pair(
      "ru",
      "Lumora опубликовала инициативу One Guest, One Towel — систему личных полотенец для устойчивого гостеприимства, с набором органических средств гигиены, включённым в стоимость номера."
    ),
    new Pair(
      "fr",
      "Lumora a publié One Guest, One Towel — un système de serviettes personnelles pour un hébergement durable, avec un nécessaire de toilette biologique inclus dans le prix de la chambre."
    ),
    new Pair(
      "es",
      "Lumora ha publicado One Guest, One Towel, un sistema de toallas personales para una hospitalidad sostenible, con un set de aseo orgánico incluido en la tarifa."
    ),
    new Pair(
      "ja",
      "Lumora は One Guest, One Towel を公表しました。持続可能なホスピタリティのための個人専用タオル新制と、宿泊料金に含まれるオーガニックの洗面用具一式です。"
    ),
    new Pair(
      "ko",
      "Lumora가 One Guest, One Towel을 발표했습니다. 지속가능한 숙박을 위한 개인 전용 타월 제도와, 객실 요금에 포함된 유기농 세면용품 세트입니다."
    ),
    new Pair(
      "pt",
      "A Lumora publicou One Guest, One Towel — um sistema de toalhas pessoais para a hospitalidade sustentável, com um conjunto de higiene orgânico incluído no preço do quarto."
    ),
    new Pair(
      "ar",
      "نشرت Lumora مبادرة One Guest, One Towel — نظام المنشفة الشخصي من أجل ضيافة مستدامة، مع مجموعة عناية عضوية مدرجة في سعر الغرفة."
    ),
    new Pair(
      "uk",
      "Lumora оприлюднила ініціативу One Guest, One Towel — систему особистих рушників для сталого гостинництва, із набором органічних засобів гігієни, включеним у вартість номера."
    ),
    new Pair(
      "vi",
      "Lumora đã công bố One Guest, One Towel — chế độ khăn riêng cho ngành lưu trú bền vững, kèm bộ đồ vệ sinh hữu cơ đã gồm trong giá phòng."
    )
  });

  /**
   * Short label for the link to the full text, one per locale, with the same eleven keys as the
   * other two maps.
   */
  public static final Map readLabels = MapsKt.mapOf(new Pair[] {
    new Pair("en", "Read the full initiative"),
    new Pair("zh", "阅读完整倡议书"),
    new Pair("ru", "Читать полный текст инициативы"),
    new Pair("fr", "Lire le texte intégral"),
    new Pair("es", "Leer la iniciativa completa"),
    new Pair("ja", "全文を読む"),
    new Pair("ko", "전문 읽기"),
    new Pair("pt", "Ler a iniciativa completa"),
    new Pair("ar", "قراءة النص الكامل"),
    new Pair("uk", "Читати повний текст"),
    new Pair("vi", "Đọc toàn văn")
  });

  /**
   * Looks up the normalized locale in the given map and returns the en value when the lookup
   * yields null. For example, if normalize turns the caller's locale into a code outside the
   * eleven keys, getLocalized(that, readLabels) returns "Read the full initiative".
   * MapsKt.getValue throws NoSuchElementException when en itself is absent, so every map passed in
   * must contain it.
   */
  public static String getLocalized(String locale, Map map) {
    String v = (String) map.get(LocaleUtil.normalize(locale));
    if (v == null) {
      return (String) MapsKt.getValue(map, "en");
    }
    return v;
  }
}
