/*
 * Supplies a CloudCallDatabase, the type the DAO factories in this package take, by passing a
 * Context from its provider to DatabaseModule.providesDatabase. This factory caches nothing, so
 * calling get twice invokes the module twice.
 */
package be.nordeno.cloudcall.di;

import android.content.Context;

import be.nordeno.cloudcall.data.db.CloudCallDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesDatabaseFactory implements Factory<CloudCallDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvidesDatabaseFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CloudCallDatabase get() {
    return providesDatabase(module, contextProvider.get());
  }

  public static DatabaseModule_ProvidesDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvidesDatabaseFactory(module, contextProvider);
  }

  /**
   * A null database from the module throws here, before any DAO can be built on it.
   */
  public static CloudCallDatabase providesDatabase(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesDatabase(context));
  }
}
