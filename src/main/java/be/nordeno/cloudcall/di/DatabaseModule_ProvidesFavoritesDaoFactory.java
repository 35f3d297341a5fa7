/*
 * Yields the FavoriteDao by resolving a CloudCallDatabase from its provider and passing it to the
 * module's providesFavoritesDao. Dependencies are read only inside get, database first and DAO
 * second, so constructing the factory has no side effects.
 */
package be.nordeno.cloudcall.di;

import be.nordeno.cloudcall.data.db.CloudCallDatabase;
import be.nordeno.cloudcall.data.db.dao.FavoriteDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesFavoritesDaoFactory implements Factory<FavoriteDao> {
  private final DatabaseModule module;

  private final Provider<CloudCallDatabase> cloudCallDatabaseProvider;

  public DatabaseModule_ProvidesFavoritesDaoFactory(DatabaseModule module,
      Provider<CloudCallDatabase> cloudCallDatabaseProvider) {
    this.module = module;
    this.cloudCallDatabaseProvider = cloudCallDatabaseProvider;
  }

  @Override
  public FavoriteDao get() {
    return providesFavoritesDao(module, cloudCallDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidesFavoritesDaoFactory create(DatabaseModule module,
      Provider<CloudCallDatabase> cloudCallDatabaseProvider) {
    return new DatabaseModule_ProvidesFavoritesDaoFactory(module, cloudCallDatabaseProvider);
  }

  /**
   * Can be called without a factory when a database is already at hand, and it throws if the
   * module returns a null DAO.
   */
  public static FavoriteDao providesFavoritesDao(DatabaseModule instance,
      CloudCallDatabase cloudCallDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.providesFavoritesDao(cloudCallDatabase));
  }
}
