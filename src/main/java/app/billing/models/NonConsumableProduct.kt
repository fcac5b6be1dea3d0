/*
 * Billing item identified by name alone: equals needs the exact same class and an equal name, and
 * hashCode is the name's hash.
 */
package app.billing.models

import app.billing.result.BillingItem

class NonConsumableProduct(
    val name: String
) : BillingItem{

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != NonConsumableProduct::class.java) return false

        other as NonConsumableProduct

        return this.name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
