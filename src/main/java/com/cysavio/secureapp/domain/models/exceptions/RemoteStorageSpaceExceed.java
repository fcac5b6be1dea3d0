package com.cysavio.secureapp.domain.models.exceptions;

/**
 * Thrown when the cloud storage has no room for an upload.
 */
public class RemoteStorageSpaceExceed extends RuntimeException {
}
