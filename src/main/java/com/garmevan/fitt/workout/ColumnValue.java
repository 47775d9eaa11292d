/*
 * Holds one animated float: reset pins value and base to a start and zeroes velocity, interpolate
 * moves value to base plus a fraction of velocity, and advance commits the full step as the new
 * base. Start and end indices take their initial values from Defaults, and chars is compared and
 * hashed by content.
 */
package com.garmevan.fitt.workout;

import java.util.Arrays;

@SuppressWarnings("ALL")
public class ColumnValue {
    public int startIndex = Defaults.startIndex;
    public int endIndex = Defaults.endIndex;
    public float value;
    public float base;
    public float velocity;
    public char[] chars;

    public ColumnValue() {
        reset(0.0F);
    }

    /**
     * Commits the whole step, so base 10 with velocity 4 becomes base and value 14. Because reset
     * zeroes velocity, velocity must be set again before the next interpolate moves anything.
     */
    public void advance() {
        reset(base + velocity);
    }


    public int getStartIndex() {

        return startIndex;

    }

    public int getEndIndex() {

        return endIndex;

    }

    public char[] getChars() {

        return chars;

    }

    public float getValue() {

        return value;

    }


    @Override
    public boolean equals(Object o) {

        if (this == o) {

            return true;

        }

        if (o == null || ColumnValue.class != o.getClass()) {

            return false;

        }

        ColumnValue that = (ColumnValue) o;

        if (startIndex != that.startIndex) {

            return false;

        }

        if (endIndex != that.endIndex) {

            return false;

        }

        // Float.compare treats NaN as equal to NaN and tells 0.0 from -0.0, unlike ==.
        if (Float.compare(that.velocity, velocity) != 0) {

            return false;

        }

        if (Float.compare(that.base, base) != 0) {

            return false;

        }

        if (Float.compare(that.value, value) != 0) {

            return false;

        }

        return Arrays.equals(chars, that.chars);

    }

    public ColumnValue reset(float startValue) {
        this.value = startValue;
        this.base = startValue;
        this.velocity = 0;
        return this;
    }

    /**
     * Leaves base unchanged, so calls may repeat with any fraction; base 10, velocity 4 and
     * fraction 0.5 give 12.
     */
    public void interpolate(float fraction) {
        value = base + velocity * fraction;
    }


    @Override

    public int hashCode() {

        // The != test is false for both +0.0f and -0.0f, so both hash to 0.
        int result = (value != +0.0f ? Float.floatToIntBits(value) : 0);

        result = 31 * result + (base != +0.0f ? Float.floatToIntBits(base) : 0);

        result = 31 * result + (velocity != +0.0f ? Float.floatToIntBits(velocity) : 0);

        result = 31 * result + startIndex;

        result = 31 * result + endIndex;

        result = 31 * result + (chars != null ? Arrays.hashCode(chars) : 0);

        return result;

    }

    @Override

    public String toString() {

        return "ColumnValue [value=" + value + "]";

    }

    public ColumnValue(float startValue) {
        reset(startValue);
    }

}
