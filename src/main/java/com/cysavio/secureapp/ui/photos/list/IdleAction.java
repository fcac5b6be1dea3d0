/*
 * No-op Action, shared as one instance, used as the import completion handler.
 */
package com.cysavio.secureapp.ui.photos.list;

import io.reactivex.functions.Action;

final class IdleAction implements Action {

    public static final IdleAction instance = new IdleAction();

    @Override
    public final void run() {
    }
}
