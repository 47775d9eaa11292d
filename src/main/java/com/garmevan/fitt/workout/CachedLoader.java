package com.garmevan.fitt.workout;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A wrapper class for a {@link Resource} that we might load.
 */
public abstract class CachedLoader {

    public final ResourceManager manager;
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public volatile Resource cachedResource;

    public CachedLoader(ResourceManager manager) {
        this.manager = manager;
    }

    /**
     * Builds the key used to fetch the resource.
     */
    public abstract String getKey();

    /**
     * Returns the cached resource if no caller holds it yet,
     * otherwise fetches a new one.
     */
    public Resource load() {
        // If prepare throws, the flag has not been claimed yet, so the cache stays free.
        prepare();
        // Only one caller wins compareAndSet until release clears the flag. That caller gets the
        // shared cached resource, and every other caller gets its own fresh fetch.
        return obtain(loading.compareAndSet(false, true));
    }

    /**
     * Lets the {@link ResourceManager} check its state before loading.
     */
    public void prepare() {
        manager.checkState();
    }

    /**
     * Fetches an {@link Resource} using {@link #manager} and {@link #getKey()}.
     */
    public final Resource fetch() {
        String key = getKey();
        return manager.create(key);
    }

    /**
     * Returns the cached {@link Resource} if {@code isCache} is true,
     * otherwise loads a new resource.
     */
    public final Resource obtain(boolean isCache) {
        if (isCache) {

            // The first cached use fetches the resource. The same instance is then handed out
            // again after every release.
            if (cachedResource == null) {
                cachedResource = fetch();
            }

            return cachedResource;
        }

        return fetch();
    }

    /**
     * Frees the cached {@link Resource} for reuse if it is the one released.
     */
    public void release(Resource resource) {
        // This compares by identity, so releasing a separately fetched resource leaves the flag
        // set.
        if (resource == cachedResource) {
            loading.set(false);
        }
    }
}//end class
