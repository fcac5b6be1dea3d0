package com.cysavio.secureapp.data.models.exceptions;

/**
 * Thrown when a file to import is larger than the app accepts.
 */
public class FileTooLargeException extends RuntimeException {
}
