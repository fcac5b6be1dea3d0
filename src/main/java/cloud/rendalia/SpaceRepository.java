package cloud.rendalia;

import app.model.info.Shirt;
import io.reactivex.Single;

import java.util.List;

/**
 * Declares three one-shot Single reads: a display name, Shirt list and integer codes.
 */
public interface SpaceRepository {
    Single<String> getDisplayName();
    Single<List<Shirt>> observeFolders();
    Single<List<Integer>> getStorageCodes();
}
