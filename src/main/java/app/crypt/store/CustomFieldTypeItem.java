package app.crypt.store;

import c.f.b.w.c.vault.field.CustomFieldType;

import java.io.Serializable;

/**
 * A custom field type offered for a new field: its icon, its type and its title resource; note the
 * constructor takes the type before the title.
 */
public class CustomFieldTypeItem implements Serializable {
	private int iconRes;
	private int titleRes;
	private CustomFieldType type;

	public CustomFieldTypeItem(int iconRes, CustomFieldType type, int titleRes) {
		this.iconRes = iconRes;
		this.type = type;
		this.titleRes = titleRes;
	}


	public int getIconRes() {
		return iconRes;
	}

	public int getTitleRes() {
		return titleRes;
	}

	public CustomFieldType getType() {
		return type;
	}
}
