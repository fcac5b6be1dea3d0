package com.cysavio.secureapp.ui.settings.face_down_lock;

import app.sync.errors.mapping.ErrorMapper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

/**
 * One-argument function that passes a Throwable to ErrorMapper.logError, so it can be handed
 * to ConsumerAdapter.
 */
final class LogUnexpectedErrorFunction extends FunctionReferenceImpl implements Function1 {
  LogUnexpectedErrorFunction(ErrorMapper errorMapper) {
    super(1, errorMapper, ErrorMapper.class, "logError", "logError(Ljava/lang/Throwable;)V", 0);
  }

  public final void logUnexpectedError(Throwable p1) {
    ((ErrorMapper) receiver).logError(p1);
  }

  /**
   * Entry point called through ConsumerAdapter. It logs, then returns Unit.INSTANCE.
   */
  @Override
  public Unit invoke(Object throwable) {
    logUnexpectedError((Throwable) throwable);
    return Unit.INSTANCE;
  }
}
