package app.session;

import io.reactivex.Completable;

public interface SessionTarget {

    /**
     * Can throw any checked exception, which callers must handle or pass on.
     */
    void setEnabled(String owner, boolean enabled) throws Exception;

    Completable getTask();
}
