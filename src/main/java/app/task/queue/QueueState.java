package app.task.queue;

import kotlin.jvm.c.g_2;

public abstract class QueueState {
    private QueueState() {}

    /**
     * The marker is ignored; both subclasses pass null.
     */
    public QueueState(g_2 marker) {
        this();
    }
 }
