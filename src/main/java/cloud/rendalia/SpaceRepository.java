package cloud.rendalia;

import app.model.info.Shirt;
import e.a.x;

import java.util.List;

/**
 * observeFolders gives Shirt items and getStorageCodes plain integers, each as one list.
 */
public interface SpaceRepository {
    x<String> getDisplayName();
    x<List<Shirt>> observeFolders();
    x<List<Integer>> getStorageCodes();
}
