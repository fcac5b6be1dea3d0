/*
 * Named, typed field with an optional value, held in lists by PhotoElement and CardModel. Name and
 * type are fixed after construction, and only the value changes, through setValue. Equality and
 * hashing key on the value when it is present and fall back to the name. The type therefore never
 * affects equality.
 */
package c.f.b.w.c.vault.field;

public class CustomField {
    private String name;
    private String value;
    private CustomFieldType type;

    public CustomField(CustomFieldType type, String name, String value) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    /**
     * Leaves value null, so equality for such a field falls back to the name until setValue is
     * called.
     */
    public CustomField(String name, CustomFieldType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return this.name;
    }

    public CustomFieldType getType() {
        return this.type;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Changing the value changes equals and hashCode, so a field held in a hash set must be
     * removed before the change and re-added after it.
     */
    public void setValue(String str) {
        this.value = str;
    }

    // Compares by value when both fields have one, otherwise by name.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CustomField.class != obj.getClass()) {
            return false;
        }
        CustomField customField = (CustomField) obj;
        String str = this.value;
        // When exactly one side has a value the fields differ. When neither has one, this.name
        // must be non-null.
        if (str == null || customField.value == null) {
            if (customField.value != null) {
                return false;
            }
            if (str != null) {
                return false;
            }
            return this.name.equals(customField.name);
        }
        // Example: a field named Site and one named Login, both with value x, are equal, since
        // names and types are ignored once both sides have values.
        return str.equals(customField.value);
    }

    @Override
    public int hashCode() {
        // Hashes the value when present, otherwise the name, which must then be non-null.
        return this.value != null ? this.value.hashCode() : this.name.hashCode();
    }

    @Override
    public String toString() {
        return "CustomField{name='" + this.name + "', value='" + this.value + "', type=" + this.type + '}';
    }
}
