/*
 * Builds SecuritySettingsRepository instances for Dagger from providers for the context, the Gson
 * instance and the security mapper. create wraps the three providers in a factory. newInstance
 * builds a repository from plain arguments and is what get calls after resolving each provider.
 */
package app.data.container.local;

import android.content.Context;

import com.google.gson.Gson;

import app.data.mapper.SecurityMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SecuritySettingsRepositoryFactory implements Factory<SecuritySettingsRepository> {
	private final Provider<Context> contextProvider;

	private final Provider<Gson> gsonProvider;

	private final Provider<SecurityMapper> mapperProvider;

	public SecuritySettingsRepositoryFactory(
			Provider<Context> contextProvider,
			Provider<Gson> gsonProvider,
			Provider<SecurityMapper> mapperProvider) {
		this.contextProvider = contextProvider;
		this.gsonProvider = gsonProvider;
		this.mapperProvider = mapperProvider;
	}

	public static SecuritySettingsRepositoryFactory create(
			Provider<Context> contextProvider, Provider<Gson> gsonProvider,
			Provider<SecurityMapper> mapperProvider) {
		return new SecuritySettingsRepositoryFactory(contextProvider, gsonProvider, mapperProvider);
	}

	public static SecuritySettingsRepository newInstance(
			Context context, Gson gson, SecurityMapper securitySettingsMapper) {
		return new SecuritySettingsRepository(context, gson, securitySettingsMapper);
	}

	@Override
	public SecuritySettingsRepository get() {
		// Every call resolves all three providers and returns a new repository.
		return newInstance(contextProvider.get(), gsonProvider.get(), mapperProvider.get());
	}
}
