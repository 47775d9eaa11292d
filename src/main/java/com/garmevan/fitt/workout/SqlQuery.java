package com.garmevan.fitt.workout;

/**
 * A query given to SupportDatabase.query.
 */
public interface SqlQuery {
}
