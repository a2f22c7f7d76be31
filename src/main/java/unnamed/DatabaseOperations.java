/*
 * Suspending operations on a Room database. Each method builds one action object and passes it,
 * with the caller's continuation, to QueryExecutor.execute. clearAll, insertEntry and loadSnapshot
 * pass the flags true, false and return the executor's result unchanged. deleteEntries and
 * updateEntry pass false, true and reduce any finished result to Unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import androidx.room.RoomDatabase;


import tv.own.owntv.core.database.OwnTVDatabase_Impl;

public final class DatabaseOperations implements DatabaseApi {
  public final RoomDatabase database;

  public DatabaseOperations(OwnTVDatabase_Impl ownTVDatabase_Impl) {
    // getClass() throws on a null database, so every later call has a database to run against.
    ownTVDatabase_Impl.getClass();
    this.database = ownTVDatabase_Impl;
  }

  public final Object clearAll(Continuation continuation) {
    QueryAction queryAction = new QueryAction(19);
    RoomDatabase roomDatabase = this.database;
    return QueryExecutor.execute(continuation, roomDatabase, true, false, queryAction);
  }

  public final Object insertEntry(long id, String key, String value, Continuation continuation) {
    InsertAction insertAction = new InsertAction(1, id, key, value);
    RoomDatabase roomDatabase = this.database;
    return QueryExecutor.execute(continuation, roomDatabase, true, false, insertAction);
  }

  public final Object loadSnapshot(Continuation frame) {
    QueryAction queryAction = new QueryAction(18);
    RoomDatabase roomDatabase = this.database;
    return QueryExecutor.execute(frame, roomDatabase, true, false, queryAction);
  }

  public final Object deleteEntries(Continuation frame) {
    QueryAction queryAction = new QueryAction(20);
    RoomDatabase roomDatabase = this.database;
    Object execute = QueryExecutor.execute(frame, roomDatabase, false, true, queryAction);
    // COROUTINE_SUSPENDED must be returned as is so the caller suspends. Any other result is
    // replaced with Unit, so callers never see the executor's value.
    if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return execute;
    }
    return Unit.INSTANCE;
  }

  public final Object updateEntry(
      long id, String key, String value, long stamp, Continuation continuation) {
    UpdateAction updateAction = new UpdateAction(id, key, value, stamp, 3);
    RoomDatabase roomDatabase = this.database;
    Object execute = QueryExecutor.execute(continuation, roomDatabase, false, true, updateAction);
    // Same rule as deleteEntries: pass suspension through, otherwise return Unit.
    if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return execute;
    }
    return Unit.INSTANCE;
  }
}
