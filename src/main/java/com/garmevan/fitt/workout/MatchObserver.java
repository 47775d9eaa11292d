/*
 * Tracks which list entries, by id, pass the subclass's matchesEntry test, and tells one
 * MatchListener whether the current value passes matchesValue. updateMatches rebuilds the id list,
 * registers this observer with its FilterManager owner while any ids match and unregisters it
 * otherwise, then notifies. setValue only stores the value and notifies. The listener gets
 * onMatched for a non-null passing value and onUnmatched otherwise, and hears nothing while the
 * list is empty.
 */
package com.garmevan.fitt.workout;

import java.util.ArrayList;
import java.util.List;

public abstract class MatchObserver<T> implements Observer<T> {

    public final List<String> matches = new ArrayList<>();
    public FilterManager<T> owner;
    public MatchListener listener;
    public T value;

    public MatchObserver(FilterManager<T> owner) {

        this.owner = owner;

    }

    public abstract boolean matchesEntry(ListItem entry);

    public abstract boolean matchesValue(T value);

    @Override
    public void setValue(T value) {

        this.value = value;

        notifyListener(listener, value);

    }

    public boolean containsMatch(String id) {

        // True only when the id matched at the last update and the current value is non-null and
        // passes.
        return value != null && matchesValue(value) && matches.contains(id);
    }

    public void updateMatches(Iterable<ListItem> entries) {

        matches.clear();

        for (ListItem entry : entries) {

            if (matchesEntry(entry)) {

                matches.add(entry.id);

            }

        }

        if (matches.isEmpty()) {

            owner.removeListener(this);

        } else {

            owner.addListener(this);

        }

        notifyListener(listener, value);

    }

    public void clearMatches() {

        if (!matches.isEmpty()) {
            matches.clear();
            owner.removeListener(this);
        }

    }

    public void setListener(MatchListener listener) {

        if (this.listener != listener) {
            this.listener = listener;
            notifyListener(listener, value);
        }
    }

    /**
     * The listener receives the matches list itself, which later updates clear and refill.
     */
    public final void notifyListener(MatchListener listener, T value) {

        if (!matches.isEmpty() && listener != null) {

            if (value == null || !matchesValue(value)) {

                listener.onUnmatched(matches);

            } else {

                listener.onMatched(matches);

            }
        }

    }

    public interface MatchListener {

        void onMatched(List<String> matches);

        void onUnmatched(List<String> matches);

    }

}
