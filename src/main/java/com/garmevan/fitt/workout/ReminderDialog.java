/*
 * A dialog that lists thirteen fixed reminder hours. onCreate binds the views, writes a
 * preference, fills the list and wires both buttons. The add button dismisses the dialog, notifies
 * the close listener and stores one record for each selected hour, set for all seven days and
 * marked open. The remind button sets a flag in AppPrefs and dismisses. The class also holds a
 * console shortest-path routine (main and solve) that reads a graph from standard input and is
 * reached from dismissIfEnabled when the static enabled flag is set.
 */
package com.garmevan.fitt.workout;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.homeworkout.woman.muscle.sger.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;

/**
 * class that creates a custom dialog window to set up remind time.
 */
public class ReminderDialog extends Dialog {
	
    public RecyclerView recyclerView;
	public List<ReminderItem> items = new ArrayList<>();
	public TextView addButton;
	public ItemAdapter adapter;
	public ImageView remindButton;
	public OnCloseListener closeListener;
	public String hint = "stand with feet apart";
    public long hours = 24L;
    /**
     * Parallel to timeSlots: index i pairs a 12-hour label with its 24-hour value. populateList
     * indexes both arrays by times.length, so they must keep the same length.
     */
    public final String[] times = new String[]{
            "08:00 am", "09:00 am", "10:00 am", "11:00 am",
            "12:00 pm", "01:00 pm", "02:00 pm", "03:00 pm",
            "04:00 pm", "05:00 pm", "06:00 pm", "07:00 pm", "08:00 pm"};
	public String category = "Abdominals";
	public String machine = "Leg extension machine";

    public final String[] timeSlots = new String[]{
            "08:00", "09:00", "10:00", "11:00", "12:00",
            "13:00", "14:00", "15:00", "16:00", "17:00",
            "18:00", "19:00", "20:00",
	};
	
	public ReminderDialog (Context context) {
        super(context, R.style.ierdumbbel_norm);
    }
    /**
     * Reads the node count n, then the edge count m.
     */
    public static void main(String[] args) {
        Scanner scan = new Scanner(System.in);
        int n = scan.nextInt();
        int m = scan.nextInt();
        solve(n, scan, m);
    }
    public static int infinity = Integer.MAX_VALUE;
    /**
     * Reads m weighted edges of an n-node graph and prints the shortest distances from node 0.
     */
    public static void solve(int n, Scanner scan, int m) {
        // Diagonal entries are 0. Every other entry is set to infinity, which means there is no
        // edge.
        int[][] graph = new int[n][n];
        for(int i = 0 ; i < n ; i++){
            for(int j =0 ; j < n ; j++){
                if(i == j){
                    graph[i][j] = 0;
                }else{
                    graph[i][j] = infinity;
                }
            }
        }
        // Consumes the rest of the count line so that each edge line, in the form "from to
        // weight", is read whole.
        scan.nextLine();
        for (int i = 0 ; i < m ; i++) {
            String []string = scan.nextLine().split(" ");
            parseGraph(graph, string);
        }

        // Distances start as the direct edge weights from node 0.
        int dist[] = new int[n];
        for(int i = 0 ; i < n ;i++){
            dist[i] = graph[0][i];
        }
        boolean []visited = new boolean[n];
        visited[0] = true;
        int currentNode = 0;
        // Each round picks the unvisited node with the smallest distance, marks it and relaxes its
        // outgoing edges. With 0→1 weight 4, 0→2 weight 1 and 2→1 weight 2, dist starts as
        // [0,4,1]. Node 2 is picked and node 1 drops to 3, so the output is "0 3 1".
        for(int i = 0 ; i < n;i++){
            int minDist = infinity;
            for(int j = 0 ; j < n ; j++){
                if(!visited[j] && dist[j] < minDist){
                    minDist = dist[j];
                    setSelected(currentNode, j);
                    // setSelected leaves selected equal to j, so currentNode becomes the closest
                    // unvisited node found so far.
                    currentNode = selected;
                }
            }
            visited[currentNode] = true;
            for(int k = 0 ; k< n ;k++){
                if(graph[currentNode][k] < infinity && dist[k] > dist[currentNode] + graph[currentNode][k])
                {
                    dist[k] = dist[currentNode] + graph[currentNode][k];
                }
            }
        }
        for(int i  =0 ; i < n ; i++){
            printElement(dist , i);
        }

    }
    
    public final boolean isEnabled(){
    	return enabled;
    }
	
	public void dismissIfEnabled(){
    	if (isEnabled())
    		launchDefault();
        }
	/**
	 * Stores a directed edge. A later line for the same pair overwrites the weight, and a
	 * non-numeric token throws NumberFormatException.
	 */
	public static void parseGraph(int[][] graph, String[] string) {
        graph[Integer.parseInt(string[0])][Integer.parseInt(string[1])] = Integer.parseInt(string[2]);
    }
	public static int  selected;
	public static void setSelected(int choice, int selecting){
		selected = choice;
		selected = selecting;
	}
    public static void printElement(int[] dist, int i) {
        System.out.print(dist[i] + " ");
    }
	public static ItemAdapter getAdapter(ReminderDialog reminderDialog){
		return reminderDialog.adapter;
	}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dipchinab_subf);
		bindViews();
        // onCreate must run bindViews first, because populateList uses recyclerView and addButton.
        // setupPreferences must run before setupRemindButton, because it assigns remindButton.
        setupPreferences(MainDragCurlsManager.getInstance().getSharedPreferences("abdominalssub", Context.MODE_PRIVATE).edit());
        setupRemindButton();
    }
	public void setupPreferences(SharedPreferences.Editor editor) {
        editor.putInt("legCurlMachine", 5917);
        // commit writes synchronously before the dialog continues.
        editor.commit();
        remindButton = findViewById(R.id.nice_rowi);
        populateList();
        addButton.setOnClickListener(new View.OnClickListener(){
        	@Override
            public void onClick(View view){
            dismiss();
                if (getCloseListener(ReminderDialog.this) != null) 
                    getCloseListener(ReminderDialog.this).onClose();
                // Each stored record gets the same fixed day list, "Sun,Mon,Tue,Wed,Thu,Fri,Sat".
                StringBuilder daysOfWeek = new StringBuilder();
                daysOfWeek.append("Sun,").append("Mon,").append("Tue,").append("Wed,")
                        .append("Thu,").append("Fri,").append("Sat");
                // Items start unselected (see addItem), so records are written only for items
                // selected after the list is built.
                for (ReminderItem groupItem : getAdapter(ReminderDialog.this).getItemList()) {
                    if (groupItem.isSelected()) {
                        ContentValues values = new ContentValues();
                values.put(ReminderDb.clockTimeColumn, groupItem.getTime());
                        values.put(ReminderDb.weekListColumn, daysOfWeek.toString());
                        values.put(ReminderDb.isOpenColumn, true);
                values.put(ReminderDb.clockMillisColumn, System.currentTimeMillis());
                        RecordDao.getInstance(getContext()).insertRecord(values);
                    }
                }
                
            }
         });
        // Touching outside the dialog does not cancel it, so the dialog only closes through the
        // buttons or the back key.
        setCanceledOnTouchOutside(false);   
    }
    public void launchDefault(){
    	main(null);
    }	
    public static OnCloseListener getCloseListener(ReminderDialog reminderDialog){
    	return reminderDialog.closeListener;
    } 
    public void bindViews() {
        recyclerView = findViewById(R.id.soft_triceps_view);
        addButton = findViewById(R.id.icepcurlmachine);
        recyclerView = findViewById(R.id.soft_triceps_view);
    }

    public final void populateList() {
        // Each item gets its label and 24-hour value from the same index and a creation time of
        // now.
        for (int index=0; index<times.length; index++) {
            ReminderItem groupItem = new ReminderItem();
            groupItem.setTimeLabel(times[index]);
            groupItem.setTime(timeSlots[index]);
            groupItem.setCreateTime(System.currentTimeMillis());
				addItem(groupItem);
            
        }
        adapter = new ItemAdapter(items);
        recyclerView.setAdapter(adapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItem(ReminderItem groupItem) {
        groupItem.setOpen(true);
        groupItem.setSelected(false);
        items.add(groupItem);
    }
	
    public void setupRemindButton() {
        remindButton.setOnClickListener(new View.OnClickListener() {
            @Override
        public void onClick(View view) {
            // Sets the "tag_open_set_remind" flag before dismissing. The close listener is not
            // called on this path.
            AppPrefs.getInstance().putBoolean("tag_open_set_remind", true);
                dismiss();
            }
        });
    }
	
	public void setOnCloseListener(OnCloseListener listener){
        closeListener = listener;
    }
	public static boolean enabled;
	@Override
    public void onBackPressed() {
        // The base handler closes the dialog first. Then dismissIfEnabled runs, and the listener
        // is notified if one is set.
        super.onBackPressed();
        dismissIfEnabled();
        if (closeListener != null)
            closeListener.onClose();
    }
	public interface OnCloseListener{
        void onClose();
    }
}
