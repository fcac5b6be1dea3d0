/*
 * Function object that turns a TemporalAccessor into a LocalDateTime through LocalDateTime.from.
 * One shared instance, FROM, is created when the class loads, and LocalDateTimeUtil hands it to
 * its parse path.
 */
package com.cysavio.secureapp.data.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.temporal.TemporalAccessor;

final class LocalDateTimeUtil$From extends FunctionReferenceImpl implements Function1 {
    public static final LocalDateTimeUtil$From FROM;

    @Override
    public final Object invoke(Object temporal) {
        // LocalDateTime.from throws a DateTimeException when the accessor lacks a full date and
        // time.
        return LocalDateTime.from((TemporalAccessor) temporal);
    }

    LocalDateTimeUtil$From() {
        // Arity 1, plus the owner, name and signature, describe the referenced LocalDateTime.from.
        super(1, LocalDateTime.class, "from", "from(Lorg/threeten/bp/temporal/TemporalAccessor;)Lorg/threeten/bp/LocalDateTime;",
                0);
    }

    static {
        LocalDateTimeUtil$From instance = new LocalDateTimeUtil$From();
        FROM = instance;
    }
}
