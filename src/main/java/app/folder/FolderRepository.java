/*
 * Serves the folder list, a randomly chosen palette color and the full palette to SpaceRepository
 * callers. The palette LiveData from sign is bridged into an Observable that caches its latest
 * list, and each palette query takes the first list that is available.
 */
package app.folder;

import android.content.Context;

import app.model.info.Shirt;
import cloud.rendalia.SpaceRepository;
import app.secure.core.system.device.info.Signer;
import app.theme.patterns.PatternCatalog;
import app.ui.AndroidUtils;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Random;

public class FolderRepository implements SpaceRepository {

    private final Observable<List<Integer>> palette;
    private final PatternCatalog cards;

    public FolderRepository(Gson gson, PatternCatalog cards,
                            Signer sign, Context context) {
        this.cards = cards;

        // Bridge the catalog LiveData streams into observables
        palette = Observable.<List<Integer>>create(emitter -> {
            sign.getPaletteData().observeForever(emitter::onNext);
        }).replay(1).autoConnect();

        Observable.create(emitter -> {
            sign.getFolderData().observeForever(emitter::onNext);
        });

        Observable.create(emitter -> {
            sign.getCurrencyData().observeForever(emitter::onNext);
        });
    }

    @Override
    public Single<List<Shirt>> observeFolders() {
        // The patterns are read when observeFolders is called, not when the Single is subscribed,
        // and are wrapped as an already-available value.
        List<Shirt> folders = cards.getPatterns();
        return Single.just(folders);
    }

    @Override
    public Single<String> getDisplayName() {
        // Picks one color at random. An empty palette makes nextInt(0) throw
        // IllegalArgumentException inside map, so the Single fails with that error.
        return palette.firstOrError().map(palette -> {
            int mainColorIndex = new Random().nextInt(palette.size());
            return AndroidUtils.formatColorHex(palette.get(mainColorIndex));
        });
    }

    @Override
    public Single<List<Integer>> getStorageCodes() {
        // Emits the cached palette, or waits for the first one to arrive; the observable never
        // completes, so firstOrError reports an error only on a failure.
        return palette.firstOrError();
    }
}
