/*
 * Reads the bundled shirts JSON raw resource as UTF-8 and parses it with Gson into ShirtsJson,
 * closing the stream on both the success and failure paths. ShirtsRepository calls it through
 * Single.fromCallable on an IO thread.
 */
package app.catalog;

import android.content.Context;

import app.main.AppResourceIds;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

final class ShirtsLoader<V> implements Callable<ShirtsRepository.ShirtsJson> {
    final Context context;

    @Override
    public final ShirtsRepository.ShirtsJson call() {
        InputStream inputStreamOpenRawResource = context.getResources().openRawResource(AppResourceIds.shirts);
        ShirtsRepository.ShirtsJson json;
        try {
            json = new Gson().fromJson(new InputStreamReader(inputStreamOpenRawResource, Charsets.UTF_8), ShirtsRepository.ShirtsJson.class);
        } catch (Throwable e) {
            // close the stream keeping the original failure as the primary exception
            CloseableKt.closeFinally(inputStreamOpenRawResource, e);
            // Rethrowing hands the read or parse error to the Single, which routes it to the
            // repository's error consumer.
            throw e;
        }
        CloseableKt.closeFinally(inputStreamOpenRawResource, null);
        return json;
    }

    ShirtsLoader(Context context) {
        this.context = context;
    }
}
