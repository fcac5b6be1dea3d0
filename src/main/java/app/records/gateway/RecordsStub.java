/*
 * Declares an accessor for a Currency record list and one for a list of string labels.
 */
package app.records.gateway;

import app.catalog.Currency;

import io.reactivex.Single;

import java.util.List;

public class RecordsStub {

    public Single<List<Currency>> getRecordList() {
        throw null;
    }

    public List<String> getLabels() {
        throw null;
    }
}
