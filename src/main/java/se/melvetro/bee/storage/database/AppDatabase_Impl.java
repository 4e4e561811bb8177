package se.melvetro.bee.storage.database;

import androidx.room.f_2;
import androidx.room.k_2;
import androidx.room.s.e_2;

import se.melvetro.bee.storage.database.invoice.InvoiceDao;
import se.melvetro.bee.storage.database.invoice.InvoiceDaoImpl;
import se.melvetro.bee.storage.database.notification.NotificationDao;
import se.melvetro.bee.storage.database.notification.NotificationDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Both DAO fields start null and are created on first request. The two table names here must match
 * the tables created and checked in the open helper.
 */
public final class AppDatabase_Impl extends AppDatabase {
  private volatile NotificationDao _notificationDao;

  private volatile InvoiceDao _invoiceDao;

  @Override
  protected f_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE TABLE statements below, or changes to those tables go
    // unnoticed.
    return new f_2(this, _shadowTablesMap, _viewTables, "notification_table", "invoices_table");
  }

  @Override
  protected f.q.a.c f(androidx.room.a configuration) {
    final k_2 _openHelper = new k_2(configuration, new k_2.a(6) {
      @Override
      public void a(f.q.a.b _db) {
        // The composite key (id, userId) lets one id exist once per user. The column list must
        // match the expected columns built in g(), or the check there reports a mismatch.
        _db.o("CREATE TABLE IF NOT EXISTS `notification_table` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `titles` TEXT NOT NULL, `bodies` TEXT NOT NULL, `dateReceived` INTEGER NOT NULL, `statusIcon` TEXT, `statusColor` TEXT, `notificationIcon` TEXT, `notificationIconColor` TEXT, `silent` INTEGER NOT NULL, `unique` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `deletedTime` INTEGER, PRIMARY KEY(`id`, `userId`))");
        _db.o("CREATE TABLE IF NOT EXISTS `invoices_table` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `url` TEXT NOT NULL, `paid` INTEGER NOT NULL, `amount` TEXT NOT NULL, `paymentAttempts` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`, `userId`))");
        _db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored string must equal the first string passed to k_2 below. Change both together
        // or neither.
        _db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9782c7c0e08cad1695a1235c51fc5080')");
      }

      @Override
      public void b(f.q.a.b _db) {
        // Drops only the app's two tables. Each callback in h, if present, then gets b(_db).
        _db.o("DROP TABLE IF EXISTS `notification_table`");
        _db.o("DROP TABLE IF EXISTS `invoices_table`");
        // h may be null, so every callback loop is guarded.
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(f.q.a.b _db) {
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(f.q.a.b _db) {
        // Assigned before o(_db) and the callbacks run, so both see the field set.
        a_4 = _db;
        AppDatabase_Impl.this.o(_db);
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void f(f.q.a.b _db) {
        androidx.room.s.c.a(_db);
      }

      @Override
      protected k_2.b g(f.q.a.b _db) {
        // The fourth argument follows the PRIMARY KEY order: id is 1, userId is 2 and other
        // columns are 0. Nullability must match the NOT NULL markers in the CREATE statement.
        final HashMap<String, e_2.a> _columnsNotificationTable = new HashMap<String, e_2.a>(14);
        _columnsNotificationTable.put("id", new e_2.a("id", "TEXT", true, 1, null, 1));
        _columnsNotificationTable.put("userId", new e_2.a("userId", "TEXT", true, 2, null, 1));
        _columnsNotificationTable.put("titles", new e_2.a("titles", "TEXT", true, 0, null, 1));
        _columnsNotificationTable.put("bodies", new e_2.a("bodies", "TEXT", true, 0, null, 1));
        _columnsNotificationTable.put("dateReceived", new e_2.a("dateReceived", "INTEGER", true, 0, null, 1));
        _columnsNotificationTable.put("statusIcon", new e_2.a("statusIcon", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("statusColor", new e_2.a("statusColor", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("notificationIcon", new e_2.a("notificationIcon", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("notificationIconColor", new e_2.a("notificationIconColor", "TEXT", false, 0, null, 1));
        _columnsNotificationTable.put("silent", new e_2.a("silent", "INTEGER", true, 0, null, 1));
        _columnsNotificationTable.put("unique", new e_2.a("unique", "INTEGER", true, 0, null, 1));
        _columnsNotificationTable.put("isRead", new e_2.a("isRead", "INTEGER", true, 0, null, 1));
        _columnsNotificationTable.put("isDeleted", new e_2.a("isDeleted", "INTEGER", true, 0, null, 1));
        _columnsNotificationTable.put("deletedTime", new e_2.a("deletedTime", "INTEGER", false, 0, null, 1));
        final HashSet<e_2.b> _foreignKeysNotificationTable = new HashSet<e_2.b>(0);
        final HashSet<e_2.d> _indicesNotificationTable = new HashSet<e_2.d>(0);
        final e_2 _infoNotificationTable = new e_2("notification_table", _columnsNotificationTable, _foreignKeysNotificationTable, _indicesNotificationTable);
        final e_2 _existingNotificationTable = e_2.a(_db, "notification_table");
        // The check stops at the first mismatch. A notification_table mismatch is returned before
        // invoices_table is examined.
        if (!_infoNotificationTable.equals(_existingNotificationTable)) {
          return new k_2.b(false, "notification_table(se.melvetro.bee.storage.database.notification.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotificationTable + "\n"
                  + " Found:\n" + _existingNotificationTable);
        }
        final HashMap<String, e_2.a> _columnsInvoicesTable = new HashMap<String, e_2.a>(7);
        _columnsInvoicesTable.put("id", new e_2.a("id", "TEXT", true, 1, null, 1));
        _columnsInvoicesTable.put("userId", new e_2.a("userId", "TEXT", true, 2, null, 1));
        _columnsInvoicesTable.put("url", new e_2.a("url", "TEXT", true, 0, null, 1));
        _columnsInvoicesTable.put("paid", new e_2.a("paid", "INTEGER", true, 0, null, 1));
        _columnsInvoicesTable.put("amount", new e_2.a("amount", "TEXT", true, 0, null, 1));
        _columnsInvoicesTable.put("paymentAttempts", new e_2.a("paymentAttempts", "INTEGER", true, 0, null, 1));
        _columnsInvoicesTable.put("createdAt", new e_2.a("createdAt", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.b> _foreignKeysInvoicesTable = new HashSet<e_2.b>(0);
        final HashSet<e_2.d> _indicesInvoicesTable = new HashSet<e_2.d>(0);
        final e_2 _infoInvoicesTable = new e_2("invoices_table", _columnsInvoicesTable, _foreignKeysInvoicesTable, _indicesInvoicesTable);
        final e_2 _existingInvoicesTable = e_2.a(_db, "invoices_table");
        if (!_infoInvoicesTable.equals(_existingInvoicesTable)) {
          return new k_2.b(false, "invoices_table(se.melvetro.bee.storage.database.invoices.InvoiceEntity).\n"
                  + " Expected:\n" + _infoInvoicesTable + "\n"
                  + " Found:\n" + _existingInvoicesTable);
        }
        // Reached only when both tables match the expected descriptions.
        return new k_2.b(true, null);
      }

      @Override
      public void e(f.q.a.b _db) {
      }
    }, "9782c7c0e08cad1695a1235c51fc5080", "ab00ce37b402b68d775a443627fc3397");
    final f.q.a.c.b.a _sqliteConfig = f.q.a.c.b.a(configuration.b);
    _sqliteConfig.c(configuration.c);
    _sqliteConfig.b(_openHelper);
    return configuration.a.a(_sqliteConfig.a());
  }

  @Override
  public InvoiceDao invoiceDao() {
    // The volatile read skips the lock once the field is set. The second check under the lock
    // makes sure only one InvoiceDaoImpl is created per database instance.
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
  public NotificationDao notificationDao() {
    // Same double-checked pattern as invoiceDao(), giving one NotificationDaoImpl per database
    // instance.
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
