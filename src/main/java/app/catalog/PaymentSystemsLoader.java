/*
 * Reads the bundled payment systems JSON raw resource as UTF-8 and parses it with Gson into
 * PaymentSystemsJson. PaymentSystemsRepository runs it on an IO thread through
 * Single.fromCallable.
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

final class PaymentSystemsLoader<V> implements Callable<PaymentSystemsRepository.PaymentSystemsJson> {
    final Context context;

    @Override
    public final PaymentSystemsRepository.PaymentSystemsJson call() {
        InputStream inputStreamOpenRawResource = context.getResources().openRawResource(AppResourceIds.paymentSystems);
        PaymentSystemsRepository.PaymentSystemsJson json;

        try {
            json = new Gson().fromJson(new InputStreamReader(inputStreamOpenRawResource, Charsets.UTF_8), PaymentSystemsRepository.PaymentSystemsJson.class);
        } catch (Throwable e) {
            // close the stream keeping the original failure as the primary exception
            CloseableKt.closeFinally(inputStreamOpenRawResource, e);
            throw e;
        }
        // On success the stream is closed with no pending cause. A null from Gson, as for an empty
        // resource, is returned unchanged, and Single.fromCallable treats a null return as an
        // error.
        CloseableKt.closeFinally(inputStreamOpenRawResource, null);
        return json;
    }

    PaymentSystemsLoader(Context context) {
        this.context = context;
    }
}
