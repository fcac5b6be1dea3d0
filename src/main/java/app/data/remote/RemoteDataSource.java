package app.data.remote;

import c.f.b.w.c.cardfield.CardFieldKind;
import c.f.b.w.c.vault.card.CardLimits;
import c.f.b.w.c.vault.card.CardModel;

import e.a.b_2;
import e.a.h_2;
import e.a.q;
import e.a.x;

import java.util.List;
import java.util.Map;

public class RemoteDataSource {

    public b_2 removeItems(List<String> removed) {
        throw null;
    }

    public b_2 findItem(String id) {
        throw null;
    }

    /**
     * Categories are keyed by card field kind, and each key maps to a list of strings.
     */
    public x<Map<CardFieldKind, List<String>>> loadCategories() {
        throw null;
    }

    /**
     * Keyed by id. This returns a stream of card lists, while observeItem returns a single card.
     */
    public q<List<CardModel>> observeItems(String id) {
        throw null;
    }

    public h_2<CardModel> observeItem(String id) {
        throw null;
    }

    public x<CardLimits> loadChildren(String id) {
        throw null;
    }

    public b_2 saveItem(CardModel element) {
        throw null;
    }
}
