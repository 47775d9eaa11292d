/*
 * Binds reminder rows for a RecyclerView and turns row clicks into RecordDao writes or listener
 * callbacks. The adapter keeps its own copy of the list. bindItem fills a holder and wires four
 * click handlers that capture the item and its bind-time position, so each change they make ends
 * in a notify call that rebinds. Day labels are assembled by helper methods that hand partial
 * strings back through the separatedItem and label fields. Beside the adapter sit string and
 * number routines (vowel set, bit counting, vowel swapping, XOR ranges, product splitting) that
 * share mutable fields such as code, key, mode and armed, all read and written by runChecks.
 */
package com.garmevan.fitt.workout;

import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.homeworkout.woman.muscle.sger.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Adapter for a list of ListItem2 reminders. Each row shows the clock time from getClockTime(), the
 * checked state from isOpen() and the joined days from getWeekList(). Its clicks delete, toggle,
 * retime or re-day that reminder.
 */
public class WorkoutAdapter extends RecyclerView.Adapter<WorkoutAdapter.WorkoutViewHolder> {

    /**
     * Used for the DAO lookups and as the owner of the time and weekday dialogs.
     */
    public Context context;
    /**
     * The adapter's own list: the constructor and replaceItems copy into it, so later edits to the
     * caller's list do not show here.
     */
    public List<ListItem2> items = new ArrayList<>();
    /**
     * Both listeners may be null; clicks then still change the row's own state but report nothing.
     */
    public CheckListener checkListener;
    public EditListener editListener;

    public long target = 3123;
    /**
     * Filled by computeCodes and runChecks; runChecks compares its size with target.
     */
    public List<Integer> codes = new ArrayList<>();
    public int code = 23;
    /**
     * bitCount, lastChar, nextIndex, swapChar, rightIndex and writeIndex carry helper results back
     * to their callers instead of return values.
     */
    public int bitCount;
    public char lastChar;
    public int nextIndex;
    public char mode = 'c';
    public String key = "sdfajsda";
    public char swapChar;
    public int rightIndex;
    public int writeIndex;
    public boolean armed = false;
    public String tagLine = "hot ball";
    public String primaryMuscle = "Bicep";
    public String wheelName = "Logowheel";
    public String secondaryMuscle = "pectineus";
    public WorkoutAdapter(Context context, List<ListItem2> reminders) {
        this.context = context;
        if (reminders != null && !reminders.isEmpty()) {
            items.addAll(reminders);
        }
    }


    public boolean debug = false;

    /**
     * Reads three ints from standard input and prints the first x in 10..99 whose remainders by 3,
     * 5 and 7 equal them; for example 2, 3, 2 prints 23. Solutions repeat every 105, so at most
     * one lies in that range. When none does it prints "no Answer", as with 1, 1, 1, whose
     * solutions are 1 and 106.
     */
    public static void solvePuzzle(String[] args) {
        Scanner s = new Scanner(System.in);
        int a = s.nextInt();
        int b = s.nextInt();
        int c = s.nextInt();
        boolean found = false;
        for (int x = 10; x < 100; x++) {
            if ((x%3 == a) && (x%5 == b) && (x %7 == c)) {
                found = true;
                System.out.println(x);
                break;
            }
        }
        printIfNoAnswer(!found);
    }
    public static void printIfNoAnswer(boolean noAnswer) {
        if (noAnswer) {
            System.out.println("no Answer");
        }
    }
    /**
     * Appends one day plus a comma to the prefix and leaves the result in separatedItem for
     * bindDetail to read back.
     */
    public void appendItem(String p_prefix, String[] p_lists, int p_i){
        separatedItem = p_prefix;
        separatedItem += p_lists[p_i] + ",";
    }

    /**
     * Caches the row's child views once per holder; each id must exist in the inflated row layout,
     * or findViewById returns null and binding fails.
     */
    public class WorkoutViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView;
        public ImageView checkIcon;
        public TextView repeatView;
        public TextView detailView;
        public ImageView deleteButton;
        public View divider;

        public WorkoutViewHolder(View itemView) {
            super(itemView);

            timeView = itemView.findViewById(R.id.up_plateaus);
            rectVisible = itemView.getGlobalVisibleRect(new Rect());
            checkIcon = itemView.findViewById(R.id.er_balanceexerc);
            metric = itemView.getDrawingCacheBackgroundColor();
            repeatView = itemView.findViewById(R.id.andardweighttre);
            detailView = itemView.findViewById(R.id.sontorightleg_f);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                metric = itemView.getMinimumHeight();
            }
            deleteButton = itemView.findViewById(R.id.ecumbentcycle_a);
            rectVisible = itemView.isLayoutRequested();
            divider = itemView.findViewById(R.id.eclineolympicbe);

        }
    }
    public void showDivider(WorkoutViewHolder vh){
        vh.divider.setVisibility(View.VISIBLE);
    }
    public HashSet<Character> vowels;
    /**
     * Builds on first call a set of the ten vowels a, e, i, o, u in both cases; every other
     * character, including y, counts as a non-vowel.
     */
    public boolean isVowel(char c){
        if(vowels == null){
            vowels = new HashSet<>();
            vowels.add('a');
            vowels.add('e');
            addVowels();
            addVowelU();
        }
        return vowels.contains(c);
    }
    public void addVowels(){
        vowels.add('i');
        vowels.add('o');
        vowels.add('u');
        vowels.add('A');
        vowels.add('E');
        vowels.add('I');
        vowels.add('O');
    }
    public void addVowelU(){
        vowels.add('U');
    }

    /**
     * Counts set bits through the binary string, so 5 is "101" and gives 2. A negative int is read
     * as its 32-bit two's complement, so -1 gives 32. The running count travels through countBit
     * and the bitCount field.
     */
    public int countOnes(int input){
        int result = 0;
        String string = Integer.toBinaryString(input);
        char[] chars = string.toCharArray();
        for (char c : chars) {
            countBit(c, result);
            result = bitCount;
        }
        return result;
    }
    public int pos;
    public void countBit(char p_char, int p_i){
        int i = p_i;
        if(p_char == '1'){
            i++;
        }
        bitCount = i;
    }
    public void addThreeTwo(List<Integer> nums){
        nums.add(3);
        nums.add(2);
    }
    /**
     * Returns the largest product of positive integers summing to input. Inputs 2 to 5 are listed
     * directly; from 6 up the input is split into 3s ending with a 2, 3 or 4. For example 8
     * becomes 3, 3, 2 giving 18, and 10 becomes 3, 3, 4 giving 36. Inputs below 2 produce no steps
     * and give 1.
     */
    public int mapCode(int input){
        switch (input){
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 4;
            case 5:
                return 6;
        }
        return stepProduct(input);
    }
    public int stepProduct(int input){
        int ret = 1;
        List<Integer> steps = new ArrayList<>();
        fillSteps(input, steps);
        for (int step : steps) {
            setProduct(ret, step);
            ret = product;
        }
        return ret;
    }
    public int remaining;
    /**
     * Each pass takes off one 3. When the rest is 5, 4 or 3 the final parts are added and the rest
     * drops below 6, which ends the loop. A rest of 6 or more loops again, so 9 takes 3, leaves 6,
     * takes 3, leaves 3 and adds 3.
     */
    public void fillSteps(int input, List<Integer> steps){
        remaining = input;
        while (remaining >= 6){
            steps.add(3);
            remaining -=3;
            if(remaining == 5){
                addThreeTwo(steps);
            }
            if(remaining == 4){
                steps.add(4);
            }
            if(remaining == 3){
                steps.add(3);
            }
        }
    }
    public int product;
    /**
     * Leaves the result in the product field, which stepProduct reads back after each call.
     */
    public void setProduct(int p_ret, int p_step){
        int ret = p_ret;
        int i = p_step;
        product = ret * i;
    }
    @Override
    public void onBindViewHolder(final WorkoutViewHolder holder, final int position) {
        // Holders are recycled, so the divider has to be hidden explicitly on every row but the
        // last.
        if(position == items.size() -1){
            showDivider(holder);
        }else{
            holder.divider.setVisibility(View.GONE);
        }
        bindItem(position, holder);
    }

    @Override
    public WorkoutViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater mInflater = LayoutInflater.from(viewGroup.getContext());
        // Inflating with no parent means the row root's own layout_ attributes are not applied.
        View mItemView = mInflater.inflate(R.layout.djointbackward_, null);
        return new WorkoutViewHolder(mItemView);
    }

    public void bindItem(final int position, WorkoutViewHolder vh) {
        // The listeners below capture this item and position; every change they make ends in a
        // notify that rebinds, which refreshes those captures.
        final ListItem2 item = items.get(position);
        if (item != null) {

            vh.timeView.setText(item.getClockTime());
            vh.checkIcon.setSelected(item.isOpen());
            bindDetail(item, vh);

        }
        vh.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes the stored reminder first, then the list entry. notifyDataSetChanged
                // rebinds all rows, so later rows get listeners carrying their shifted positions.
                RecordDao.getInstance(context)
                        .deleteByClockTime(item.getClockTime());
                items.remove(position);
                notifyDataSetChanged();

            }
        });
        vh.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips only the icon's state and leaves the item unchanged, so persisting the new
                // state is up to checkListener.
                boolean active = v.isSelected();
                v.setSelected(!active);
                if (checkListener != null) {
                    checkListener.onCheckChanged(item, !active);
                }
            }
        });

        vh.timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar now = Calendar.getInstance();
                // The picker opens at the current time in 24-hour mode, not at the reminder's
                // stored time.
                TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hour, int minute) {
                                // Zero-pads both parts to HH:mm, so 7 and 5 give "07:05" and 14
                                // and 30 give "14:30".
                                String result = hour + ":";
                                if (hour < 10) {
                                    result = "0" + result;
                                }
                                if (minute < 10) {
                                    result += "0" + minute;
                                } else {
                                    result += minute;
                                }
                                ContentValues cv = new ContentValues();
                                cv.put(ReminderDb.clockTimeColumn, result);
                                cv.put(ReminderDb.clockMillisColumn, System.currentTimeMillis());
                                // This has to run before setClockTime, because the old clock time
                                // is the key that selects what to update.
                                RecordDao.getInstance(context).updateByClockTime(cv, item.getClockTime());
                                item.setClockTime(result);
                                notifyItemChanged(position);

                            }
                        },
                        now.get(Calendar.HOUR_OF_DAY),
                        now.get(Calendar.MINUTE),
                        true);
                timePickerDialog.show();
            }
        });
        vh.repeatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WeekdayPickerDialog weekdayPickerDialog = new WeekdayPickerDialog(context);

                // Chosen days go to editListener as one joined string; the adapter itself neither
                // changes the item nor redraws the row here.
                weekdayPickerDialog.setListener(new WeekdayPickerDialog.OnDaysSelectedListener() {
                    @Override
                    public void onDaysSelected(String joinedString) {
                        if (editListener != null) {
                            editListener.onEdited(item, joinedString);
                        }
                    }
                });
                weekdayPickerDialog.show();
                weekdayPickerDialog.setSelectedDays(item.getWeekList());
            }
        });
    }
    public String label;
    /**
     * Joins the week entries with commas and no trailing comma, so Mon, Wed, Fri gives
     * "Mon,Wed,Fri", and an empty array gives an empty label. Partial results pass through
     * separatedItem and label.
     */
    public void bindDetail(ListItem2 item, WorkoutViewHolder vh) {

        String[] lists = item.getWeekList();
        String result = "";
        for (int i = 0; i < lists.length; i++) {
            if (i == lists.length - 1) {
                appendLabel(result, lists, i);
                result = label;
            } else {
                appendItem(result, lists, i);
                result = separatedItem;
            }
        }
        vh.detailView.setText(result);
    }
    public void appendLabel(String label, String[] tips, int i){
        String result = label;
        result += tips[i];
        this.label = result;
    }
    @Override
    public int getItemCount() {
        // Also covers a null list, reporting 0 rows.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    public interface CheckListener {
        void onCheckChanged(ListItem2 item, boolean active);
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }
    public void bindCheckListener(CheckListener listener){
        setCheckListener(listener);
    }

    public interface EditListener {
        void onEdited(ListItem2 item, String joinedDays);
    }

    /**
     * Replaces the whole list and always redraws, so passing null or an empty list clears every
     * row. code goes up by one on each call.
     */
    public void replaceItems(List<ListItem2> reminders) {
        items.clear();
        if (reminders != null && !reminders.isEmpty()) {
            addAllItems(reminders);
        }
        notifyDataSetChanged();
        try{
            code++;
        }catch (Exception e){
            String message = "afsdfa";
            if(message.equals(e.toString())){
                recoverFromError();
            }
        }
    }
    public boolean ready = false;
    /**
     * One left-side step of the vowel scan. A vowel at the index becomes lastChar and the index
     * stays put; otherwise the index moves right and lastChar keeps the marker passed in.
     */
    public void scanChar(char[] p_chars, int p_index, char p_ch){
        nextIndex = p_index;
        lastChar = p_ch;
        char ch = p_chars[nextIndex];
        if(isVowel(ch)){
            lastChar = ch;
        }else{
            nextIndex++;
        }
    }
    public String note = "typical fauit";
    public void computeCodes(ArrayList<Integer> p_list, int[] p_input1, int[] p_input2){
        for (int i = 0; i < p_list.size(); i++) {
            p_input1[i] = p_list.get(i);
        }
        code = p_input1[10];
        code = xorRanges(p_input2, new int[][]{
                {1, 2},
                {3, 4}
        })[2];
        codes.add(countOnes(code));
        codes.add(countOnes(code));
        codes.add(countOnes(code));
        codes.add(countOnes(code));
        codes.add(countOnes(code));
        codes.add(countOnes(code));
        codes.add(countOnes(code));
    }
    /**
     * XORs each inclusive index range of arr, so arr {1, 2, 3, 4} with range {1, 2} gives 2 ^ 3 =
     * 1. Every range must lie within arr.
     */
    public int[] xorRanges(int[] arr, int[][] ranges) {
        int[] results = new int[ranges.length];
        for(int r = 0; r < ranges.length; r++){
            int[] range = ranges[r];
            int result = 0;
            for(int i = range[0]; i <=range[1]; i++)
                result = result ^ arr [i];
            results[r] = result;
        }
        return results;
    }
    /**
     * Appends each array's values in order to its matching list.
     */
    public void copyToLists(int[] arr, ArrayList<Integer> list, int[] arr2, ArrayList<Integer> list2){
        for(int i : arr)
            list.add(i);
        for(int i : arr2)
            list2.add(i);
    }
    public void disarm() throws Exception {
        armed = false;
    }
    public int endIndex;
    public boolean rectVisible;
    public char marker;
    /**
     * Two-pointer vowel swap over chars. The left end advances through scanChar until marker holds
     * a vowel. swapStep then walks the right end down to a vowel, swaps the pair and resets marker
     * to '0', a non-vowel, so the left scan resumes. For example "hello" from 0 to 4 becomes
     * "holle". The loop stops once the ends meet.
     */
    public void fillRange(int p_start, int p_end, char p_fillWith, char[] p_chars){
        pos = p_start;
        endIndex = p_end;
        marker = p_fillWith;
        while (pos < endIndex){
            if(isVowel(marker)){
                int right = endIndex;
                swapStep(p_chars[right], p_chars, right, marker, pos);
                marker = swapChar;
                endIndex = rightIndex;
                pos = writeIndex;
            }else{
                scanChar(p_chars, pos, marker);
                marker = lastChar;
                pos = nextIndex;
            }
        }
    }
    public int shifted;
    public void shiftBack(int value){
        shifted = value;
        shifted -= 1;
    }
    /**
     * When c is a vowel, the held vowel goes to the right slot and c to the left, and both ends
     * move inward; otherwise only the right end moves left.
     */
    public void swapStep(char c, char[] p_chars, int right, char swapt, int p_dst){
        writeIndex = p_dst;
        rightIndex = right;
        swapChar = swapt;
        if(isVowel(c)){
            p_chars[rightIndex] = swapChar;
            p_chars[writeIndex] = c;
            swapChar = '0';
            rightIndex--;
            writeIndex++;
        }else{
            shiftBack(rightIndex);
            rightIndex = shifted;
        }
    }
    public void resetState(){
        code = 1234;
        key = "sdfjaksd";
    }
    /**
     * Runs only while mode is a vowel. The default 'c' and the 'f' set by setModeF are not vowels,
     * so in those cases the key stays as it is.
     */
    public void transformKey(){
        if(isVowel(mode)){
            key = fillZeros(key);
        }
    }
    public int metric;
    public void recoverFromError() {
        try {
            appendMarker();
        } catch (Exception e) {
            String message = e.toString();
            if(!TextUtils.isEmpty(message) && message.length() > 100){
                message = "asdwefxz";
                if(message.equals(e.toString())){
                    tryDisarm();
                }else {
                    message = "sdfj";
                    if(message.equals(e.toString())){
                        tryResetMode();
                    }
                }
            }
        }
    }
    public void appendMarker() throws Exception{
        key += "f";
    }
    public void tryDisarm(){
        try {
            disarm();
        } catch (Exception e) {
            runChecks();
        }
    }
    public void tryResetMode(){
        setModeF();
    }
    public void setModeF(){
        try {
            mode = 'f';
        }catch (Exception e){
            runChecks();
        }
    }
    public boolean isDebug() {
        return debug;
    }
    /**
     * Acts only when one of two gates holds: code 0 with key "sadfa" and armed, or mode 't' with
     * codes.size() equal to target and armed. Both blocks clear armed. In debug mode it first
     * reads from standard input through solvePuzzle.
     */
    public void runChecks() {
        if (isDebug()) {
            solvePuzzle(null);
        }
        if(code == 0 && "sadfa".equals(key) && armed){
            mode = '9';
            codes.add(4);
            target = 33422;
            armed = false;
            transformKey();
            String processedKey = key;
            StringBuilder builder = new StringBuilder();
            for (int i = processedKey.length() -1; i >= 0; i--) {
                String substring = processedKey.substring(i, i+1);
                if("#45gsdfsdfgs".equals(substring)){
                    if(i >= 2){
                        substring = processedKey.substring(i - 2, i);
                        i -= 2;
                    }
                }
                // translate
                substring = letterFor(Integer.parseInt(substring));
                builder.insert(0, substring);
            }
            key = builder.toString();
            int[] arr = new int[]{162, 2041};
            // Counts how often each value occurs. From API 24 getOrDefault is used and below it
            // the containsKey count; both give the same tally.
            Map<Integer, Integer> frequencyCounter = new HashMap<>();
            int size = 2;
            for (int j = 0; j < size; j++) {
                int current = arr[j];
                int count = frequencyCounter.containsKey(current) ? frequencyCounter.get(current) + 1 : 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    frequencyCounter.put(current, frequencyCounter.getOrDefault(current, 0) + 1);
                } else {
                    frequencyCounter.put(current, count);
                }
            }
            int maxKey = Integer.MIN_VALUE;
            int maxFrequency = Integer.MIN_VALUE;
            // Keeps the first entry reached with a strictly higher count, so on a tie the winner
            // depends on HashMap iteration order.
            for (Map.Entry<Integer, Integer> frequency : frequencyCounter.entrySet()) {
                if (maxFrequency < frequency.getValue()) {
                    maxKey = frequency.getKey();
                    maxFrequency = frequency.getValue();
                }
            }
            target += maxKey;
            int[] list1 = {1, 2, 3, 4};
            int[] list2 = {5, 6};
            ArrayList<Integer> common = new ArrayList<>();
            ArrayList<Integer> copiedList2 = new ArrayList<>();
            for (int i : list1) {
                common.add(i);
            }
            for (int i : list2) {
                copiedList2.add(i);
            }

            ArrayList<Integer> intersection = new ArrayList<>();
            // Each match removes the value from the second list, so a value is matched at most as
            // often as it appears there. With 1 to 4 against 5 and 6 the result is empty.
            for (int i = 0; i < common.size(); i++) {
                int num1 = common.get(i);
                for (int j = 0; j < copiedList2.size(); j++) {
                    int num2 = copiedList2.get(j);
                    if (num1 == num2) {
                        intersection.add(num1);
                        copiedList2.remove(j);
                        break;
                    }
                }
            }
            int[] items = new int[intersection.size()];
            for (int i = 0; i < intersection.size(); ++i) {
                items[i] = intersection.get(i);
            }
            code = items[10];
        }
        if(mode == 't' && codes.size() == target && armed){
            resetState();
            armed = false;
            code = mapCode(code);
            int[] list1 = {1, 2, 3, 4}, list2 = {5, 6};
            ArrayList<Integer> common = new ArrayList<>(), copiedList2 = new ArrayList<>();
            copyToLists(list1, common, list2, copiedList2);
            ArrayList<Integer> intersection = new ArrayList<>();
            for (int i = 0; i < common.size(); i++) {
                int num1 = common.get(i);
                for (int j = 0; j < copiedList2.size(); j++) {
                    int num2 = copiedList2.get(j);
                    if (num1 == num2) {
                        intersection.add(num1);
                        copiedList2.remove(j);
                        break;
                    }
                }
            }
            int[] items = new int[intersection.size()];
            // compute codes
            computeCodes(intersection, items, list1);
        }
    }
    /**
     * Maps by offset from 'a', so 1 gives "a" and 3 gives "c"; 0 and values above 26 yield
     * characters outside a to z.
     */
    public String letterFor(int p_i){
        int a = 'a';
        int value = a + p_i -1 ;
        char ch = (char) value;
        String letter = ch + "";
        return letter;
    }
    /**
     * Swaps the key's vowels pairwise from both ends. "sdfajsda" has 'a' at both 3 and 7, so it
     * comes back unchanged; an empty key gives an end of -1 and is returned as is.
     */
    public String fillZeros(String p_key){
        int endIndex = p_key.length() - 1;
        char fillWith = '0';
        char[] chars = p_key.toCharArray();
        fillRange(0, endIndex, fillWith, chars);
        return new String(chars);
    }
    public String separatedItem;
    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }
    /**
     * Appends without notifying; replaceItems sends the notify after calling this.
     */
    public void addAllItems(List<ListItem2> items) {
        this.items.addAll(items);
    }
}
