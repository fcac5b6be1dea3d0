package app.crypt;

import app.cloud.item.ElementCustomField;
import c.f.b.w.c.vault.field.CustomField;
import c.f.b.w.c.vault.field.CustomFieldType;

import kotlin.jvm.internal.Intrinsics;

/**
 * Converts custom fields between the network CustomField and ElementCustomField. The type goes
 * through find one way and getCustomFieldType the other.
 */
public final class CustomFieldMapperKt {
    public static final ElementCustomField toInternalField(CustomField customField) {
        Intrinsics.checkNotNullParameter(customField, "customField");
        ElementCustomField.CustomFieldType.Companion companion = ElementCustomField.CustomFieldType.Companion;
        CustomFieldType type = customField.getType();
        Intrinsics.checkNotNullExpressionValue(type, "customField.type");
        ElementCustomField.CustomFieldType fromCustomFieldType = companion.find(type);
        String name = customField.getName();
        Intrinsics.checkNotNullExpressionValue(name, "customField.name");
        // The value is forwarded as returned, without the Intrinsics.checkNotNullExpressionValue call applied to type and name.
        String value = customField.getValue();
        return new ElementCustomField(fromCustomFieldType, name, value);
    }

    public static final CustomField toExternalField(ElementCustomField elementCustomField) {
        Intrinsics.checkNotNullParameter(elementCustomField, "elementCustomField");
        return new CustomField(elementCustomField.getType().getCustomFieldType(), elementCustomField.getName(), elementCustomField.getValue());
    }
}
