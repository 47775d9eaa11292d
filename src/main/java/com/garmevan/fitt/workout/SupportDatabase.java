/*
 * Declares an SQL database handle: transactions, SQL execution with or without bind arguments,
 * compiled statements, cursor queries with optional cancellation, and attached databases listed as
 * string pairs; close comes from Closeable.
 */
package com.garmevan.fitt.workout;

import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface SupportDatabase extends Closeable {

    void beginTransaction();

    void endTransaction();

    void execSQL(String sql) throws SQLException;

    String getPath();

    boolean inTransaction();

    boolean isOpen();

    Cursor query(SqlQuery query);

    Cursor query(SqlQuery query, CancellationSignal cancellationSignal);

    void setTransactionSuccessful();

    Resource compileStatement(String sql);

    void execSQL(String sql, Object[] bindArgs) throws SQLException;

    Cursor queryRaw(String query);

    List<Pair<String, String>> getAttachedDbs();

}
