package com.garmevan.fitt.workout;

/**
 * Receives the outcome of a resource load.
 *
 * @param <R> The type of the loaded resource.
 */
public interface LoadListener<R> {

    /**
     * Notifies the callback when a resource load has succeeded.
     *
     * @param resource The loaded resource.
     * @param dataSource The data source we loaded the data from.
     * @param isLastResource True if this is the last resource that will be provided for the load.
     */
    boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isLastResource);

    /**
     * Notifies the callback when a load fails.
     *
     * @param isFirstResource True if this is the first resource that will be provided for the load.
     */
    boolean onLoadFailed(LoadRequest e, Object model, Target<R> target, boolean isFirstResource);
}
