/*
 * Five kinds a CustomField can have; CustomField equality ignores the kind.
 */
package c.f.b.w.c.vault.field;

public enum CustomFieldType {
    TEXT,
    PASSWORD,
    URL,
    EMAIL,
    PHONE
}
