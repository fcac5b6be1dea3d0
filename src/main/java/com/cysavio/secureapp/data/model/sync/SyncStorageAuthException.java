package com.cysavio.secureapp.data.model.sync;

/**
 * Thrown when the cloud storage rejects the stored account (expired or missing token).
 */
public class SyncStorageAuthException extends RuntimeException {
}
