/*
 * Serializable record of a label, name, language, aid and a selectable flag, whose identity is its
 * name alone.
 */
package com.lannenex.iso7816emv.model;

import java.io.Serializable;

public class ApplicationInfo2 implements Serializable {

    /**
     * Fixed so serialized forms stay readable after compatible changes to the class; changing it
     * breaks reading older ones.
     */
    private static final long serialVersionUID = 736740432469989941L;

    private String label;
	private String name;
	private String language;
    private String aid;


	private boolean selectable;

	public String getName() {
		return name;
	}

	public String getLanguage() {
		return language;
	}

	public String getAid() {
		return aid;
	}

	public String getLabel() {
		return label;
	}

	public boolean isSelectable() {
		return selectable;
	}

	@Override
    public boolean equals(Object o) {
		// Equality uses name only; with a null name, equals returns false for every argument, even
		// this object itself.
		if (o instanceof ApplicationInfo2 && name != null) {
			return name.equals(((ApplicationInfo2)o).getName());
		} else 
			return false;		
	}

	@Override
	public int hashCode() {
		// Matches equals: the hash of name, or 0 when name is null.
		return name != null ? name.hashCode() : 0;
	}

    public void setName(String name) {
        this.name = name;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
