/*
 * Provides the CallLogDao by first getting a CloudCallDatabase from its provider and then asking
 * the DatabaseModule for the DAO on it. The database therefore has to be resolvable before any DAO
 * is, and a failure there surfaces from get here. Each call repeats both steps, since nothing is
 * held.
 */
package be.nordeno.cloudcall.di;

import be.nordeno.cloudcall.data.db.CloudCallDatabase;
import be.nordeno.cloudcall.data.db.dao.CallLogDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesCallLogDaoFactory implements Factory<CallLogDao> {
  private final DatabaseModule module;

  private final Provider<CloudCallDatabase> cloudCallDatabaseProvider;

  public DatabaseModule_ProvidesCallLogDaoFactory(DatabaseModule module,
      Provider<CloudCallDatabase> cloudCallDatabaseProvider) {
    this.module = module;
    this.cloudCallDatabaseProvider = cloudCallDatabaseProvider;
  }

  @Override
  public CallLogDao get() {
    return providesCallLogDao(module, cloudCallDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidesCallLogDaoFactory create(DatabaseModule module,
      Provider<CloudCallDatabase> cloudCallDatabaseProvider) {
    return new DatabaseModule_ProvidesCallLogDaoFactory(module, cloudCallDatabaseProvider);
  }

  /**
   * Ties the DAO to the given database instance, and a null DAO throws.
   */
  public static CallLogDao providesCallLogDao(DatabaseModule instance,
      CloudCallDatabase cloudCallDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.providesCallLogDao(cloudCallDatabase));
  }
}
