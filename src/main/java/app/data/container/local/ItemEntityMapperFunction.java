/*
 * invoke casts its untyped argument to FileContainerItemEntity and passes it to the static
 * ProfileMapper.mapToItem. The receiver, arity and signature handed to super describe the
 * reference for Kotlin reflection and equality, but play no part in the mapping itself.
 */
package app.data.container.local;

import app.container.model.FileContainerItem;
import app.data.mapper.ProfileMapper;
import com.cysavio.secureapp.data.source.local.db.entity.FileContainerItemEntity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * A Kotlin function reference to ProfileMapper.mapToItem. observeRecord wraps it in
 * RxFunctionAdapter so it can map each emitted entity.
 */
final class ItemEntityMapperFunction extends FunctionReferenceImpl implements Function1 {
    ItemEntityMapperFunction(ProfileMapper mapper) {
        super(1, mapper, ProfileMapper.class, "mapToItem",
                "mapToItem(Lcom/cysavio/secureapp/data/source/local/db/entity/FileContainerItemEntity;)Lcom/cysavio/secureapp/data/models/container/FileContainerItem;",
                0);
    }

    @Override
    public final FileContainerItem invoke(Object p1) {
        // A null entity throws here, and any other type fails in the cast.
        Intrinsics.checkNotNullParameter(p1, "p1");
        return ProfileMapper.mapToItem((FileContainerItemEntity) p1);
    }
}
