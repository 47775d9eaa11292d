/*
 * A growable array of ConstraintWidget items. addItem doubles the capacity whenever it is full,
 * going 4, 8, 16 and so on. clearItems resets only the count, so old references stay in the array
 * until new adds overwrite them.
 */
package com.garmevan.fitt.workout;

import java.util.Arrays;

public class ItemList extends ConstraintWidget {
    public ConstraintWidget[] items = new ConstraintWidget[4];
    public int size = 0;

    public ItemList() {
    }

    public void addItem(ConstraintWidget widget) {
        if (this.size + 1 > this.items.length) {
            this.items = Arrays.copyOf(this.items, this.items.length * 2);
        }
        this.items[this.size] = widget;
        this.size++;
    }

    public void clearItems() {
        this.size = 0;
    }
}
