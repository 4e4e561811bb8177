/*
 * Room DAO for invoices_table. Writes go through one insertion adapter inside a transaction,
 * wrapped in an RxJava Completable. Reads are Observables built by RxRoom that rerun their query
 * whenever invoices_table changes. One Converters instance maps createdAt between Date and a Long
 * timestamp in both directions. Each query method acquires and binds its statement once, when the
 * Observable is created, and reuses it on every rerun.
 */
package se.melvetro.bee.storage.database.invoice;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Observable;

import se.melvetro.bee.storage.database.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InvoiceDaoImpl extends InvoiceDao {
  private final RoomDatabase database;

  /**
   * The same instance serves both bind() and the read path, so writes and reads share one date
   * mapping.
   */
  private final Converters converter = new Converters();

  /**
   * Created in the constructor. It prepares the insert statement from createQuery() and fills it
   * through bind() for each entity.
   */
  private final EntityInsertionAdapter<InvoiceEntity> insertionAdapter;

  public InvoiceDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<InvoiceEntity>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites an existing row with the same (id, userId). The placeholder order
        // 1 to 7 must match the indices bound in bind().
        return "INSERT OR REPLACE INTO `invoices_table` (`id`,`userId`,`url`,`paid`,`amount`,`paymentAttempts`,`createdAt`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, InvoiceEntity entity) {
        // A null string is bound as SQL NULL. id, userId, url and amount are NOT NULL columns, so
        // such a row makes the insert throw.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUrl());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0, and findByUserId reads any nonzero value back as true.
        _tmp = entity.getPaid() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getAmount() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAmount());
        }
        statement.bindLong(6, entity.getPaymentAttempts());
        final Long _tmp_1;
        // The Date becomes a Long timestamp. A null result from the converter binds NULL.
        _tmp_1 = converter.dateToTimestamp(entity.getCreatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
      }
    };
  }

  @Override
  public Completable insertAll(final InvoiceEntity... invoices) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          // setTransactionSuccessful() is reached only if insert returns normally. endTransaction()
          // in finally runs either way, including when insert throws.
          insertionAdapter.insert(invoices);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Observable<List<InvoiceEntity>> findByUserId(final String userId) {
    // The userId is bound once here, at creation, not at each subscription or rerun.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM invoices_table WHERE userId = ?", 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    // RxRoom tracks the whole table, so any write to invoices_table, even insertAll for another
    // user, reruns the query and emits the full list again.
    return RxRoom.createObservable(database, new String[]{"invoices_table"}, new Callable<List<InvoiceEntity>>() {
      @Override
      public List<InvoiceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indices are resolved by name on each run, so the column order of SELECT * does
          // not matter. A missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfPaymentAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAttempts");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          // Presized to the row count. A user with no invoices gets an empty list, not null.
          final List<InvoiceEntity> _result = new ArrayList<InvoiceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InvoiceEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final boolean _tmpPaid;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPaid);
            // For example, a stored 1 gives paid true and a stored 0 gives false.
            _tmpPaid = _tmp != 0;
            final String _tmpAmount;
            _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            final int _tmpPaymentAttempts;
            _tmpPaymentAttempts = _cursor.getInt(_cursorIndexOfPaymentAttempts);
            final Long _tmpCreatedAt;
            // A SQL NULL becomes a null Long before conversion, so it is not read as timestamp 0.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final java.util.Date _tmpCreatedAt_1;
            _tmpCreatedAt_1 = converter.fromTimestamp(_tmpCreatedAt);
            _item = new InvoiceEntity(_tmpId, _tmpUserId, _tmpUrl, _tmpPaid, _tmpAmount, _tmpPaymentAttempts, _tmpCreatedAt_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement is reused by every call() and is only released when the
        // Callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Observable<Integer> countByUserId(final String userId) {
    // Counts only unpaid rows for the user: with 3 invoices of which 1 is paid, the query yields
    // 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM invoices_table WHERE userId = ? AND paid = 0", 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    // Like findByUserId, this emits again after any write to invoices_table, so a payment update
    // refreshes the count.
    return RxRoom.createObservable(database, new String[]{"invoices_table"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) without GROUP BY yields exactly one non-null row, so the two null branches
          // cover only an empty cursor or a NULL value.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
