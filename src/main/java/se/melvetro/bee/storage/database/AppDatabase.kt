/*
 * Room database type exposing the invoice DAO and, under the name userDao, the notification DAO.
 */
package se.melvetro.bee.storage.database

import androidx.room.RoomDatabase
import se.melvetro.bee.storage.database.invoice.InvoiceDao
import se.melvetro.bee.storage.database.notification.NotificationDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun invoiceDao(): InvoiceDao
    abstract fun userDao(): NotificationDao
}
