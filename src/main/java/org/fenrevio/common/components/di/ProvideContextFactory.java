/*
 * Supplies Context: get() resolves the Application, and the static method returns it through the
 * module companion, so the Context produced here is always the Application instance.
 */
package org.fenrevio.common.components.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The application itself serves as the context.
 */
public final class ProvideContextFactory implements Factory<android.content.Context> {
  private final Provider<android.app.Application> applicationProvider;

  public ProvideContextFactory(Provider<android.app.Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public android.content.Context get() {
    // Because it is the application, the returned context stays valid for the whole process.
    return provideContext(applicationProvider.get());
  }

  public static ProvideContextFactory create(Provider<android.app.Application> applicationProvider) {
    return new ProvideContextFactory(applicationProvider);
  }

  public static android.content.Context provideContext(android.app.Application application) {
    return Preconditions.checkNotNull(AppModuleBase.Companion.provideContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
