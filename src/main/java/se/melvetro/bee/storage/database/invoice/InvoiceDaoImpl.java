package se.melvetro.bee.storage.database.invoice;

import android.database.Cursor;

import androidx.room.i_2;
import androidx.room.l_2;
import androidx.room.m_2;

import f.q.a.f_2;

import i.a.k_2;

import se.melvetro.bee.storage.database.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InvoiceDaoImpl extends InvoiceDao {
  private final i_2 database;

  private final Converters converter = new Converters();

  private final androidx.room.b<InvoiceEntity> insertionAdapter;

  public InvoiceDaoImpl(i_2 database) {
    this.database = database;
    this.insertionAdapter = new androidx.room.b<InvoiceEntity>(database) {
      @Override
      public String d() {
        // OR REPLACE overwrites an existing row with the same (id, userId). The placeholder order
        // 1 to 7 must match the indices bound in g().
        return "INSERT OR REPLACE INTO `invoices_table` (`id`,`userId`,`url`,`paid`,`amount`,`paymentAttempts`,`createdAt`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f_2 statement, InvoiceEntity entity) {
        // Null fields bind SQL NULL. The table declares id, userId, url and amount NOT NULL, so
        // SQLite rejects such a row when it is inserted.
        if (entity.getId() == null) {
          statement.k0(1);
        } else {
          statement.p(1, entity.getId());
        }
        if (entity.getUserId() == null) {
          statement.k0(2);
        } else {
          statement.p(2, entity.getUserId());
        }
        if (entity.getUrl() == null) {
          statement.k0(3);
        } else {
          statement.p(3, entity.getUrl());
        }
        final int _tmp;
        // Stored as 1 or 0. findByUserId reads any nonzero value back as true.
        _tmp = entity.getPaid() ? 1 : 0;
        statement.P(4, _tmp);
        if (entity.getAmount() == null) {
          statement.k0(5);
        } else {
          statement.p(5, entity.getAmount());
        }
        statement.P(6, entity.getPaymentAttempts());
        final Long _tmp_1;
        // A null result from the converter binds NULL, but createdAt is declared NOT NULL, so that
        // insert fails.
        _tmp_1 = converter.dateToTimestamp(entity.getCreatedAt());
        if (_tmp_1 == null) {
          statement.k0(7);
        } else {
          statement.P(7, _tmp_1);
        }
      }
    };
  }

  @Override
  public i.a.a insert(final InvoiceEntity... invoices) {
    return i.a.a.g(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.c();
        try {
          // t() is reached only if h returns normally. g() in finally runs either way, including
          // when h throws.
          insertionAdapter.h(invoices);
          database.t();
          return null;
        } finally {
          database.g();
        }
      }
    });
  }

  @Override
  public k_2<List<InvoiceEntity>> findByUserId(final String userId) {
    final l_2 _statement = l_2.g("SELECT * FROM invoices_table WHERE userId = ?", 1);
    // A null userId binds NULL. In SQL, "userId = NULL" matches no row, so the result is an empty
    // list.
    if (userId == null) {
      _statement.k0(1);
    } else {
      _statement.p(1, userId);
    }
    return m_2.a(database, false, new String[]{"invoices_table"}, new Callable<List<InvoiceEntity>>() {
      @Override
      public List<InvoiceEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.s.c.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.s.b.b(_cursor, "id");
          final int _cursorIndexOfUserId = androidx.room.s.b.b(_cursor, "userId");
          final int _cursorIndexOfUrl = androidx.room.s.b.b(_cursor, "url");
          final int _cursorIndexOfPaid = androidx.room.s.b.b(_cursor, "paid");
          final int _cursorIndexOfAmount = androidx.room.s.b.b(_cursor, "amount");
          final int _cursorIndexOfPaymentAttempts = androidx.room.s.b.b(_cursor, "paymentAttempts");
          final int _cursorIndexOfCreatedAt = androidx.room.s.b.b(_cursor, "createdAt");
          // Sized from the row count, so an empty result allocates an empty list.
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
            _tmpPaid = _tmp != 0;
            final String _tmpAmount;
            _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            final int _tmpPaymentAttempts;
            _tmpPaymentAttempts = _cursor.getInt(_cursorIndexOfPaymentAttempts);
            final Long _tmpCreatedAt;
            // A NULL column gives fromTimestamp a null Long rather than 0.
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
        // The bound statement is reused by every call() and is only passed to z() when the
        // Callable is finalized.
        _statement.z();
      }
    });
  }

  @Override
  public k_2<Integer> countByUserId(final String userId) {
    // Counts only rows with paid = 0, not all of the user's invoices.
    final l_2 _statement = l_2.g("SELECT COUNT(*) FROM invoices_table WHERE userId = ? AND paid = 0", 1);
    if (userId == null) {
      _statement.k0(1);
    } else {
      _statement.p(1, userId);
    }
    return m_2.a(database, false, new String[]{"invoices_table"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = androidx.room.s.c.b(database, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always returns one non-null row, so a user with no unpaid invoices gets 0,
          // not null.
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
        _statement.z();
      }
    });
  }
}
