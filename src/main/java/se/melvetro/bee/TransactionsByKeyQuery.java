package se.melvetro.bee;

import g.a.a.i.q;
import g.a.a.i.v.p;
import g.a.a.i.v.t;
import java.util.Collections;
import java.util.List;
import se.melvetro.bee.type.CustomType;

/**
 * Query with no variables that fetches transactionsByKey. The nested types below mirror its
 * selection set, with one FIELDS entry per selected field.
 */
public final class TransactionsByKeyQuery implements g.a.a.i.o {
  /**
   * The selection here must stay in step with the FIELDS arrays of Data, TransactionsByKey and
   * Transaction. The mappers read only the fields listed there, so a field added here alone is
   * never mapped.
   */
  public static final String QUERY_DOCUMENT = g.a.a.i.v.k_2.a(
    "query TransactionsByKey {\n"
      + "  transactionsByKey {\n"
      + "    __typename\n"
      + "    transactions {\n"
      + "      __typename\n"
      + "      status\n"
      + "      externalTransactionId\n"
      + "      keyId\n"
      + "      chargePointId\n"
      + "      connectorId\n"
      + "      requestDateUTC\n"
      + "      startDateUTC\n"
      + "      completeDateUTC\n"
      + "    }\n"
      + "    errorDescription\n"
      + "  }\n"
      + "}"
  );

  public static final g.a.a.i.n OPERATION_NAME = new g.a.a.i.n() {
    @Override
    public String name() {
      return "TransactionsByKey";
    }
  };

  // This query takes no variables.
  private final g.a.a.i.m_2.b variables = g.a.a.i.m_2.a_4;

  @Override
  public String operationId() {
    return "8588f1ee61196f063ae998847f0ed7415700a63f7546ce9836c4bc85c8f90d23";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public g.a.a.i.n name() {
    return OPERATION_NAME;
  }

  @Override
  public l.i_2 composeRequestBody(boolean autoPersist, boolean withQueryDocument,
                                    g.a.a.i.s scalarTypeAdapters) {
    return g.a.a.i.v.h_2.a(this, autoPersist, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public g.a.a.i.m_2.b variables() {
    return variables;
  }

  @Override
  public g.a.a.i.v.m_2<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public Object wrapData(g.a.a.i.m_2.a data) {
    // The cast expects the Data built by this class's DataMapper. Any other implementation throws
    // ClassCastException here.
    return processData((Data) data);
  }

  /**
   * Returns its argument unchanged, so wrapData hands back the mapped Data as is.
   */
  public Data processData(Data data) {
    return data;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Builder holds no state, so every build returns an equivalent query. Its constructor is
   * package-private, so code outside the package gets one only through newBuilder.
   */
  public static final class Builder  {
    Builder() {
    }

    public TransactionsByKeyQuery build() {
      return new TransactionsByKeyQuery();
    }
  }

  public static class Data implements g.a.a.i.m_2.a {
    /**
     * The single entry is addressed by index 0 in both the marshaller and DataMapper.
     */
    static final q[] FIELDS = new q[] {
      q.f("transactionsByKey", "transactionsByKey", null, true, Collections.emptyList())
    };

    final TransactionsByKey transactionsByKey;

    /**
     * This cache and the two below are transient. They are not serialized and start empty again
     * after deserialization.
     */
    private transient volatile String stringCache;

    private transient volatile int cachedHash;

    private transient volatile boolean hashCalculated;

    public Data(TransactionsByKey transactionsByKey) {
      this.transactionsByKey = transactionsByKey;
    }

    public TransactionsByKey getTransactionsByKey() {
      return this.transactionsByKey;
    }

    @Override
    public g.a.a.i.v.n marshaller() {
      return new g.a.a.i.v.n() {
        @Override
        public void marshal(p writer) {
          // An absent transactionsByKey is passed as null rather than having marshaller called on
          // it.
          writer.c(FIELDS[0], transactionsByKey != null ? transactionsByKey.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The string is built once and reused, which stays valid because transactionsByKey is final.
      // Two threads on a first call may both build it, but the text is the same, so no lock is
      // needed.
      if (this.stringCache == null) {
        this.stringCache = "Data{"
          + "transactionsByKey=" + transactionsByKey
          + "}";
      }
      return this.stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // The check uses instanceof rather than a class comparison, so an instance of a subclass of
      // Data can compare equal.
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.transactionsByKey == null) ? (that.transactionsByKey == null) : this.transactionsByKey.equals(that.transactionsByKey));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with transactionsByKey null, h = 1 * 1000003 ^ 0 = 1000003.
      if (!hashCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= (transactionsByKey == null) ? 0 : transactionsByKey.hashCode();
        // cachedHash is written before the volatile hashCalculated flag. A thread that sees the
        // flag true therefore also sees the hash, and swapping these two lines could let it read
        // 0.
        cachedHash = h;
        hashCalculated = true;
      }
      return cachedHash;
    }

    public static final class DataMapper implements g.a.a.i.v.m_2<Data> {
      final TransactionsByKey.TransactionsByKeyMapper transactionsByKeyMapper = new TransactionsByKey.TransactionsByKeyMapper();

      @Override
      public Data map(g.a.a.i.v.o reader) {
        final TransactionsByKey transactionsByKey = reader.d(Data.FIELDS[0], new g.a.a.i.v.o.c<TransactionsByKey>() {
          @Override
          public TransactionsByKey read(g.a.a.i.v.o reader) {
            return transactionsByKeyMapper.map(reader);
          }
        });
        return new Data(transactionsByKey);
      }
    }
  }

  public static class TransactionsByKey {
    /**
     * Order matters: the marshaller and TransactionsByKeyMapper use indices 0 to 2 for __typename,
     * transactions and errorDescription.
     */
    static final q[] FIELDS = new q[] {
      q.g("__typename", "__typename", null, false, Collections.emptyList()),
      q.e("transactions", "transactions", null, true, Collections.emptyList()),
      q.g("errorDescription", "errorDescription", null, true, Collections.emptyList())
    };

    final String typename;

    final List<Transaction> transactions;

    final String errorDescription;

    private transient volatile String stringCache;

    private transient volatile int cachedHash;

    private transient volatile boolean hashCalculated;

    /**
     * Only typename is passed to t.b. transactions and errorDescription are stored as given and
     * may be null.
     */
    public TransactionsByKey(String typename, List<Transaction> transactions,
        String errorDescription) {
      t.b(typename, "__typename == null");
      this.typename = typename;
      // The list is kept by reference. The cached string and hash reflect its contents at first
      // use, so it must not be changed after construction.
      this.transactions = transactions;
      this.errorDescription = errorDescription;
    }

    public List<Transaction> getTransactions() {
      return this.transactions;
    }

    public g.a.a.i.v.n marshaller() {
      return new g.a.a.i.v.n() {
        @Override
        public void marshal(p writer) {
          writer.e(FIELDS[0], typename);
          writer.g(FIELDS[1], transactions, new p.b() {
            @Override
            public void write(List list, p.a listItemWriter) {
              // Items are written in list order. A null entry throws at item.marshaller().
              for (Transaction item : (List<Transaction>) list) {
                listItemWriter.b(item.marshaller());
              }
            }
          });
          writer.e(FIELDS[2], errorDescription);
        }
      };
    }

    @Override
    public String toString() {
      if (this.stringCache == null) {
        this.stringCache = "TransactionsByKey{"
          + "__typename=" + typename + ", "
          + "transactions=" + transactions + ", "
          + "errorDescription=" + errorDescription
          + "}";
      }
      return this.stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TransactionsByKey) {
        TransactionsByKey that = (TransactionsByKey) o;
        // typename is dereferenced without a null check, so both sides are expected to hold a
        // non-null value. For the other fields, two nulls count as equal.
        return this.typename.equals(that.typename)
         && ((this.transactions == null) ? (that.transactions == null) : this.transactions.equals(that.transactions))
         && ((this.errorDescription == null) ? (that.errorDescription == null) : this.errorDescription.equals(that.errorDescription));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCalculated) {
        int h = 1;
        h *= 1000003;
        // Each step multiplies by 1000003 and then XORs in the next field, so reordering the
        // fields changes the result. Overflow wraps as ordinary int arithmetic.
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (transactions == null) ? 0 : transactions.hashCode();
        h *= 1000003;
        h ^= (errorDescription == null) ? 0 : errorDescription.hashCode();
        cachedHash = h;
        hashCalculated = true;
      }
      return cachedHash;
    }

    public static final class TransactionsByKeyMapper implements g.a.a.i.v.m_2<TransactionsByKey> {
      final Transaction.TransactionMapper transactionMapper = new Transaction.TransactionMapper();

      @Override
      public TransactionsByKey map(g.a.a.i.v.o reader) {
        final String typename = reader.g(TransactionsByKey.FIELDS[0]);
        // Each list element is handed to the shared transactionMapper through the item reader
        // callback.
        final List<Transaction> transactions = reader.a(TransactionsByKey.FIELDS[1], new g.a.a.i.v.o.b<Transaction>() {
          @Override
          public Transaction read(g.a.a.i.v.o.a listItemReader) {
            return listItemReader.a(new g.a.a.i.v.o.c<Transaction>() {
              @Override
              public Transaction read(g.a.a.i.v.o reader) {
                return transactionMapper.map(reader);
              }
            });
          }
        });
        final String errorDescription = reader.g(TransactionsByKey.FIELDS[2]);
        return new TransactionsByKey(typename, transactions, errorDescription);
      }
    }
  }

  public static class Transaction {
    /**
     * Nine entries, in the order the marshaller and TransactionMapper index them. Index 5 is the
     * only one built with q.b and CustomType.ID, and both casts to q.d rely on it staying at that
     * position.
     */
    static final q[] FIELDS = new q[] {
      q.g("__typename", "__typename", null, false, Collections.emptyList()),
      q.g("status", "status", null, true, Collections.emptyList()),
      q.g("externalTransactionId", "externalTransactionId", null, true, Collections.emptyList()),
      q.g("keyId", "keyId", null, true, Collections.emptyList()),
      q.g("chargePointId", "chargePointId", null, true, Collections.emptyList()),
      q.b("connectorId", "connectorId", null, true, CustomType.ID, Collections.emptyList()),
      q.g("requestDateUTC", "requestDateUTC", null, true, Collections.emptyList()),
      q.g("startDateUTC", "startDateUTC", null, true, Collections.emptyList()),
      q.g("completeDateUTC", "completeDateUTC", null, true, Collections.emptyList())
    };

    final String typename;

    final String status;

    final String externalTransactionId;

    final String keyId;

    final String chargePointId;

    final String connectorId;

    final String requestDateUTC;

    final String startDateUTC;

    final String completeDateUTC;

    private transient volatile String stringCache;

    private transient volatile int cachedHash;

    private transient volatile boolean hashCalculated;

    /**
     * The date fields are kept as the strings received and are not parsed here. Only typename goes
     * through t.b.
     */
    public Transaction(String typename, String status, String externalTransactionId, String keyId,
        String chargePointId, String connectorId, String requestDateUTC, String startDateUTC,
        String completeDateUTC) {
      t.b(typename, "__typename == null");
      this.typename = typename;
      this.status = status;
      this.externalTransactionId = externalTransactionId;
      this.keyId = keyId;
      this.chargePointId = chargePointId;
      this.connectorId = connectorId;
      this.requestDateUTC = requestDateUTC;
      this.startDateUTC = startDateUTC;
      this.completeDateUTC = completeDateUTC;
    }

    public String getStatus() {
      return this.status;
    }

    public String getExternalTransactionId() {
      return this.externalTransactionId;
    }

    public g.a.a.i.v.n marshaller() {
      return new g.a.a.i.v.n() {
        @Override
        public void marshal(p writer) {
          writer.e(FIELDS[0], typename);
          writer.e(FIELDS[1], status);
          writer.e(FIELDS[2], externalTransactionId);
          writer.e(FIELDS[3], keyId);
          writer.e(FIELDS[4], chargePointId);
          // connectorId goes through the custom-type path with CustomType.ID, unlike the plain
          // string fields around it.
          writer.b((q.d) FIELDS[5], connectorId);
          writer.e(FIELDS[6], requestDateUTC);
          writer.e(FIELDS[7], startDateUTC);
          writer.e(FIELDS[8], completeDateUTC);
        }
      };
    }

    @Override
    public String toString() {
      if (this.stringCache == null) {
        this.stringCache = "Transaction{"
          + "__typename=" + typename + ", "
          + "status=" + status + ", "
          + "externalTransactionId=" + externalTransactionId + ", "
          + "keyId=" + keyId + ", "
          + "chargePointId=" + chargePointId + ", "
          + "connectorId=" + connectorId + ", "
          + "requestDateUTC=" + requestDateUTC + ", "
          + "startDateUTC=" + startDateUTC + ", "
          + "completeDateUTC=" + completeDateUTC
          + "}";
      }
      return this.stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Transaction) {
        Transaction that = (Transaction) o;
        // typename is compared without a null check. Every other field treats two nulls as equal.
        return this.typename.equals(that.typename)
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
         && ((this.externalTransactionId == null) ? (that.externalTransactionId == null) : this.externalTransactionId.equals(that.externalTransactionId))
         && ((this.keyId == null) ? (that.keyId == null) : this.keyId.equals(that.keyId))
         && ((this.chargePointId == null) ? (that.chargePointId == null) : this.chargePointId.equals(that.chargePointId))
         && ((this.connectorId == null) ? (that.connectorId == null) : this.connectorId.equals(that.connectorId))
         && ((this.requestDateUTC == null) ? (that.requestDateUTC == null) : this.requestDateUTC.equals(that.requestDateUTC))
         && ((this.startDateUTC == null) ? (that.startDateUTC == null) : this.startDateUTC.equals(that.startDateUTC))
         && ((this.completeDateUTC == null) ? (that.completeDateUTC == null) : this.completeDateUTC.equals(that.completeDateUTC));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCalculated) {
        int h = 1;
        h *= 1000003;
        // The same multiply-then-XOR chain over nine fields, in declaration order. Moving a line
        // changes every stored hash.
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        h *= 1000003;
        h ^= (externalTransactionId == null) ? 0 : externalTransactionId.hashCode();
        h *= 1000003;
        h ^= (keyId == null) ? 0 : keyId.hashCode();
        h *= 1000003;
        h ^= (chargePointId == null) ? 0 : chargePointId.hashCode();
        h *= 1000003;
        h ^= (connectorId == null) ? 0 : connectorId.hashCode();
        h *= 1000003;
        h ^= (requestDateUTC == null) ? 0 : requestDateUTC.hashCode();
        h *= 1000003;
        h ^= (startDateUTC == null) ? 0 : startDateUTC.hashCode();
        h *= 1000003;
        h ^= (completeDateUTC == null) ? 0 : completeDateUTC.hashCode();
        cachedHash = h;
        hashCalculated = true;
      }
      return cachedHash;
    }

    public static final class TransactionMapper implements g.a.a.i.v.m_2<Transaction> {
      @Override
      public Transaction map(g.a.a.i.v.o reader) {
        final String typename = reader.g(Transaction.FIELDS[0]);
        final String status = reader.g(Transaction.FIELDS[1]);
        final String externalTransactionId = reader.g(Transaction.FIELDS[2]);
        final String keyId = reader.g(Transaction.FIELDS[3]);
        final String chargePointId = reader.g(Transaction.FIELDS[4]);
        // The value is read through the CustomType.ID path and cast to String. A value of another
        // type throws ClassCastException here.
        final String connectorId = (String) reader.b((q.d) Transaction.FIELDS[5]);
        final String requestDateUTC = reader.g(Transaction.FIELDS[6]);
        final String startDateUTC = reader.g(Transaction.FIELDS[7]);
        final String completeDateUTC = reader.g(Transaction.FIELDS[8]);
        return new Transaction(typename, status, externalTransactionId, keyId, chargePointId, connectorId, requestDateUTC, startDateUTC, completeDateUTC);
      }
    }
  }
}
