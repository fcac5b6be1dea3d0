/*
 * Seven field kinds: three card-detail fields and four custom-field kinds.
 */
package c.f.b.w.c.cardfield;

public enum CardFieldKind {
    CARD_BANK_NAME,
    CARD_CARDHOLDER_NAME,
    CARD_COMPANY_NAME,
    CUSTOM_FIELD_TEXT,
    CUSTOM_FIELD_URL,
    CUSTOM_FIELD_EMAIL,
    CUSTOM_FIELD_PHONE
}
