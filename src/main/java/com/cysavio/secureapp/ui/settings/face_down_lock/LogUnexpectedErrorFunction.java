package com.cysavio.secureapp.ui.settings.face_down_lock;

import app.sync.errors.mapping.ErrorMapper;

import kotlin.jvm.b.l;
import kotlin.jvm.c.j;
import kotlin.q;

/**
 * One-argument function that passes a Throwable to ErrorMapper.logUnexpected, so it can be handed
 * to ConsumerAdapter.
 */
final class LogUnexpectedErrorFunction extends j implements l<Throwable, q> {
  LogUnexpectedErrorFunction(ErrorMapper errorMapper) {
    super(1, errorMapper, ErrorMapper.class, "logUnexpected", "logUnexpected(Ljava/lang/Throwable;)V", 0);
  }

  public final void logUnexpectedError(Throwable p1) {
    ((ErrorMapper) b).logUnexpected(p1);
  }

  /**
   * Entry point called through ConsumerAdapter. It logs, then returns q.a.
   */
  @Override
  public q c(Throwable throwable) {
    logUnexpectedError(throwable);
    return q.a;
  }
}
