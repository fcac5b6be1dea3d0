/*
 * Billing item whose equals and hashCode use only the name and the exact class, so two
 * subscriptions differing only in period count as equal.
 */
package app.billing.models

import app.billing.result.BillingItem

class Subscription(
    val name: String,
    val period: Long
): BillingItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != Subscription::class.java) return false

        other as Subscription

        return this.name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
