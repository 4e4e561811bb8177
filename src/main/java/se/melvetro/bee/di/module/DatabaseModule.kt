/*
 * Dagger module that supplies the application, both as App and as Context, a Room database stored
 * in the "notifications.db" file, and two DAOs taken from that database.
 */
package se.melvetro.bee.di.module

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import se.melvetro.bee.App
import se.melvetro.bee.storage.database.AppDatabase
import se.melvetro.bee.storage.database.invoice.InvoiceDao
import se.melvetro.bee.storage.database.notification.NotificationDao

@Module
class DatabaseModule(private val app: App) {

    @Provides
    fun provideContext(): Context {
        return app
    }

    @Provides
    fun provideSearchDao(appDatabase: AppDatabase): NotificationDao {
        return appDatabase.userDao()
    }

    @Provides
    fun buildDatabase(app: App): AppDatabase {
        // When the schema version changes and no migration is given, Room drops and recreates the
        // tables, so stored rows are lost.
        return Room.databaseBuilder(app, AppDatabase::class.java, "notifications.db")
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    fun getApp(): App {
        return app
    }

    @Provides
    fun provideNotificationDao(appDatabase: AppDatabase): InvoiceDao {
        return appDatabase.invoiceDao()
    }
}
