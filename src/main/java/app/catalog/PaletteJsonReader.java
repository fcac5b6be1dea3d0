/*
 * Reads the raw palette resource as UTF-8 JSON into a PaletteJson with Gson, on whatever thread
 * invokes call; PaletteLoader runs it on the io scheduler. The stream is closed on both the
 * success path and the failure path, and any read or parse error propagates to the caller.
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

final class PaletteJsonReader<V> implements Callable<PaletteLoader.PaletteJson> {
    final Context context;

    @Override
    public final PaletteLoader.PaletteJson call() {
        InputStream stream = this.context.getResources().openRawResource(AppResourceIds.PALETTE);
        PaletteLoader.PaletteJson json;
        try {
            json = new Gson().fromJson(new InputStreamReader(stream, Charsets.UTF_8), PaletteLoader.PaletteJson.class);
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                // Close the stream, attaching the original failure
                CloseableKt.closeFinally(stream, error);
            }
        }
        // Success path: the stream is closed with no failure to attach.
        CloseableKt.closeFinally(stream, null);
        return json;
    }

    PaletteJsonReader(Context context) {
        this.context = context;
    }
}
