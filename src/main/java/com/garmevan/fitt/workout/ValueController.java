package com.garmevan.fitt.workout;

public class ValueController extends StateNode {
    public float value;

    public ValueController() {
        value = 0;
    }

    public void activateState() {
        state = 2;
    }

    /**
     * Acts when state is 0 or the value changes, and in state 1 it calls deactivate before
     * activate. The int argument widens to float for the comparison.
     */
    public void setValue(int value) {
        if (state == 0 || this.value != value) {
            this.value = value;
            if (state == 1) {
                deactivate();
            }

            activate();
        }
    }

    @Override
    public void reset() {
        super.reset();
        value = 0;
    }
}
