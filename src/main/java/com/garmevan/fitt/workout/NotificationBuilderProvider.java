/*
 * Declares a single hook that supplies a Notification.Builder on demand.
 */
package com.garmevan.fitt.workout;

import android.app.Notification;

public interface NotificationBuilderProvider {
    Notification.Builder createBuilder();
}
