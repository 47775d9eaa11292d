/*
 * Tracks animation state for each ViewHolder across one layout pass. Each holder gets one pooled
 * InfoRecord in infoMap, holding a flag bitmask plus pre-layout and post-layout ItemHolderInfo.
 * The setters create the record on first use and OR in a flag. popPreInfo and popPostInfo take one
 * info back out and recycle the record once neither PRE nor POST remains. processInfos drains the
 * whole map and picks at most one ProcessCallback method per holder from its flags.
 * disappearingHolders is a separate lookup from a caller-chosen long key to a holder. All records
 * come from, and go back to, one static pool shared by every registry.
 */
package com.garmevan.fitt.workout;

import androidx.collection.LongSparseArray;
import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

public class ItemInfoRegistry {
    /**
     * One record per holder. Records come from InfoRecord.POOL and go back through recycle when
     * popFromLayoutStep, removeHolder or processInfos removes them.
     */
    public final ArrayMap<RecyclerView.ViewHolder, InfoRecord> infoMap
            = new ArrayMap<>();
    /**
     * Filled only through putHolderById and read by getHolderById; removeHolder scans it by
     * reference.
     */
    public final LongSparseArray<RecyclerView.ViewHolder> disappearingHolders
            = new LongSparseArray<>();

    public RecyclerView.ViewHolder getHolderById(long id) {
        return disappearingHolders.get(id);
    }

    /**
     * Leaves preInfo and postInfo untouched, so processInfos can still choose processPersistent
     * for this holder when preInfo is set.
     */
    public void addDisappearInfo(RecyclerView.ViewHolder holder) {
        InfoRecord record = infoMap.get(holder);
        if (record == null) {
            record = InfoRecord.obtain();
            infoMap.put(holder, record);
        }
        record.flags |= InfoRecord.FLAG_DISAPPEARED;
    }


    /**
     * Stores info as preInfo, overwriting any earlier pre info, but does not set FLAG_PRE. As a
     * result, popPreInfo and isPreInfoSet do not see it.
     */
    public void addAppearInfo(RecyclerView.ViewHolder holder,
                              RecyclerView.ItemAnimator.ItemHolderInfo info) {
        InfoRecord record = infoMap.get(holder);
        if (record == null) {
            record = InfoRecord.obtain();
            infoMap.put(holder, record);
        }
        record.flags |= InfoRecord.FLAG_APPEARED;
        record.preInfo = info;
    }

    /**
     * A second call replaces the stored info. Setting the flag again has no further effect.
     */
    public void setPreInfo(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        InfoRecord record = infoMap.get(holder);
        if (record == null) {
            record = InfoRecord.obtain();
            infoMap.put(holder, record);
        }
        record.preInfo = info;
        record.flags |= InfoRecord.FLAG_PRE;
    }

    public void setPostInfo(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        InfoRecord record = infoMap.get(holder);
        if (record == null) {
            record = InfoRecord.obtain();
            infoMap.put(holder, record);
        }
        record.postInfo = info;
        record.flags |= InfoRecord.FLAG_POST;
    }

    public void putHolderById(long key, RecyclerView.ViewHolder holder) {
        disappearingHolders.put(key, holder);
    }

    /**
     * Returns false when the holder has no record.
     */
    public boolean isDisappearing(RecyclerView.ViewHolder holder) {
        InfoRecord record = infoMap.get(holder);
        return record != null && (record.flags & InfoRecord.FLAG_DISAPPEARED) != 0;
    }


    /**
     * Returns null when the holder has no record or the flag is not set; otherwise it clears only
     * that flag. Example: with flags PRE|POST, popping PRE leaves POST and keeps the record.
     * Popping POST next leaves 0, so the record is removed and recycled. A set flag other than PRE
     * or POST throws IllegalArgumentException.
     */
    public final RecyclerView.ItemAnimator.ItemHolderInfo popFromLayoutStep(RecyclerView.ViewHolder holder, int flag) {
        // Looking up the index once lets removeAt drop the entry without a second search.
        final int index = infoMap.indexOfKey(holder);
        if (index < 0) {
            return null;
        }
        InfoRecord record = infoMap.valueAt(index);
        if (record != null && (record.flags & flag) != 0) {
            record.flags &= ~flag;
            final RecyclerView.ItemAnimator.ItemHolderInfo info;
            if (flag == InfoRecord.FLAG_PRE) {
                info = record.preInfo;
            } else if (flag == InfoRecord.FLAG_POST) {
                info = record.postInfo;
            } else {
                throw new IllegalArgumentException("Must provide flag PRE or POST");
            }
            // remove it from the map once neither PRE nor POST is left
            if ((record.flags & (InfoRecord.FLAG_PRE | InfoRecord.FLAG_POST)) == 0) {
                infoMap.removeAt(index);
                InfoRecord.recycle(record);
            }
            return info;
        }
        return null;
    }

    public RecyclerView.ItemAnimator.ItemHolderInfo popPreInfo(RecyclerView.ViewHolder holder) {
        return popFromLayoutStep(holder, InfoRecord.FLAG_PRE);
    }

    public RecyclerView.ItemAnimator.ItemHolderInfo popPostInfo(RecyclerView.ViewHolder holder) {
        return popFromLayoutStep(holder, InfoRecord.FLAG_POST);
    }


    /**
     * Same effect as clearDisappearFlag.
     */
    public void clearDisappearing(RecyclerView.ViewHolder holder) {
        clearDisappearFlag(holder);
    }

    /**
     * Tests the flag, not whether preInfo is non-null, so info stored only by addAppearInfo
     * returns false.
     */
    public boolean isPreInfoSet(RecyclerView.ViewHolder viewHolder) {
        InfoRecord record = infoMap.get(viewHolder);
        return record != null && (record.flags & InfoRecord.FLAG_PRE) != 0;
    }


    /**
     * The key map is scanned from its end and at most one matching entry is removed. The holder's
     * record, if any, is recycled.
     */
    public void removeHolder(RecyclerView.ViewHolder holder) {
        for (int i = disappearingHolders.size() - 1; i >= 0; i--) {
            if (holder == disappearingHolders.valueAt(i)) {
                disappearingHolders.removeAt(i);
                break;
            }
        }
        InfoRecord record = infoMap.remove(holder);
        if (record != null) {
            InfoRecord.recycle(record);
        }
    }

    /**
     * Empties the static pool shared by all registries, not only records that came from this one.
     */
    public void onDetach() {
        InfoRecord.clearPool();
    }

    /**
     * Receivers for processInfos. Each record produces at most one of these calls. A record with
     * only APPEARED set produces none.
     */
    public interface ProcessCallback {
        void processDisappeared(RecyclerView.ViewHolder viewHolder);

        void processAppeared(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
                             RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

        void processPersistent(RecyclerView.ViewHolder viewHolder,
                               RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

        void processPostOnly(RecyclerView.ViewHolder viewHolder,
                             RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo);
    }

    /**
     * Does nothing when the holder has no record. The record stays in the map even if its flags
     * drop to 0.
     */
    public void clearDisappearFlag(RecyclerView.ViewHolder viewHolder) {
        InfoRecord record = infoMap.get(viewHolder);
        if (record == null) {
            return;
        }
        record.flags &= ~InfoRecord.FLAG_DISAPPEARED;
    }

    /**
     * Records are dropped here rather than recycled, so the pool is not refilled.
     */
    public void clearAll() {
        infoMap.clear();
        disappearingHolders.clear();
    }

    /**
     * Walks from the last index down, so removeAt never shifts an entry that has not been visited
     * yet. Each record is recycled after its callback.
     */
    public void processInfos(ProcessCallback callback) {
        for (int index = infoMap.size() - 1; index >= 0; index--) {
            final RecyclerView.ViewHolder viewHolder = infoMap.keyAt(index);
            final InfoRecord record = infoMap.removeAt(index);
            if ((record.flags & InfoRecord.FLAG_ADDED_AND_REMOVED) == InfoRecord.FLAG_ADDED_AND_REMOVED) {
                // Appeared then disappeared. Not useful for animations.
                callback.processDisappeared(viewHolder);
            } else if ((record.flags & InfoRecord.FLAG_DISAPPEARED) != 0) {
                // DISAPPEARED with pre info is reported as persistent. postInfo may still be null
                // here.
                if (record.preInfo == null) {
                    callback.processDisappeared(viewHolder);
                } else {
                    callback.processPersistent(viewHolder, record.preInfo, record.postInfo);
                }
            } else if ((record.flags & InfoRecord.FLAG_APPEARED_PRE_AND_POST) == InfoRecord.FLAG_APPEARED_PRE_AND_POST) {
                // Reached only when DISAPPEARED is clear and APPEARED, PRE and POST are all set.
                callback.processAppeared(viewHolder, record.preInfo, record.postInfo);
            } else if ((record.flags & InfoRecord.FLAG_PRE_AND_POST) == InfoRecord.FLAG_PRE_AND_POST) {
                // PRE and POST are set without APPEARED; both infos are passed.
                callback.processPostOnly(viewHolder, record.preInfo, record.postInfo);
            } else if ((record.flags & InfoRecord.FLAG_PRE) != 0) {
                // Only PRE is set, so the post info argument is null even if postInfo was stored.
                callback.processPersistent(viewHolder, record.preInfo, null);
            } else if ((record.flags & InfoRecord.FLAG_POST) != 0) {
                // Example: flags APPEARED|POST (10) miss every earlier test and land here. preInfo
                // is whatever addAppearInfo stored, or null.
                callback.processAppeared(viewHolder, record.preInfo, record.postInfo);
            }
            // Recycling comes after the callback because recycle nulls preInfo and postInfo.
            InfoRecord.recycle(record);
        }
    }

    /**
     * Pooled per-holder state. flags combines the four single-bit constants; the composite
     * constants test several bits at once.
     */
    public static class InfoRecord {
        final static int FLAG_DISAPPEARED = 1;
        final static int FLAG_APPEARED = 1 << 1;
        final static int FLAG_PRE = 1 << 2;
        final static int FLAG_POST = 1 << 3;
        /**
         * Value 3. Tests compare the masked flags with == so that both bits must be set.
         */
        final static int FLAG_ADDED_AND_REMOVED = FLAG_APPEARED | FLAG_DISAPPEARED;
        final static int FLAG_PRE_AND_POST = FLAG_PRE | FLAG_POST;
        final static int FLAG_APPEARED_PRE_AND_POST = FLAG_APPEARED | FLAG_PRE | FLAG_POST;

        public int flags;
        public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;
        public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;

        /**
         * Reuses an idle record when the pool has one, otherwise allocates a new one. Pooled
         * records were already reset by recycle.
         */
        public static InfoRecord obtain() {
            InfoRecord record = POOL.acquire();
            return record == null ? new InfoRecord() : record;
        }

        /**
         * Resets every field before pooling, so obtain always yields flags 0 and no infos.
         * SimplePool.release throws if the record is already pooled and drops it when the pool is
         * full.
         */
        public static void recycle(InfoRecord record) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            POOL.release(record);
        }

        /**
         * Acquires until the pool returns null, discarding every idle record.
         */
        public static void clearPool() {
            while (POOL.acquire() != null) ;
        }

        /**
         * Static and shared by all registries. It keeps at most 20 idle records.
         */
        public static Pools.Pool<InfoRecord> POOL = new Pools.SimplePool<>(20);
    }
}
