package app.data.remote;

import c.f.b.w.c.cardfield.CardFieldKind;
import c.f.b.w.c.vault.card.CardLimits;
import c.f.b.w.c.vault.card.CardModel;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public class RemoteDataSource {

    public Completable removeItems(List<String> removed) {
        throw null;
    }

    public Completable findItem(String id) {
        throw null;
    }

    /**
     * Categories are keyed by card field kind, and each key maps to a list of strings.
     */
    public Single<Map<CardFieldKind, List<String>>> loadCategories() {
        throw null;
    }

    /**
     * Keyed by id. This returns a stream of card lists, while observeItem returns a single card.
     */
    public Observable<List<CardModel>> observeItems(String id) {
        throw null;
    }

    public Flowable<CardModel> observeItem(String id) {
        throw null;
    }

    public Single<CardLimits> loadChildren(String id) {
        throw null;
    }

    public Completable saveItem(CardModel element) {
        throw null;
    }
}
