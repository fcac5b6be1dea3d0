package com.cysavio.secureapp.data.models.exceptions;

/**
 * Thrown when sync is asked for a remote store while no cloud storage is chosen.
 */
public class RemoteStorageNotInitialized extends RuntimeException {
}
