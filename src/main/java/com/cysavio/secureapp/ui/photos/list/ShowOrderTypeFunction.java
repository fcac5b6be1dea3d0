package com.cysavio.secureapp.ui.photos.list;

import app.photos.media.element.model.SortOrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

import org.jetbrains.annotations.NotNull;

/**
 * Function wrapper bound to a PhotoListView. Each SortOrder received is passed on to
 * showOrderType. The cast fails for any other argument type.
 */
final class ShowOrderTypeFunction extends FunctionReference implements Function1 {

    final void invokeShowOrderType(@NotNull SortOrder p1) {
        ((PhotoListView) this.receiver).showOrderType(p1);
    }

    ShowOrderTypeFunction(PhotoListView view) {
        super(1, view, PhotoListView.class, "showOrderType", "showOrderType(Lapp/photos/media/element/model/SortOrder;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        invokeShowOrderType((SortOrder) p1);
        return Unit.INSTANCE;
    }
}
