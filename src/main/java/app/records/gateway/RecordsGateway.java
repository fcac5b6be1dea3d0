/*
 * Passes two space repository queries straight through as Singles: the storage codes as integer
 * IDs and the observed folders as a list of Shirt records.
 */
package app.records.gateway;

import app.model.info.Shirt;
import cloud.rendalia.SpaceRepository;

import io.reactivex.Single;

import java.util.List;

public class RecordsGateway {

    private final SpaceRepository repository;

    public RecordsGateway(SpaceRepository repository) {
        this.repository = repository;
    }

    public Single<List<Integer>> getIds() {
        return repository.getStorageCodes();
    }

    public Single<List<Shirt>> getRecords() {
        return repository.observeFolders();
    }
}
