/*
 * Adds to BaseCallbacks two hooks that attach a column value or a chart point under a group id and
 * an item id.
 */
package com.garmevan.fitt.workout;

import lecho.lib.hellocharts.model.PointValue;

public interface ItemBinder extends BaseCallbacks {
    void attachItem(int groupId, int itemId, ColumnValue value);

    void attachSection(int groupId, int itemId, PointValue point);
}
