/*
 * Reads the raw currency resource as UTF-8 JSON into a CurrenciesJson with Gson, on whatever
 * thread invokes call; CurrencyLoader runs it on the io scheduler. The stream is closed on both
 * the success path and the failure path, and any parse or read error is rethrown to the caller.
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

final class CurrencyJsonReader<V> implements Callable<CurrencyLoader.CurrenciesJson> {
    final Context context;

    @Override
    public final CurrencyLoader.CurrenciesJson call() {
        InputStream stream = this.context.getResources().openRawResource(AppResourceIds.CURRENCIES);
        CurrencyLoader.CurrenciesJson json;
        try {
            json = new Gson().fromJson(new InputStreamReader(stream, Charsets.UTF_8), CurrencyLoader.CurrenciesJson.class);
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                // Close the stream, attaching the original failure
                CloseableKt.closeFinally(stream, error);
            }
        }
        // Success path: the stream is closed with no pending failure to attach.
        CloseableKt.closeFinally(stream, null);
        return json;
    }

    CurrencyJsonReader(Context context) {
        this.context = context;
    }
}
