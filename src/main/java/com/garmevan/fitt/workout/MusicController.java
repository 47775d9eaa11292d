/*
 * A lazily created, process-wide singleton that records the player's mode and control calls
 * without acting on them.
 */
package com.garmevan.fitt.workout;

/**
 * Background music of the workout. The project ships no music, so this holds only the state the
 * player sets: the mode (0 music on, 2 music off) and the last control code.
 */
public class MusicController {

    public static MusicController instance;
    public int mode;
    public int lastControl;

    public static synchronized MusicController getInstance() {
        // getInstance is synchronized, so concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new MusicController();
        }
        return instance;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void control(int code) {
        this.lastControl = code;
    }
}
