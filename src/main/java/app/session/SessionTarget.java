package app.session;

import e.a.b_2;

public interface SessionTarget {

    /**
     * Can throw any checked exception, which callers must handle or pass on.
     */
    void setEnabled(String owner, boolean enabled) throws Exception;

    b_2 getTask();
}
