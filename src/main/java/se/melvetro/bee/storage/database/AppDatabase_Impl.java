/*
 * Room database implementation with two tables, notification_table and invoices_table, each keyed
 * by (id, userId). createOpenHelper hands the configured SQLite helper factory a RoomOpenHelper
 * whose delegate creates, drops, opens and validates the schema at version 6. The invalidation
 * tracker watches both tables so that observable queries rerun after writes. Each DAO is built on
 * first request and then cached in a volatile field shared by all callers. clearAllTables deletes
 * every row from both tables in one transaction.
 */
package se.melvetro.bee.storage.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import se.melvetro.bee.storage.database.invoice.InvoiceDao;
import se.melvetro.bee.storage.database.invoice.InvoiceDaoImpl;
import se.melvetro.bee.storage.database.notification.NotificationDao;
import se.melvetro.bee.storage.database.notification.NotificationDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Filled lazily by userDao(). It is volatile so that a value written under the lock is visible
   * to threads that read it without locking.
   */
  private volatile NotificationDao _notificationDao;

  /**
   * Filled lazily by invoiceDao() with the same volatile, double-checked pattern.
   */
  private volatile InvoiceDao _invoiceDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps are empty. The table names passed
    // after them are the only tables whose changes the tracker reports.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notification_table", "invoices_table");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 6 is the schema version. The two strings after the delegate are the identity hash and the
    // legacy hash that RoomOpenHelper compares with the value stored in room_master_table when it
    // opens the database.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite key (id, userId) lets one id exist once per user. The column list must
        // match the expected columns built in onValidateSchema(), or the check there reports a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_table` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `titles` TEXT NOT NULL, `bodies` TEXT NOT NULL, `dateReceived` INTEGER NOT NULL, `statusIcon` TEXT, `statusColor` TEXT, `notificationIcon` TEXT, `notificationIconColor` TEXT, `silent` INTEGER NOT NULL, `unique` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `deletedTime` INTEGER, PRIMARY KEY(`id`, `userId`))");
        // Uses the same composite key as notification_table. This column list must match the
        // expected invoice columns built in onValidateSchema().
        _db.execSQL("CREATE TABLE IF NOT EXISTS `invoices_table` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `url` TEXT NOT NULL, `paid` INTEGER NOT NULL, `amount` TEXT NOT NULL, `paymentAttempts` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`, `userId`))");
        // Holds the single row whose hash RoomOpenHelper reads back to detect a schema that no
        // longer matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored string must equal the first string passed to RoomOpenHelper below. Change both together
        // or neither.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9782c7c0e08cad1695a1235c51fc5080')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the app's two tables. Each callback in mCallbacks, if present, then gets onDestructiveMigration(_db).
        _db.execSQL("DROP TABLE IF EXISTS `notification_table`");
        _db.execSQL("DROP TABLE IF EXISTS `invoices_table`");
        // mCallbacks may be null, so every callback loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Adds no tables itself. It only lets registered callbacks react to a freshly created
        // database.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Assigned before internalInitInvalidationTracker(_db) and the callbacks run, so both see the field set.
        mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before a migration runs. Neither table here is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected columns for each table and compares them with what TableInfo.read
        // finds. The first mismatch returns a failed result naming that table, so invoices_table
        // is checked only after notification_table matches. The capacity 14 equals the column
        // count.
        final HashMap<String, TableInfo.Column> _columnsNotificationTable = new HashMap<String, TableInfo.Column>(14);
        // The third argument is notNull and must agree with NOT NULL in createAllTables. The
        // fourth is the column's position in the primary key: id is 1, userId is 2, and 0 means
        // the column is not part of the key.
        _columnsNotificationTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsNotificationTable.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, 1));
        _columnsNotificationTable.put("titles", new TableInfo.Column("titles", "TEXT", true, 0, null, 1));
        _columnsNotificationTable.put("bodies", new TableInfo.Column("bodies", "TEXT", true, 0, null, 1));
        _columnsNotificationTable.put("dateReceived", new TableInfo.Column("dateReceived", "INTEGER", true, 0, null, 1));
        // statusIcon, statusColor, notificationIcon, notificationIconColor and deletedTime pass
        // false, matching their lack of NOT NULL in the CREATE statement.
        _columnsNotificationTable.put("statusIcon", new TableInfo.Column("statusIcon", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("statusColor", new TableInfo.Column("statusColor", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("notificationIcon", new TableInfo.Column("notificationIcon", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("notificationIconColor", new TableInfo.Column("notificationIconColor", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("silent", new TableInfo.Column("silent", "INTEGER", true, 0, null, 1));
        _columnsNotificationTable.put("unique", new TableInfo.Column("unique", "INTEGER", true, 0, null, 1));
        _columnsNotificationTable.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
        _columnsNotificationTable.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1));
        _columnsNotificationTable.put("deletedTime", new TableInfo.Column("deletedTime", "INTEGER", false, 0, null, 1));
        // No foreign keys or indices are expected. An index added to the table without being added
        // here would make the comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationTable = new TableInfo("notification_table", _columnsNotificationTable, _foreignKeysNotificationTable, _indicesNotificationTable);
        final TableInfo _existingNotificationTable = TableInfo.read(_db, "notification_table");
        // The failure message carries both the expected and the found description, so the
        // differing column can be spotted.
        if (!_infoNotificationTable.equals(_existingNotificationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_table(se.melvetro.bee.storage.database.notification.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotificationTable + "\n"
                  + " Found:\n" + _existingNotificationTable);
        }
        // Capacity 7 equals the number of invoice columns. Only id and userId have nonzero key
        // positions.
        final HashMap<String, TableInfo.Column> _columnsInvoicesTable = new HashMap<String, TableInfo.Column>(7);
        _columnsInvoicesTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsInvoicesTable.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, 1));
        _columnsInvoicesTable.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsInvoicesTable.put("paid", new TableInfo.Column("paid", "INTEGER", true, 0, null, 1));
        _columnsInvoicesTable.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, 1));
        _columnsInvoicesTable.put("paymentAttempts", new TableInfo.Column("paymentAttempts", "INTEGER", true, 0, null, 1));
        _columnsInvoicesTable.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInvoicesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInvoicesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInvoicesTable = new TableInfo("invoices_table", _columnsInvoicesTable, _foreignKeysInvoicesTable, _indicesInvoicesTable);
        final TableInfo _existingInvoicesTable = TableInfo.read(_db, "invoices_table");
        if (!_infoInvoicesTable.equals(_existingInvoicesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "invoices_table(se.melvetro.bee.storage.database.invoices.InvoiceEntity).\n"
                  + " Expected:\n" + _infoInvoicesTable + "\n"
                  + " Found:\n" + _existingInvoicesTable);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing needs restoring after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "9782c7c0e08cad1695a1235c51fc5080", "ab00ce37b402b68d775a443627fc3397");
    // Passes the database name, plus this helper as the callback, so the factory's helper calls
    // back into the delegate above on create, open and upgrade.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfig.name(configuration.name);
    _sqliteConfig.callback(_openHelper);
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig.build());
  }

  /**
   * Empties both tables in one transaction; the tables themselves stay.
   */
  @Override
  public void clearAllTables() {
    // Room throws here on the main thread unless the database was configured to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If either delete throws, setTransactionSuccessful is skipped and endTransaction rolls
      // back, so both tables keep their rows.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `notification_table`");
      _db.execSQL("DELETE FROM `invoices_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public InvoiceDao invoiceDao() {
    // Double-checked locking: the unlocked read serves the common case, and the recheck under the
    // lock ensures racing threads all get the same single instance.
    if (_invoiceDao != null) {
      return _invoiceDao;
    } else {
      synchronized(this) {
        if(_invoiceDao == null) {
          _invoiceDao = new InvoiceDaoImpl(this);
        }
        return _invoiceDao;
      }
    }
  }

  @Override
  public NotificationDao userDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }
}
