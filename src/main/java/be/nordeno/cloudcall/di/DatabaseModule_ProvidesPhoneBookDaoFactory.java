/*
 * Provides the PhoneBookDao through the DatabaseModule, pulling the CloudCallDatabase from its
 * provider only when get is called. Because the provider is asked on every get, the DAO comes from
 * whatever database that provider returns at that moment.
 */
package be.nordeno.cloudcall.di;

import be.nordeno.cloudcall.data.db.CloudCallDatabase;
import be.nordeno.cloudcall.data.db.dao.PhoneBookDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesPhoneBookDaoFactory implements Factory<PhoneBookDao> {
  private final DatabaseModule module;

  private final Provider<CloudCallDatabase> cloudCallDatabaseProvider;

  public DatabaseModule_ProvidesPhoneBookDaoFactory(DatabaseModule module,
      Provider<CloudCallDatabase> cloudCallDatabaseProvider) {
    this.module = module;
    this.cloudCallDatabaseProvider = cloudCallDatabaseProvider;
  }

  @Override
  public PhoneBookDao get() {
    return providesPhoneBookDao(module, cloudCallDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidesPhoneBookDaoFactory create(DatabaseModule module,
      Provider<CloudCallDatabase> cloudCallDatabaseProvider) {
    return new DatabaseModule_ProvidesPhoneBookDaoFactory(module, cloudCallDatabaseProvider);
  }

  /**
   * Shared by get and direct callers, this method passes the database straight to the module and
   * throws if the returned DAO is null.
   */
  public static PhoneBookDao providesPhoneBookDao(DatabaseModule instance,
      CloudCallDatabase cloudCallDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.providesPhoneBookDao(cloudCallDatabase));
  }
}
