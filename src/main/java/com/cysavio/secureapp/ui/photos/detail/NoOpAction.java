/*
 * Shared Action that does nothing, used where completion needs no reaction.
 */
package com.cysavio.secureapp.ui.photos.detail;

import io.reactivex.functions.Action;

final class NoOpAction implements Action {

	public static final NoOpAction INSTANCE = new NoOpAction();

	@Override
	public final void run() { }

}
