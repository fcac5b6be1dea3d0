/*
 * Converts the parsed shirt names into Shirt objects, keeping only names whose ic_shirt_ drawable
 * exists. It is the map step of ShirtsRepository's load.
 */
package app.catalog;

import android.content.Context;

import com.google.gson.JsonParseException;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

final class ShirtsMapper<T, R> implements Function<ShirtsRepository.ShirtsJson, List<? extends Shirt>> {
    final Context context;

    @Override
    public final List<Shirt> apply(ShirtsRepository.ShirtsJson shirtsJson) {
        Shirt shirt;

        if (shirtsJson.getShirts() == null) {
            // A missing shirts key is an error rather than an empty list.
            throw new JsonParseException("No \"shirts\" field in json");
        }

        ArrayList arrayList = new ArrayList();

        for (String str : shirtsJson.getShirts()) {
            if (str != null) {
                int id = Shirt.lookup.findIconId(context, str);
                // Id 0 means no matching drawable, so null names and names without an icon are
                // both dropped silently.
                shirt = id != 0 ? new Shirt(str, id) : null;
            } else {
                shirt = null;
            }

            if (shirt != null) {
                arrayList.add(shirt);
            }
        }

        return arrayList;
    }

    ShirtsMapper(Context context) {
        this.context = context;
    }
}
