package com.cysavio.billing.core.models.exceptions

/**
 * Billing's product list does not hold the product asked for.
 */
class ProductNotFoundException : RuntimeException()
