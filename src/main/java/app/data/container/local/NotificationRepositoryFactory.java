/*
 * Builds NotificationRepository instances for Dagger from a context provider and a mapper
 * provider. newInstance lets callers build one directly without providers.
 */
package app.data.container.local;

import android.content.Context;

import app.data.mapper.DeviceMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationRepositoryFactory implements Factory<NotificationRepository> {
	private final Provider<Context> contextProvider;

	private final Provider<DeviceMapper> mapperProvider;

	public NotificationRepositoryFactory(
			Provider<Context> contextProvider,
			Provider<DeviceMapper> mapperProvider) {
		this.contextProvider = contextProvider;
		this.mapperProvider = mapperProvider;
	}

	public static NotificationRepositoryFactory create(
			Provider<Context> contextProvider, Provider<DeviceMapper> mapperProvider) {
		return new NotificationRepositoryFactory(contextProvider, mapperProvider);
	}

	public static NotificationRepository newInstance(Context context, DeviceMapper mapper) {
		return new NotificationRepository(context, mapper);
	}

	@Override
	public NotificationRepository get() {
		// Both providers are asked again and a new repository is built on every call, so any reuse
		// depends on how the component scopes this binding.
		return newInstance(contextProvider.get(), mapperProvider.get());
	}
}
