/*
 * Binds each HistorySummary to a row showing its name, its date and a detail line built from count
 * and total. The name is first set to the stored text and then replaced by a course's name when it
 * equals one of StepCounter's course keys. A name that matches no key is shown exactly as stored.
 */
package com.garmevan.fitt.workout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.homeworkout.woman.muscle.sger.R;

import java.util.List;

/**
 * Rows of the History list. A null list shows no rows.
 */
public class SummaryAdapter extends RecyclerView.Adapter<SummaryAdapter.Holder> {
    public List<HistorySummary> items;
    public Context context;

    public SummaryAdapter(List<HistorySummary> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.report_summary_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // getItemCount returns 0 for a null list, so binding only happens when items is non-null.
        HistorySummary summary = items.get(position);
        holder.name.setText(summary.name);
        // A course's history row is stored under the course key: show the course's name, as page 0 does.
        for (Task task : new StepCounter(context).getSteps()) {
            // Compared through getKey().equals, so a null summary.name matches nothing and keeps
            // its row text. A new course list is built for every bound row.
            if (task.getKey().equals(summary.name)) {
                holder.name.setText(task.getNameRes());
            }
        }
        holder.date.setText(summary.date);
        // report_summary_detail receives count and then total as its two format arguments.
        holder.detail.setText(context.getString(R.string.report_summary_detail, summary.count, summary.total));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView date;
        public TextView detail;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.report_summary_name);
            date = itemView.findViewById(R.id.report_summary_date);
            detail = itemView.findViewById(R.id.report_summary_detail);
        }
    }
}
