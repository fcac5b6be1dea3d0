/*
 * Converts any Throwable into an AppError with localized text from Android string resources,
 * choosing the text and code by the exception's runtime type. Validation failures are checked
 * first, then a chain of instanceof tests where the first match wins. Anything unmatched becomes a
 * generic error that carries the exception message. The injected PresenterView receives the
 * exception only for crypto failures, for unmatched errors and through logError, so expected
 * errors are mapped without logging.
 */
package app.sync.errors.mapping;

import android.content.Context;

import app.main.StringIds;
import app.mvp.view.PresenterView;
import app.sync.errors.AppError;
import app.sync.errors.ErrorCode;
import app.sync.errors.InvalidField;

import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.NetworkIOException;
import com.google.android.gms.common.api.ApiException;
import com.cysavio.secureapp.data.crypt.CryptoException;
import com.cysavio.secureapp.data.model.sync.MasterPasswordNotSetException;
import com.cysavio.secureapp.data.model.sync.SyncStorageAuthException;
import com.cysavio.secureapp.data.models.exceptions.FileTooLargeException;
import com.cysavio.secureapp.data.models.exceptions.InvalidPasswordException;
import com.cysavio.secureapp.data.models.exceptions.NoPublicKeysException;
import com.cysavio.secureapp.data.models.exceptions.NoSecureKeysException;
import com.cysavio.secureapp.data.models.exceptions.RemoteStorageNotInitialized;
import com.cysavio.secureapp.domain.models.exceptions.ElementNotFoundException;
import com.cysavio.secureapp.domain.models.exceptions.FileNameNotValidException;
import com.cysavio.secureapp.domain.models.exceptions.NoSubscriptionException;
import com.cysavio.secureapp.domain.models.exceptions.SecureKeysLockedException;
import com.cysavio.secureapp.domain.models.exceptions.UnsupportedImageFormatException;
import com.cysavio.secureapp.domain.utils.validation.ValidateException;
import com.cysavio.secureapp.domain.utils.validation.ValidationFailure;
import com.cysavio.secureapp.remote.loader.RemoteContainerVersionException;
import com.cysavio.secureapp.ui.sync.google.GoogleEmptyCredintialsException;

import java.io.FileNotFoundException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public class AndroidErrorMapper implements ErrorMapper {

	private final Context       context;
	private final PresenterView logger;

	public AndroidErrorMapper(Context context, PresenterView logger) {
		this.context = context;
		this.logger  = logger;
	}

	private String getString(int resId) {
		return context.getString(resId);
	}

	/**
	 * Fills the resource's format placeholders with args: the api branch passes a status code, and
	 * the crypto and fallback branches pass the exception message.
	 */
	public String getFormattedString(int id, Object... args) {
		return context.getString(id, args);
	}

	private void recordError(Throwable error) {
		logger.logException(error);
	}

	@Override
	public AppError toErrorResult(Throwable error) {

		// Returns for the first failure whose code is one of the five below. Failures with other
		// codes are skipped, and if none matches, the exception continues into the type chain.
		if (error instanceof ValidateException) {
			var validateException = (ValidateException) error;
			for (ValidationFailure errorResult : validateException.getErrors()) {
				switch (errorResult.getCode()) {
					// TITLE and PASSWORD let the view mark the offending input; the two card
					// checks below name no field.
					case EMPTY_TITLE:
						return new AppError(getString(StringIds.error_empty_title), ErrorCode.VALIDATION, InvalidField.TITLE);
					case NOT_ENOUGH_SYMBOLS:
						return new AppError(getString(StringIds.error_not_enough_symbols), ErrorCode.VALIDATION, InvalidField.PASSWORD);
					case SPACES_IN_PASSWORD:
						return new AppError(getString(StringIds.error_spaces_in_password), ErrorCode.VALIDATION, InvalidField.PASSWORD);
					case INVALID_CVV_LENGTH:
						return new AppError(getString(StringIds.error_invalid_cvv_length), ErrorCode.VALIDATION);
					case INVALID_CARD_NUMBER_LENGTH:
						return new AppError(getString(StringIds.error_invalid_card_number_length), ErrorCode.VALIDATION);
				}
			}
		}

		// Where an exception is an instance of several listed types, the earliest branch decides.
		// Branches without an ErrorCode give a handler nothing to act on except the text.
		if (error instanceof SocketTimeoutException ||
				error instanceof TimeoutException) {
			return new AppError(getString(StringIds.error_timeout));
		} else if (error instanceof SocketException || error instanceof UnknownHostException) {
			return new AppError(getString(StringIds.error_no_connection));
		} else if (error instanceof NoSubscriptionException) {
			return new AppError(getString(StringIds.error_no_subscription));
		} else if (error instanceof InvalidPasswordException) {
			return new AppError(getString(StringIds.error_invalid_password), ErrorCode.MASTER_PASSWORD_INVALID);
		} else if (error instanceof CryptoException) {
			// Crypto failures are logged before mapping, and whatever getMessage returns is placed
			// inside the error_crypt text.
			recordError(error);
			return new AppError(getFormattedString(StringIds.error_crypt, error.getMessage()), ErrorCode.CRYPT_ERROR);
		} else if (error instanceof MasterPasswordNotSetException) {
			return new AppError(getString(StringIds.error_master_password_not_set), ErrorCode.MASTER_PASSWORD_REQUIRED);
		} else if (error instanceof RemoteStorageNotInitialized) {
			return new AppError(getString(StringIds.error_remote_storage_not_initialized));
		} else if (error instanceof ElementNotFoundException)  {
			return new AppError(getString(StringIds.error_element_not_found), ErrorCode.NOT_FOUND);
		} else if (error instanceof GoogleEmptyCredintialsException) {
			return new AppError(getString(StringIds.error_google_empty_credentials));
		} else if (error instanceof SyncStorageAuthException) {
			// Sync storage auth failure maps to DROPBOX_AUTH_EXPIRED, which ErrorDialogHandler
			// answers with the login dialog rather than with the message.
			return new AppError(getString(StringIds.error_sync_storage_auth), ErrorCode.DROPBOX_AUTH_EXPIRED);
		} else if (error instanceof InvalidAccessTokenException) {
			return new AppError(getString(StringIds.error_invalid_access_token));
		} else if (error instanceof NetworkIOException) {
			return new AppError(getString(StringIds.error_network_io));
		} else if (error instanceof ApiException) {
			var apiException = (ApiException) error;
			// Only the numeric status code reaches the text, not the exception message.
			return new AppError(getFormattedString(StringIds.error_api, apiException.getStatusCode()));
		} else if (error instanceof NoPublicKeysException) {
			// No string is resolved here. This branch and SECURE_KEYS_LOCKED carry only a code, so
			// what the user sees depends on a handler reacting to that code.
			return new AppError(ErrorCode.NO_PUBLIC_KEYS);
		} else if(error instanceof NoSecureKeysException) {
			return new AppError(getString(StringIds.error_no_secure_keys), ErrorCode.NO_SECURE_KEYS);
		} else if (error instanceof SecureKeysLockedException) {
			return new AppError(ErrorCode.SECURE_KEYS_LOCKED);
		} else if (error instanceof RemoteContainerVersionException) {
			return new AppError(getString(StringIds.error_remote_container_version));
		} else if (error instanceof FileNotFoundException) {
			return new AppError(getString(StringIds.error_file_not_found));
		} else if (error instanceof UnsupportedImageFormatException) {
			return new AppError(getString(StringIds.error_unsupported_image_format));
		} else if (error instanceof FileTooLargeException) {
			return new AppError(getString(StringIds.error_file_too_large));
		} else if (error instanceof FileNameNotValidException) {
			return new AppError(getString(StringIds.error_file_name_not_valid));
		}

		// Fallback for every type not matched above: the error is logged and its message is
		// embedded in the generic error_unexpected text.
		recordError(error);
		return new AppError(getFormattedString(StringIds.error_unexpected, error.getMessage()));
	}

	@Override
	public void logError(Throwable error) {
		// Logs every error given, unlike toErrorResult, which logs only crypto and unmatched ones.
		recordError(error);
	}
}
