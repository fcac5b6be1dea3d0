/*
 * Three states that SubscriptionPresenter pushes; DISABLED makes startSubscriptionCheck return
 * early.
 */
package app.billing.state;

public enum SubscriptionState {
    DISABLED,
    IDLE,
    RUNNING
}
