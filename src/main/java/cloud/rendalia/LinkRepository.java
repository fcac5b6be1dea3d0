package cloud.rendalia;

import security.burglar.BurglarInfo;
import e.a.q;

import java.util.List;

public interface LinkRepository {
    q<List<BurglarInfo>> observeLinks();
    e.a.b_2 addLink(BurglarInfo linkedAccount);
    /**
     * Links are added as BurglarInfo values but removed by String id.
     */
    e.a.b_2 removeLink(String id);
    e.a.b_2 clearLinks();
}
