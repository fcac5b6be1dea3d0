package com.cysavio.billing.core.models.exceptions

/**
 * Define a connection problem when trying to work with Billing.
 */
class BillingConnectionException(private val responseCode: Int) : RuntimeException() {

    /**
     * Private responseCode is exposed only through this string.
     */
    override fun toString(): String {
        return "BillingConnectionException{" +
                "responseCode=" + responseCode +
                '}'
    }
}
