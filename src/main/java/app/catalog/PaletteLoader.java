/*
 * Loads the color palette once, in the background, when the loader is constructed, and publishes
 * it as LiveData of ARGB ints. The chain reads the resource with PaletteJsonReader on an io
 * thread, parses each color string with Android's Color.parseColor, drops the strings that fail,
 * and posts the list; any error in the chain posts an empty list instead.
 */
package app.catalog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * CheckResult is suppressed because the Disposable from subscribe is not stored, so nothing
 * cancels the load.
 */
@SuppressLint("CheckResult")
public final class PaletteLoader {

    /**
     * Has no value until the background chain posts either the parsed colors or the empty
     * fallback.
     */
    private final MutableLiveData<List<Integer>> palette;

    /**
     * Returns null for null or empty text without calling parseColor, and null when parseColor
     * throws IllegalArgumentException for an unknown format. Otherwise it returns the ARGB int:
     * "#FF0000" gives 0xFFFF0000, because a six-digit form gets full alpha.
     */
    private final Integer parseColor(String colorString) {
        Integer num = null;
        if (!(colorString == null || (colorString.length() == 0))) {
            try {
                num = Integer.valueOf(Color.parseColor(colorString));
            } catch (IllegalArgumentException unused) {
            }
        }
        return num;
    }

    public PaletteLoader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.palette = new MutableLiveData<>();

        // The read and the map both run on the io thread chosen by subscribeOn, so the results are
        // delivered with postValue.
        Single.fromCallable(new PaletteJsonReader<>(context))
                .subscribeOn(Schedulers.io())
                .map(new Function<PaletteJson, List<? extends Integer>>() {
                    @Override
                    public final List<Integer> apply(PaletteJson json) {
                        Intrinsics.checkNotNullParameter(json, "json");
                        // A missing colors key throws JsonParseException, which the error consumer
                        // turns into an empty palette.
                        if (json.getColors() == null) {
                            throw new JsonParseException("No \"palette\" field in json");
                        }
                        Iterable colors = json.getColors();
                        ArrayList<Integer> result = new ArrayList<>();
                        for (String color : (Iterable<String>) colors) {
                            // Colors that fail to parse are skipped
                            Integer it = parseColorOf(PaletteLoader.this, color);
                            if (it != null) {
                                result.add(it);
                            }
                        }
                        return result;
                    }
                })
                .subscribe(
                        new Consumer<List<? extends Integer>>() {
                            @Override
                            public final void accept(List<? extends Integer> list) {
                                paletteOf(PaletteLoader.this).postValue(list);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable error) {
                                // Any failure posts CollectionsKt.emptyList() so observers are never left without a
                                // value.
                                paletteOf(PaletteLoader.this).postValue(CollectionsKt.emptyList());
                            }
                        }
                );
    }

    /**
     * Static accessor that lets the anonymous mapper call the private parseColor.
     */
    public static final Integer parseColorOf(PaletteLoader loader, String colorString) {
        return loader.parseColor(colorString);
    }

    /**
     * Static accessor that lets the anonymous consumers post to the private field; the raw type
     * makes those calls unchecked.
     */
    public static final MutableLiveData paletteOf(PaletteLoader loader) {
        return loader.palette;
    }

    public final LiveData<List<Integer>> getPalette() {
        return this.palette;
    }

    /**
     * Gson shape of the palette file. colors stays null when its key is absent.
     */
    static final class PaletteJson {

        @SerializedName("colors")
        private List<String> colors;

        public final List<String> getColors() {
            return colors;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof PaletteJson) {
                    PaletteJson other = (PaletteJson) o;
                    if (Intrinsics.areEqual(colors, other.colors)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            List<String> colors = this.colors;
            return colors != null ? colors.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "PaletteJson(colors=" + colors + ")";
        }
    }
}
