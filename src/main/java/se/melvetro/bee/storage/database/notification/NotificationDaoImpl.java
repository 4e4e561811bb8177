/*
 * Room data access for notification_table. Inserts go through one shared insertion adapter, and
 * each update or delete goes through one of four precompiled shared statements. Reads are RxRoom
 * observables that re-run their query whenever the table changes. Values are converted the same
 * way in both directions: maps become strings and dates become Long timestamps through one
 * Converters instance, and booleans become 1 or 0. The Completable methods do nothing until
 * subscribed. The protected methods write immediately on the caller's thread. Every write runs in
 * its own transaction, and every shared statement is released in a finally block after that
 * transaction ends.
 */
package se.melvetro.bee.storage.database.notification;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Observable;

import se.melvetro.bee.storage.database.Converters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class NotificationDaoImpl extends NotificationDao {
  /**
   * All statements, cursors and transactions below go through this one database.
   */
  private final RoomDatabase database;

  /**
   * Turns each NotificationEntity into one row of notification_table; only saveNotifications uses
   * it.
   */
  private final EntityInsertionAdapter<NotificationEntity> insertionAdapter;

  /**
   * A single converter instance is shared by the insert binding, both row readers and the
   * deletedTime updates, so a map or date is read back with the same converter that wrote it.
   */
  private final Converters converters = new Converters();

  /**
   * Sets isRead for one user's row; setDeleted is the only user.
   */
  private final SharedSQLiteStatement updateReadStatement;

  /**
   * Sets isDeleted and deletedTime together; updateDeletedStatus and synSetDeletedStatus both
   * acquire it and must bind the same four parameters in the same order.
   */
  private final SharedSQLiteStatement updateDeletedStatement;

  /**
   * Removes a user's rows already flagged isDeleted = 1; used by deleteAllByUser.
   */
  private final SharedSQLiteStatement deleteDeletedStatement;

  /**
   * Removes one row matched by both userId and id; used by deleteByUserAndId.
   */
  private final SharedSQLiteStatement deleteStatement;

  /**
   * Only creates the adapter and statement holders; Room compiles each SQL string when the holder
   * is first acquired.
   */
  public NotificationDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<NotificationEntity>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw, and inside the saveNotifications transaction
        // that leaves the whole batch uncommitted. The column order here fixes the bind positions
        // 1 to 14 used below.
        return "INSERT OR ABORT INTO `notification_table` (`id`,`userId`,`titles`,`bodies`,`dateReceived`,`statusIcon`,`statusColor`,`notificationIcon`,`notificationIconColor`,`silent`,`unique`,`isRead`,`isDeleted`,`deletedTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
        // Each nullable field binds NULL explicitly, so every one of the 14 positions is set for
        // every row written.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        final String _tmp;
        // The titles map is stored as the single string mapToString returns; when the converter
        // returns null the column gets NULL, and the readers turn it back with stringToMap.
        _tmp = converters.mapToString(value.getTitles());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = converters.mapToString(value.getBodies());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final Long _tmp_2;
        // dateReceived is stored as a Long timestamp; when the converter returns null the column
        // gets NULL.
        _tmp_2 = converters.dateToTimestamp(value.getDateReceived());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
        if (value.getStatusIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatusIcon());
        }
        if (value.getStatusColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatusColor());
        }
        if (value.getNotificationIcon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNotificationIcon());
        }
        if (value.getNotificationIconColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNotificationIconColor());
        }
        final int _tmp_3;
        // Booleans are stored as 1 or 0; the readers treat any nonzero value as true.
        _tmp_3 = value.getSilent() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getUnique() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isRead() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(13, _tmp_6);
        final Long _tmp_7;
        // deletedTime uses the same converter as dateReceived, so both date columns share one
        // timestamp format.
        _tmp_7 = converters.dateToTimestamp(value.getDeletedTime());
        if (_tmp_7 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_7);
        }
      }
    };
    this.updateReadStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Parameter order is isRead, userId, id; setDeleted binds in exactly that order.
        final String _query = "UPDATE notification_table SET isRead = ? WHERE userId = ? AND id = ?";
        return _query;
      }
    };
    this.updateDeletedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Parameter order is isDeleted, deletedTime, userId, id, so the SET values are bound
        // before the WHERE keys.
        final String _query = "UPDATE notification_table SET isDeleted = ?, deletedTime = ? WHERE userId = ? AND id = ?";
        return _query;
      }
    };
    this.deleteDeletedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Only the user's rows with isDeleted = 1 are removed; rows with isDeleted = 0 stay.
        final String _query = "DELETE FROM notification_table WHERE userId = ? AND isDeleted = 1";
        return _query;
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification_table WHERE userId = ? AND id = ?";
        return _query;
      }
    };
  }

  /**
   * In SQL a comparison with NULL is never true, so a null userId or id is bound as NULL and
   * matches no row.
   */
  @Override
  public Observable<NotificationEntity> getNotification(final String userId, final String id) {
    final String _sql = "SELECT * FROM notification_table where userId = ? AND id = ?";
    // The query is acquired and bound once, here and outside the callable, so every re-run of the
    // observable executes it with these same two arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // createObservable watches the whole notification_table, so the callable runs again after any
    // write to that table, including writes to other users' rows.
    return RxRoom.createObservable(database, new String[] {"notification_table"}, new Callable<NotificationEntity>() {
      @Override
      public NotificationEntity call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so the column order of SELECT *
          // does not matter, and a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "titles");
          final int _cursorIndexOfBodies = CursorUtil.getColumnIndexOrThrow(_cursor, "bodies");
          final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
          final int _cursorIndexOfStatusIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "statusIcon");
          final int _cursorIndexOfStatusColor = CursorUtil.getColumnIndexOrThrow(_cursor, "statusColor");
          final int _cursorIndexOfNotificationIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationIcon");
          final int _cursorIndexOfNotificationIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationIconColor");
          final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "silent");
          final int _cursorIndexOfUnique = CursorUtil.getColumnIndexOrThrow(_cursor, "unique");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedTime");
          final NotificationEntity _result;
          // Only the first row is read; when no row matches, the callable returns null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final Map<String, String> _tmpTitles;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTitles);
            // stringToMap receives the raw column value, which is null when the column is NULL; no
            // null check is made before the call.
            _tmpTitles = converters.stringToMap(_tmp);
            final Map<String, String> _tmpBodies;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBodies);
            _tmpBodies = converters.stringToMap(_tmp_1);
            final Date _tmpDateReceived;
            final Long _tmp_2;
            // isNull is checked before getLong so a NULL timestamp reaches timestampToDate as null
            // rather than as a number.
            if (_cursor.isNull(_cursorIndexOfDateReceived)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateReceived);
            }
            _tmpDateReceived = converters.timestampToDate(_tmp_2);
            final String _tmpStatusIcon;
            _tmpStatusIcon = _cursor.getString(_cursorIndexOfStatusIcon);
            final String _tmpStatusColor;
            _tmpStatusColor = _cursor.getString(_cursorIndexOfStatusColor);
            final String _tmpNotificationIcon;
            _tmpNotificationIcon = _cursor.getString(_cursorIndexOfNotificationIcon);
            final String _tmpNotificationIconColor;
            _tmpNotificationIconColor = _cursor.getString(_cursorIndexOfNotificationIconColor);
            final boolean _tmpSilent;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSilent);
            // Any nonzero stored value reads as true: 1 gives true, 0 gives false.
            _tmpSilent = _tmp_3 != 0;
            final boolean _tmpUnique;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfUnique);
            _tmpUnique = _tmp_4 != 0;
            final boolean _tmpIsRead;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp_5 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_6 != 0;
            final Date _tmpDeletedTime;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDeletedTime)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfDeletedTime);
            }
            _tmpDeletedTime = converters.timestampToDate(_tmp_7);
            _result = new NotificationEntity(_tmpId,_tmpUserId,_tmpTitles,_tmpBodies,_tmpDateReceived,_tmpStatusIcon,_tmpStatusColor,_tmpNotificationIcon,_tmpNotificationIconColor,_tmpSilent,_tmpUnique,_tmpIsRead,_tmpIsDeleted,_tmpDeletedTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a converter throws;
          // the pooled query itself stays bound until finalize.
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists every row of one user with the given isDeleted flag; a null userId matches nothing, as
   * in getNotification.
   */
  @Override
  public Observable<List<NotificationEntity>> getNotifications(final String userId,
      final boolean isDeleted) {
    final String _sql = "SELECT * FROM notification_table WHERE userId = ? AND isDeleted = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    final int _tmp;
    // The flag is bound as 1 or 0, so false selects rows with isDeleted = 0 and true selects rows
    // with isDeleted = 1.
    _tmp = isDeleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return RxRoom.createObservable(database, new String[] {"notification_table"}, new Callable<List<NotificationEntity>>() {
      @Override
      public List<NotificationEntity> call() {
        // The query has no ORDER BY, so rows come back in whatever order SQLite returns them.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "titles");
          final int _cursorIndexOfBodies = CursorUtil.getColumnIndexOrThrow(_cursor, "bodies");
          final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
          final int _cursorIndexOfStatusIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "statusIcon");
          final int _cursorIndexOfStatusColor = CursorUtil.getColumnIndexOrThrow(_cursor, "statusColor");
          final int _cursorIndexOfNotificationIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationIcon");
          final int _cursorIndexOfNotificationIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationIconColor");
          final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "silent");
          final int _cursorIndexOfUnique = CursorUtil.getColumnIndexOrThrow(_cursor, "unique");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedTime");
          // The list is sized from the row count so it does not grow while filling; no matches
          // give an empty list, not null.
          final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once.
          while(_cursor.moveToNext()) {
            final NotificationEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final Map<String, String> _tmpTitles;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTitles);
            _tmpTitles = converters.stringToMap(_tmp_1);
            final Map<String, String> _tmpBodies;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfBodies);
            _tmpBodies = converters.stringToMap(_tmp_2);
            final Date _tmpDateReceived;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateReceived)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDateReceived);
            }
            _tmpDateReceived = converters.timestampToDate(_tmp_3);
            final String _tmpStatusIcon;
            _tmpStatusIcon = _cursor.getString(_cursorIndexOfStatusIcon);
            final String _tmpStatusColor;
            _tmpStatusColor = _cursor.getString(_cursorIndexOfStatusColor);
            final String _tmpNotificationIcon;
            _tmpNotificationIcon = _cursor.getString(_cursorIndexOfNotificationIcon);
            final String _tmpNotificationIconColor;
            _tmpNotificationIconColor = _cursor.getString(_cursorIndexOfNotificationIconColor);
            final boolean _tmpSilent;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSilent);
            _tmpSilent = _tmp_4 != 0;
            final boolean _tmpUnique;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfUnique);
            _tmpUnique = _tmp_5 != 0;
            final boolean _tmpIsRead;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp_6 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_7 != 0;
            final Date _tmpDeletedTime;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDeletedTime)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfDeletedTime);
            }
            _tmpDeletedTime = converters.timestampToDate(_tmp_8);
            _item = new NotificationEntity(_tmpId,_tmpUserId,_tmpTitles,_tmpBodies,_tmpDateReceived,_tmpStatusIcon,_tmpStatusColor,_tmpNotificationIcon,_tmpNotificationIconColor,_tmpSilent,_tmpUnique,_tmpIsRead,_tmpIsDeleted,_tmpDeletedTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts the user's rows that are both unread (isRead = 0) and not deleted (isDeleted = 0), and
   * re-emits a fresh count after each change to notification_table.
   */
  @Override
  public Observable<Integer> countNotifications(final String userId) {
    final String _sql = "SELECT COUNT(*) FROM notification_table WHERE userId = ? AND isRead = 0 AND isDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return RxRoom.createObservable(database, new String[] {"notification_table"}, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields exactly one non-null row, so this branch is taken and the
          // result is 0 when nothing matches.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * fromCallable defers the insert until subscription, and each new subscription inserts the same
   * entities again.
   */
  @Override
  public Completable saveNotifications(final NotificationEntity... notifications) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        // All entities share one transaction, so with three entities and a conflict on the second,
        // none of them is committed; with zero entities the transaction commits and writes
        // nothing.
        database.beginTransaction();
        try {
          // setTransactionSuccessful() is reached only if this call returns without throwing. On an
          // exception it is skipped, and endTransaction() still runs in the finally block.
          insertionAdapter.insert(notifications);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  /**
   * Sets the deleted flag and deletion time of one row, with the work deferred until subscription.
   */
  @Override
  public Completable updateDeletedStatus(final String userId, final String id, final boolean isDeleted,
      final Date deletedTime) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        // acquire() hands out the shared compiled statement; it is bound before the transaction
        // begins and handed back in the finally block.
        final SupportSQLiteStatement _stmt = updateDeletedStatement.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = isDeleted ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        final Long _tmp_1;
        // When the converter returns null, NULL is bound and the stored deletion time is cleared.
        _tmp_1 = converters.dateToTimestamp(deletedTime);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 4;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        database.beginTransaction();
        try {
          // The number of changed rows is ignored, so a userId and id pair with no matching row
          // completes without error.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          // The statement is released in the finally block after endTransaction(). It therefore goes
          // back for reuse even when the update throws.
          database.endTransaction();
          updateDeletedStatement.release(_stmt);
        }
      }
    });
  }

  /**
   * Writes only the isRead column through updateReadStatement; isDeleted and deletedTime are left
   * untouched.
   */
  @Override
  public Completable setDeleted(final String userId, final String id, final boolean isRead) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        final SupportSQLiteStatement _stmt = updateReadStatement.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = isRead ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 3;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        database.beginTransaction();
        try {
          // As in updateDeletedStatus, finding no matching row is not an error.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          // The statement goes back to updateReadStatement, the holder it was acquired from, after
          // the transaction has ended.
          updateReadStatement.release(_stmt);
        }
      }
    });
  }

  /**
   * Runs at once on the caller's thread, not on subscription like the Completable methods.
   */
  @Override
  protected void deleteByUserAndId(final String userId, final String id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    database.beginTransaction();
    try {
      // Deletes only rows matching both keys; a null key or a missing row deletes nothing and
      // raises nothing.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  /**
   * Runs synchronously like deleteByUserAndId, but through deleteDeletedStatement, so only the
   * user's rows flagged isDeleted = 1 are removed.
   */
  @Override
  protected void deleteAllByUser(final String userId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteDeletedStatement.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteDeletedStatement.release(_stmt);
    }
  }

  /**
   * super.applyDelete runs between beginTransaction() and setTransactionSuccessful(). If it throws,
   * setTransactionSuccessful() is skipped and endTransaction() still runs, the same pattern as the
   * single-statement writes.
   */
  @Override
  protected void applyDelete(final String userId, final String id, final boolean remote,
      final boolean hard) {
    database.beginTransaction();
    try {
      // remote and hard are only forwarded; this override reads neither of them.
      super.applyDelete(userId, id, remote, hard);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Synchronous twin of updateDeletedStatus: same statement and same four bindings in the same
   * order, but executed immediately on the caller's thread.
   */
  @Override
  protected void synSetDeletedStatus(final String userId, final String id, final boolean isDeleted,
      final Date deletedTime) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateDeletedStatement.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isDeleted ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final Long _tmp_1;
    // deletedTime is converted exactly as in updateDeletedStatus, so both paths store the same
    // timestamp for the same Date.
    _tmp_1 = converters.dateToTimestamp(deletedTime);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 4;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // This shares updateDeletedStatement with updateDeletedStatus, so the statement must go back
      // here before either method can acquire it again.
      updateDeletedStatement.release(_stmt);
    }
  }
}
