/*
 * Reorders a list of Delta.Op edits so that every move (type 8) comes after all adds (1), removes
 * (2) and updates (4), while describing the same change. normalize repeatedly finds a move
 * followed by another op, and applyOp swaps that pair, rewriting positions so the other op applies
 * first. A move keeps its source in start and its destination in count. Ops that are split off or
 * dropped are obtained from and recycled to the OpPool.
 */
package com.garmevan.fitt.workout;

import java.util.List;

public class SequenceTransformer {

    public interface OpPool {
        Delta.Op obtain(int type, int start, int count, Object payload);
        void recycle(Delta.Op op);
    }

    public final OpPool pool;


    public SequenceTransformer(OpPool pool) {
        this.pool = pool;
    }

    // Finds the last op of type 8 that is followed by an op of another type.
    public final int findRedundantIndex(List<Delta.Op> list) {

        // Set once any non-move is seen while scanning backward; -1 means every move already sits
        // after all other ops.
        boolean foundNonMove = false;

        for (int i = list.size() - 1; i >= 0; i--) {

            Delta.Op op = list.get(i);

            if (op.type == 8) {

                if (foundNonMove) {
                    return i;
                }

            } else {

                foundNonMove = true;

            }
        }
        return -1;

    }


    public void normalize(List<Delta.Op> list) {

        while (true) {

            int redundantIndex = findRedundantIndex(list);

            if (redundantIndex == -1) break;

            // The op after the found move is never a move, so each pass pushes one move a slot
            // toward the end.
            applyOp(list, redundantIndex, redundantIndex + 1);
        }
    }

    public void adjustForRemove(List<Delta.Op> list, int startIndex, Delta.Op moveOp, int index, Delta.Op removeOp) {

        Delta.Op extra = null;
        int moveStart = moveOp.start;
        int moveEnd = moveOp.count;
        int removeStart = removeOp.start;

        boolean removeBeforeMove;
        boolean removeAfterMove;

        // If the remove covers exactly the run the move shifts, running the remove first leaves
        // the move with nothing to do, and the move is dropped.
        if (moveStart < moveEnd) {

            if (removeStart == moveStart && removeOp.count == moveEnd - moveStart) {

                removeBeforeMove = false;
                removeAfterMove = true;

            } else {

                removeBeforeMove = false;
                removeAfterMove = false;

            }

        } else {

            if (removeStart == moveEnd + 1 && removeOp.count == moveStart - moveEnd) {

                removeBeforeMove = true;
                removeAfterMove = true;

            } else {

                removeBeforeMove = true;
                removeAfterMove = false;

            }

        }

        // Example: move 1 to 4, then remove 2 at 6. This step gives start 5 and the next step
        // gives 6 again, since slot 6 holds the same item before and after that move.
        if (moveEnd < removeStart) {

            removeOp.start = removeStart - 1;

        } else if (moveEnd < removeStart + removeOp.count) {

            // The moved item lands inside the removed range, so the move becomes a one-item remove
            // at its source. Move 3 to 1 then remove 2 at 0 becomes remove 1 at 3, then remove 1
            // at 0.
            removeOp.count = removeOp.count - 1;
            moveOp.type = 2;
            moveOp.count = 1;

            if (removeOp.count == 0) {

                list.remove(index);

                pool.recycle(removeOp);

            }

            return;

        }

        if (moveStart <= removeOp.start) {

            removeOp.start = removeOp.start + 1;

        } else if (moveStart < removeOp.start + removeOp.count) {

            // The source falls inside the range, so the part after it goes into extra, starting
            // one past the source, and removeOp keeps the part before.
            extra = pool.obtain(2, moveStart + 1, removeOp.start + removeOp.count - moveStart, null);
            removeOp.count = moveOp.start - removeOp.start;

        }

        if (removeAfterMove) {

            list.set(startIndex, removeOp);
            list.remove(index);
            pool.recycle(moveOp);
            return;
        }

        if (removeBeforeMove) {

            if (extra != null) {
                if (moveOp.start > extra.start) {
                    moveOp.start -= extra.count;
                }
                if (moveOp.count > extra.start) {
                    moveOp.count -= extra.count;
                }
            }

            if (moveOp.start > removeOp.start) moveOp.start -= removeOp.count;
            if (moveOp.count > removeOp.start) moveOp.count -= removeOp.count;

        } else {

            if (extra != null) {
                if (moveOp.start >= extra.start) {
                    moveOp.start -= extra.count;
                }
                if (moveOp.count >= extra.start) {
                    moveOp.count -= extra.count;
                }
            }

            if (moveOp.start >= removeOp.start) moveOp.start -= removeOp.count;
            if (moveOp.count >= removeOp.start) moveOp.count -= removeOp.count;

        }

        list.set(startIndex, removeOp);

        if (moveOp.start != moveOp.count) {

            list.set(index, moveOp);

        } else {

            list.remove(index);

        }
        if (extra != null) list.add(startIndex, extra);

    }

    /**
     * Swaps a move with the add after it. Move 5 to 2 then add 1 at 4 becomes add 1 at 3 then move
     * 6 to 2, because slot 4 after the move held slot 3 before it, and the add shifts the source
     * up.
     */
    public final void adjustForAdd(List<Delta.Op> list, int startIndex, Delta.Op moveOp, int index, Delta.Op addOp) {

        int adjust = 0;
        int moveStart = moveOp.start;
        int moveEnd = moveOp.count;
        int addStart = addOp.start;

        // Corrects the add's start for the move taking out and reinserting one slot before it.
        if (moveEnd < addStart) adjust--;

        if (moveStart < addStart) adjust++;

        if (addStart <= moveStart) {

            moveOp.start += addOp.count;

        }

        if (addStart <= moveEnd) {

            moveOp.count += addOp.count;

        }

        addOp.start = addStart + adjust;

        list.set(startIndex, addOp);

        list.set(index, moveOp);

    }

    public final void applyOp(List<Delta.Op> list, int startIndex, int index) {

        Delta.Op first = list.get(startIndex);
        Delta.Op second = list.get(index);

        switch (second.type) {
            case 1:
                adjustForAdd(list, startIndex, first, index, second);
                break;
            case 2:
                adjustForRemove(list, startIndex, first, index, second);
                break;
            case 4:
                adjustForUpdate(list, startIndex, first, index, second);
                break;
        }

    }

    /**
     * Example: move 2 to 5 then update 3 at 4 becomes an update of 2 at 5 and an update of 1 at 2,
     * both placed before the move, since slots 4, 5 and 6 after the move held slots 5, 2 and 6
     * before it.
     */
    public void adjustForUpdate(List<Delta.Op> list, int startIndex, Delta.Op moveOp, int index, Delta.Op updateOp) {

        Delta.Op extra1 = null;
        Delta.Op extra2 = null;

        if (moveOp.count < updateOp.start) {

            updateOp.start--;

        } else if (moveOp.count < updateOp.start + updateOp.count) {

            updateOp.count--;
            extra1 = pool.obtain(4, moveOp.start, 1, updateOp.payload);

        }

        if (moveOp.start <= updateOp.start) {

            updateOp.start++;

        } else if (moveOp.start < updateOp.start + updateOp.count) {

            extra2 = pool.obtain(4, moveOp.start + 1, updateOp.start + updateOp.count - moveOp.start, updateOp.payload);
            updateOp.count = moveOp.start - updateOp.start;

        }

        list.set(index, moveOp);

        if (updateOp.count > 0) {

            list.set(startIndex, updateOp);

        } else {

            list.remove(startIndex);
            pool.recycle(updateOp);

        }

        // Both inserts go at startIndex, so the extras run before the update and the move, with
        // extra2 first.
        if (extra1 != null) list.add(startIndex, extra1);
        if (extra2 != null) list.add(startIndex, extra2);

    }

}
