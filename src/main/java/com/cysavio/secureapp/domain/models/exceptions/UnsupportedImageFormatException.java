package com.cysavio.secureapp.domain.models.exceptions;

/**
 * Thrown when an imported image cannot be decoded.
 */
public class UnsupportedImageFormatException extends RuntimeException {
}
