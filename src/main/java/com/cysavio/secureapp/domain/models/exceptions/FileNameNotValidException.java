package com.cysavio.secureapp.domain.models.exceptions;

/**
 * Thrown when a file or folder name is not allowed.
 */
public class FileNameNotValidException extends RuntimeException {
}
