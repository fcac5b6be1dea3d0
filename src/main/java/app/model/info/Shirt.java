/*
 * Value type for a named shirt; the name may be null, and two null-named shirts are equal, each
 * with hash 0.
 */
package app.model.info;

/**
 * Shirt.
 */
public class Shirt {
    private final String name;

    public Shirt(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof, so an instance of a subclass never equals a plain
        // Shirt.
        if (o == null || Shirt.class != o.getClass()) {
            return false;
        }

        Shirt shirt = (Shirt) o;

        return name != null ? name.equals(shirt.name) : shirt.name == null;

    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Shirt{" +
                "name='" + name + '\'' +
                '}';
    }
}
