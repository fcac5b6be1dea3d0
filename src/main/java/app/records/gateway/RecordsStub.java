package app.records.gateway;

import app.model.info.CurrencyModel;

import e.a.x;

import java.util.List;

/**
 * Every method here throws a NullPointerException whenever it is called.
 */
public class RecordsStub {

    public x<List<CurrencyModel>> getRecordList() {
        throw null;
    }

    public List<String> getLabels() {
        throw null;
    }
}
