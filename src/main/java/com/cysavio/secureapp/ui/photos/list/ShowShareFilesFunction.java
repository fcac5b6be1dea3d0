/*
 * Binds a PhotoListView as a one-argument function reference. invoke casts its argument to a List
 * of path strings, calls the view's showShareFilesDialog and returns Unit. sharePhoto passes it as
 * the callback for the prepared paths.
 */
package com.cysavio.secureapp.ui.photos.list;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

import org.jetbrains.annotations.NotNull;

final class ShowShareFilesFunction extends FunctionReference implements Function1 {

    final void invokeShowShareFiles(@NotNull List<String> p1) {
        ((PhotoListView) this.receiver).showShareFilesDialog(p1);
    }

    ShowShareFilesFunction(PhotoListView view) {
        super(1, view, PhotoListView.class, "showShareFilesDialog", "showShareFilesDialog(Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        invokeShowShareFiles((List) p1);
        return Unit.INSTANCE;
    }
}
