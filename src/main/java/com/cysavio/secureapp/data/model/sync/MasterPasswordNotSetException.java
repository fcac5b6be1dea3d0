package com.cysavio.secureapp.data.model.sync;

/**
 * Thrown when sync finds no remote container and the local keys were never given a master password.
 */
public class MasterPasswordNotSetException extends RuntimeException {
}
