/*
 * Base of the queue states; subclasses construct it through the marker constructor.
 */
package app.task.queue;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class QueueState {
    private QueueState() {}

    public QueueState(DefaultConstructorMarker marker) {
        this();
    }
 }
