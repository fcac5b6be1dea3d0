/*
 * Lists three entry kinds: card, password and note.
 */
package com.cysavio.secureapp.ui.common.color.type;

public enum EntryType {
    CARD,
    PASSWORD,
    NOTE

}
