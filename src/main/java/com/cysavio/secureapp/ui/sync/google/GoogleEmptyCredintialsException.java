package com.cysavio.secureapp.ui.sync.google;

/**
 * Thrown when Google Drive is chosen but no signed-in Google account is known.
 */
public class GoogleEmptyCredintialsException extends RuntimeException {
}
