/*
 * Packs two progress values into a Kotlin Pair for combineLatest during file imports.
 */
package com.cysavio.secureapp.ui.photos.list;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;

final class LoadingInfoCombiner<T1, T2, R> implements BiFunction<T1, T2, R> {

    @Override
    public final R apply(T1 t1, T2 t2) {
        return (R) (new Pair(t1, t2));
    }
}
