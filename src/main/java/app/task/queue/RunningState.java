/*
 * Snapshot of a run's progress, published by QueueProcessor when a run starts and whenever its
 * finished or total counter changes during the run; two snapshots with equal counts compare equal.
 */
package app.task.queue;

public final class RunningState extends QueueState {

    private final int finished;
    private final int total;

    /**
     * Total can drop below an earlier value, because cancel decrements it for a pending or running
     * task.
     */
    public RunningState(int finished, int total) {
        super(null);
        this.finished = finished;
        this.total = total;
    }

    public final int getFinished() {
        return this.finished;
    }

    public final int getTotal() {
        return this.total;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof RunningState) {
            RunningState other = (RunningState)o;
            int ownFinished = this.finished;
            if (ownFinished == other.finished && this.total == other.total) {
                return true;
            }

            return false;
        } else {
            return false;
        }
    }

    public int hashCode() {
        int hash = this.finished;
        // Combines both counts with multiplier 31: finished 2 and total 5 give 2*31+5 = 67.
        return hash * 31 + this.total;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RunningState(finished=");
        builder.append(this.finished);
        builder.append(", total=");
        builder.append(this.total);
        builder.append(")");
        return builder.toString();
    }
}
