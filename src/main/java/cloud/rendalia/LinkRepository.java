package cloud.rendalia;

import io.reactivex.Completable;
import security.burglar.BurglarInfo;
import io.reactivex.Observable;

import java.util.List;

public interface LinkRepository {
    Observable<List<BurglarInfo>> observeLinks();
    Completable addLink(BurglarInfo linkedAccount);
    /**
     * Links are added as BurglarInfo values but removed by String id.
     */
    Completable removeLink(String id);
    Completable clearLinks();
}
