/*
 * Unchecked exception for missing public keys, optionally wrapping a cause.
 */
package com.cysavio.secureapp.data.models.exceptions

internal class NoPublicKeysException(cause: Throwable? = null) : RuntimeException(cause)
