/*
 * Value wrapper for a thumbnail's encoded image string, used as a Glide model. Equality and hash
 * follow the string, so two models with equal data share a cache key.
 */
package com.cysavio.secureapp.ui.common.image.glide.thumbnail;

import java.util.Objects;

public final class ThumbnailModel {
    private final String data;

    public ThumbnailModel(String data) {
        this.data = data;
    }

    public final String getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ThumbnailModel)) {
            return false;
        }
        return Objects.equals(data, ((ThumbnailModel) o).data);
    }

    @Override
    public int hashCode() {
        // A null string hashes to 0, which is consistent with equals treating two null-data models
        // as equal.
        return data != null ? data.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ThumbnailModel(data=" + data + ")";
    }
}
