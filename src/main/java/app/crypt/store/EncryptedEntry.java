package app.crypt.store;

import c.f.b.w.c.vault.field.CustomFieldType;

import java.io.Serializable;

/**
 * Serializable holder of one field's data with its position and size; note the constructor takes
 * data before size.
 */
public class EncryptedEntry implements Serializable {
	private int position;
	private int size;
	private CustomFieldType data;

	public EncryptedEntry(int position, CustomFieldType data, int size) {
		this.position = position;
		this.data = data;
		this.size = size;
	}


	public int getPosition() {
		return position;
	}

	public int getSize() {
		return size;
	}

	public CustomFieldType getData() {
		return data;
	}
}
