/*
 * Every method is empty and isReady always returns false, so checks of readiness always see it as
 * not ready.
 */
package com.garmevan.fitt.workout;

/**
 * Stand-in for the ad SDK's start, which is not part of this project: nothing starts and no ad is
 * ever ready.
 */
public class AppInitializer {

    public static void init() {
    }

    public static void initialize() {
    }

    public static boolean isReady() {
        return false;
    }
}
