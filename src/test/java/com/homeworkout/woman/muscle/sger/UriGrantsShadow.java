/*
 * Replaces ContentResolver's getOutgoingPersistedUriPermissions under Robolectric, so callers get
 * an empty list instead of querying a service that Robolectric does not provide.
 */
package com.homeworkout.woman.muscle.sger;

import android.content.ContentResolver;
import android.content.UriPermission;

import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Stand-in for the device's URI-grants system service, which Robolectric (the app's host here) lacks: an app that
 * holds no persisted URI grants has none outgoing either. Registered for every run in robolectric.properties.
 */
@Implements(ContentResolver.class)
public class UriGrantsShadow extends ShadowContentResolver {
    /**
     * Collections.emptyList returns a shared immutable list, so a caller that tries to add to it
     * gets an UnsupportedOperationException.
     */
    @Implementation
    protected List<UriPermission> getOutgoingPersistedUriPermissions() {
        return Collections.emptyList();
    }
}
