package com.cysavio.secureapp.ui.photos.list;

import com.cysavio.secureapp.domain.models.elements.photos.FileOrderType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

import org.jetbrains.annotations.NotNull;

/**
 * Function wrapper bound to a PhotoListView. Each FileOrderType received is passed on to
 * showOrderType. The cast fails for any other argument type.
 */
final class ShowOrderTypeFunction extends FunctionReference implements Function1 {

    final void invokeShowOrderType(@NotNull FileOrderType p1) {
        ((PhotoListView) this.receiver).showOrderType(p1);
    }

    ShowOrderTypeFunction(PhotoListView view) {
        super(1, view, PhotoListView.class, "showOrderType", "showOrderType(Lcom/cysavio/secureapp/domain/models/elements/photos/FileOrderType;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        invokeShowOrderType((FileOrderType) p1);
        return Unit.INSTANCE;
    }
}
