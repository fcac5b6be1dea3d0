/*
 * Exposes the value check on two FileProperty items as a Kotlin two-argument function through one
 * shared INSTANCE. invoke casts both arguments, so anything other than a FileProperty throws
 * ClassCastException.
 */
package com.cysavio.secureapp.ui.photos.properties.list;

import com.cysavio.secureapp.ui.photos.properties.models.FileProperty;
import com.cysavio.secureapp.ui.photos.properties.models.FilePropertyDiffs;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to FilePropertyDiffs.areSourcesTheSame
final class AreSourcesTheSameFunction extends FunctionReferenceImpl implements Function2 {
    public static final com.cysavio.secureapp.ui.photos.properties.list.AreSourcesTheSameFunction INSTANCE = new com.cysavio.secureapp.ui.photos.properties.list.AreSourcesTheSameFunction();

    @Override
    public Boolean invoke(Object p1, Object p2) {
        // The boolean result is boxed to Boolean, which ItemsSameCallbackAdapter unboxes again.
        return compareSources((FileProperty) p1, (FileProperty) p2);
    }

    public final boolean compareSources(FileProperty p1, FileProperty p2) {
        return FilePropertyDiffs.areSourcesTheSame(p1, p2);
    }

    AreSourcesTheSameFunction() {
        // Arity 2 with the owner class and no bound receiver; the name and signature strings
        // identify the static method for Kotlin reflection and equality.
        super(2, FilePropertyDiffs.class, "areSourcesTheSame", "areSourcesTheSame(Lcom/cysavio/secureapp/ui/photos/properties/models/FileProperty;Lcom/cysavio/secureapp/ui/photos/properties/models/FileProperty;)Z", 1);
    }
}
