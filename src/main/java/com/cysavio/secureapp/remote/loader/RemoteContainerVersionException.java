package com.cysavio.secureapp.remote.loader;

/**
 * Thrown when the remote container was written by a newer format version.
 */
public class RemoteContainerVersionException extends RuntimeException {
}
