/*
 * Singleton queue state, published at start and after each run ends.
 */
package app.task.queue;

public final class IdleState extends QueueState {

    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
        super(null);
    }
}
