/*
 * acquire hands out the lazily built shared statement when it wins the flag, and otherwise
 * compiles a fresh one from getQuery; release clears the flag only for the shared instance.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.WorkDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds one compiled statement that is handed out while it is not in use;
 * while it is in use, a new statement is compiled instead.
 */
public abstract class SharedStatement {
  public final WorkDatabase database;
  public final AtomicBoolean isStatementInUse;
  public final SafeLazy statement;

  public SharedStatement(WorkDatabase database) {
    Preconditions.checkNotNullParam(database, "database");
    this.database = database;
    this.isStatementInUse = new AtomicBoolean(false);
    this.statement = Preconditions.lazyOf(new StatementFactory(this));
  }

  public final SupportSQLiteStatement acquire() {
    database.assertNotMainThread();
    // compareAndSet lets only one caller at a time flip the flag and receive the shared statement.
    if (isStatementInUse.compareAndSet(false, true)) {
      return (SupportSQLiteStatement) statement.getValue();
    }
    // Statements compiled here are not tracked, and release leaves the flag untouched for them.
    return getStatement();
  }

  public final SupportSQLiteStatement getStatement() {
    String query = getQuery();
    WorkDatabase database = this.database;
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    return database.getOpenHelper().getWritableDatabase().compileStatement(query);
  }

  public abstract String getQuery();

  public final void release(SupportSQLiteStatement statement) {
    Preconditions.checkNotNullParam(statement, "statement");
    // The comparison is by identity, so only the exact shared instance frees the flag for the next
    // acquire.
    if (statement == (SupportSQLiteStatement) this.statement.getValue()) {
      isStatementInUse.set(false);
    }
  }
}
