package cloud.rendalia;

import io.reactivex.Completable;
import security.burglar.BurglarInfo;
import io.reactivex.Observable;

import java.util.List;

public interface LinkRepository {
    Observable<List<BurglarInfo>> observeLinks();
    /**
     * Links are added by file name but removed as BurglarInfo values.
     */
    Completable addLink(String fileName);
    Completable removeLink(BurglarInfo linkedAccount);
    Completable clearLinks();
}
