package com.cysavio.secureapp.ui.common.lock.pinpad;

import app.sync.errors.mapping.ErrorMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference that passes a Throwable to the captured ErrorMapper's logError and
 * returns Unit, fitting a Kotlin error callback.
 */
final class UnexpectedErrorLogger extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object obj) {
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable th) {
        ((ErrorMapper) receiver).logError(th);
    }

    UnexpectedErrorLogger(ErrorMapper errorMapper) {
        super(1, errorMapper, ErrorMapper.class, "logError", "logError(Ljava/lang/Throwable;)V", 0);
    }
}
