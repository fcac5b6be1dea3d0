package com.cysavio.billing.core.models.exceptions

/**
 * Billing answered a product query without a product list.
 */
class NoProductsException : RuntimeException()
