/*
 * Describes one additional field of an item as a Gson-mapped value holding its type, title and
 * optional value. The nested enum maps each local field type one-to-one onto
 * c.f.b.w.c.vault.field.CustomFieldType through its constructor argument. Equality and hashing use
 * all three properties, so two fields with the same type, name and value are interchangeable in
 * sets and map keys.
 */
package app.cloud.item

import com.google.gson.annotations.SerializedName

class ElementCustomField(

    // тип дополнительного поля
    @SerializedName("type") val type: CustomFieldType,

    // заголовок поля
    @SerializedName("name") val name: String,

    // значение поля
    @SerializedName("value") val value: String?

) {
    // тип дополнительного поля
    enum class CustomFieldType(val customFieldType: c.f.b.w.c.vault.field.CustomFieldType) {

        // тип поля — телефон
        @SerializedName("phone") PHONE(c.f.b.w.c.vault.field.CustomFieldType.PHONE),

        // тип поля — ссылка
        @SerializedName("url") URL(c.f.b.w.c.vault.field.CustomFieldType.URL),

        // тип поля — email
        @SerializedName("email") EMAIL(c.f.b.w.c.vault.field.CustomFieldType.EMAIL),

        // тип поля — текст
        @SerializedName("text") TEXT(c.f.b.w.c.vault.field.CustomFieldType.TEXT),

        // тип поля — пароль
        @SerializedName("password") PASSWORD(c.f.b.w.c.vault.field.CustomFieldType.PASSWORD);

        /**
         * find scans values() in declaration order and returns the first entry whose wrapped vault
         * type matches. Each constant wraps a different vault type, so at most one can match, and
         * TEXT.customFieldType passed back in yields TEXT.
         */
        companion object {
            // без совпадения возвращается PHONE
            fun find(customFieldType: c.f.b.w.c.vault.field.CustomFieldType): CustomFieldType =
                CustomFieldType.values().find { it.customFieldType == customFieldType } ?: PHONE
        }
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ElementCustomField) return false
        return this.type == other.type && this.name == other.name && this.value == other.value
    }

    override fun hashCode(): Int {
        return (type.hashCode() * 31 + name.hashCode()) * 31 + (value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ElementCustomField(type=$type, name=$name, value=$value)"
    }


}
