/*
 * Exposes FilePropertyDiffs.getChangePayload as one shared two-argument Kotlin function that casts
 * both arguments to FileProperty; PropertyAdapter passes this INSTANCE to
 * ChangePayloadCallbackAdapter.
 */
package com.cysavio.secureapp.ui.photos.properties.list;

import java.util.List;

import com.cysavio.secureapp.ui.photos.properties.models.FileProperty;
import com.cysavio.secureapp.ui.photos.properties.models.FilePropertyDiffs;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to FilePropertyDiffs.getChangePayload
final class GetChangePayloadFunction extends FunctionReferenceImpl implements Function2 {
    public static final com.cysavio.secureapp.ui.photos.properties.list.GetChangePayloadFunction INSTANCE = new com.cysavio.secureapp.ui.photos.properties.list.GetChangePayloadFunction();

    @Override
    public final List<Object> invoke(Object p1, Object p2) {
        // For example, values "12 MB" and "13 MB" give a one-element list holding VALUE, and two
        // equal values give an empty list.
        return FilePropertyDiffs.getChangePayload((FileProperty) p1, (FileProperty) p2);
    }

    GetChangePayloadFunction() {
        // Arity 2 and not bound to an object, because the referenced method is static.
        super(2, FilePropertyDiffs.class, "getChangePayload", "getChangePayload(Lcom/cysavio/secureapp/ui/photos/properties/models/FileProperty;Lcom/cysavio/secureapp/ui/photos/properties/models/FileProperty;)Ljava/util/List;", 1);
    }
}
