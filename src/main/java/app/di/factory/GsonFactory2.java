/*
 * Dagger factory for Gson with no inputs. get() asks AppModule.provideGson each time, so whether
 * instances are shared is up to the module or component scope.
 */
package app.di.factory;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory2 implements Factory<Gson> {
    private final AppModule module;

    public GsonFactory2(AppModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        return provideGson(module)
;
    }

    public static GsonFactory2 create(AppModule module) {
        return new GsonFactory2(module);
    }

    public static Gson provideGson(AppModule instance) {
        // A null Gson throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
