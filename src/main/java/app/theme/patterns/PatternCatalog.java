/*
 * Supplies a fixed list of eleven named shirt patterns, built once for each catalog instance.
 */
package app.theme.patterns;

import app.model.info.Shirt;

import java.util.Arrays;
import java.util.List;

public class PatternCatalog {

    /**
     * Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException.
     */
    private final List<Shirt> patterns = Arrays.asList(
            new Shirt("lines"),
            new Shirt("net"),
            new Shirt("waves"),
            new Shirt("scales"),
            new Shirt("dots"),
            new Shirt("diamonds"),
            new Shirt("flower"),
            new Shirt("tesseract"),
            new Shirt("universe"),
            new Shirt("parquet"),
            new Shirt("samurai")
    );

    public List<Shirt> getPatterns() {
        return patterns;
    }
}
