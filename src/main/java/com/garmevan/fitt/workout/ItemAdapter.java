/*
 * Binds a list of ReminderItem entries to RecyclerView rows; tapping a row flips that item's
 * selected flag, redraws the row and passes the tap to an optional listener. Each row shows the
 * item's time label with its last two characters resized, and an icon whose selected state mirrors
 * the item. The class also holds a static breadth-first search over a directed graph read from
 * standard input, which the constructor runs only when the static ready flag is true. Instance
 * helpers for integer arrays, bit counts, digit-to-letter text and vowel swapping share the value,
 * text, total, mode, active and digits fields.
 */
package com.garmevan.fitt.workout;

import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.homeworkout.woman.muscle.sger.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Scanner;

import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {
    public List<ReminderItem> items = new ArrayList<>();

    public String tip = "relaxed kicking";

    public  String caption = "End plaque cap";

    public boolean active = false;

    public  long total = 3123;

    public int value = 23;

    public String exerciseName = "Vertical knee raise";

    public String footHint = "foot turmned inward";

    public String stanceHint = "stand straight and centered";

    public long amount = 69;

    public int remaining;

    public int xor;

    public String text = "sdfajsda";

    public List<Integer> digits = new ArrayList<>();

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    public char mode = 'c';

    /**
     * Queue entry for the search: v is a vertex number and d is the number of edges from
     * startNode, set as cur.d + 1 when a node is enqueued.
     */
    public static class Node {
        public int v;
        public int d;

        public Node(int v, int d) {
            this.v = v;
            this.d = d;
        }
    }

    public static int nodeCount;
    public static int edgeCount;
    public static int startNode;
    public static int targetNode;
    public static boolean found;
    public static boolean ready;
    /**
     * Sized nodeCount + 1 each way so vertex numbers from the input index it directly; -1 means no
     * edge, and 1 is written only in the from-to direction.
     */
    public static int[][] adjacency;
    /**
     * Holds only a seen mark, not a distance: 1 once a vertex has been queued, 0 otherwise.
     */
    public static int[] distances;

    public static void readEdges(Scanner scanner) {
        for (int i = 0; i < edgeCount; ++i) {
            int from = scanner.nextInt();
            int to = scanner.nextInt();
            addEdge(from, to);
        }
    }

    /**
     * Must run after adjacency is allocated and before readEdges, because edges are written as 1
     * over this -1 fill.
     */
    public static void resetAdjacency() {
        for (int i = 0; i <= nodeCount; ++i) {
            for (int j = 0; j <= nodeCount; ++j) {
                adjacency[i][j] = -1;
            }
        }
    }

    // Breadth-first search from startNode; prints the depth of the last node added to the queue
    public static void main(String[] args) {
        Scanner scanner = new Scanner(System.in);
        readInput(scanner);
        boolean stop = false;

        adjacency = new int[nodeCount + 1][nodeCount + 1];
        distances = new int[nodeCount + 1];

        resetAdjacency();

        readEdges(scanner);

        Queue<Node> queue = new LinkedList<>();
        // last starts as the start node at depth 0, so 0 is printed when no other vertex is
        // reachable.
        queue.add(new Node(startNode, 0));

        distances[startNode] = 1;
        Node last = queue.peek();
        Node cur;

        // Scans candidates 1..nodeCount in order, so vertex 0 is never queued as a neighbour. For
        // example, with 3 vertices, edges 1->2 and 2->3, start 1 and target 3, vertex 2 is queued
        // at depth 1 and then 3 at depth 2, the search stops, and 2 is printed.
        while ((cur = queue.poll()) != null) {
            for (int i = 1; i <= nodeCount; ++i) {
                if (adjacency[cur.v][i] == -1) {
                    continue;
                }
                if (distances[i] == 1) {
                    continue;
                }
                distances[i] = 1;
                last = new Node(i, cur.d + 1);
                queue.add(last);
                // Stops when the target is enqueued rather than dequeued; in breadth-first order
                // its depth is already the fewest hops.
                if (last.v == targetNode) {
                    markFound(stop);
                    stop = found;
                    break;
                }
            }

            if (stop) {
                break;
            }
        }

        // When the target was reached it is the last node added, so this prints its hop count;
        // otherwise it is only the depth of whatever was queued last.
        System.out.println(last.d);
    }

    /**
     * The argument is overwritten at once, so found always ends true.
     */
    public static void markFound(boolean value) {
        found = value;
        found = true;
    }

    public static void readInput(Scanner scanner) {
        nodeCount = scanner.nextInt();
        edgeCount = scanner.nextInt();
        startNode = scanner.nextInt();
        targetNode = scanner.nextInt();
    }

    public static void addEdge(int from, int to) {
        adjacency[from][to] = 1;
    }

    public OnItemClickListener listener;


    /**
     * The list is stored as given, not copied, so later changes to it appear once the adapter is
     * notified.
     */
    public ItemAdapter(List<ReminderItem> items) {
        if (isReady()) {
            main(null);
        }
        this.items = items;
        setup();
    }

    public final void appendSuffix() {
        try {
            this.text += "f";
        } catch (Exception e) {
            String ss = e.toString();
            if (!TextUtils.isEmpty(ss) && ss.length() > 100) {
                switch (ss) {
                    case "asdwefxz":
                        reset();
                        break;
                    case "sdfj":
                        setMode();
                        break;
                }
            }
        }
    }

    public final void reset() {
        deactivate();
    }

    public final void setMode() {
        try {
            this.mode = 'f';
        } catch (Exception e) {
            applyRules();
        }
    }

    /**
     * Holds two independent checks. If value is 0, text is "sadfa" and active is true, mode
     * becomes '9', 4 is appended to digits and processText runs. If mode is 't', digits holds
     * exactly total entries and active is true, the fields are reset and value is passed through
     * mapValue before the array work.
     */
    public final void applyRules() {
        if (value == 0 && "sadfa".equals(this.text)) {
            if (active) {
                mode = '9';
                digits.add(4);
                processText();
            }
        }
        if (mode == 't') {
            if (this.digits.size() == this.total) {
                if (active) {
                    this.value = 1234;
                    this.text = "sdfjaksd";
                    this.active = false;
                    updateValue();
                    int[] m = {1, 2, 3, 4};
                    int[] n = {5, 6};
                    ArrayList<Integer> numList1 = new ArrayList<>();
                    ArrayList<Integer> numList2 = new ArrayList<>();
                    for (int k : m) {
                        numList1.add(k);
                    }
                    for (int k : n) {
                        numList2.add(k);
                    }
                    ArrayList<Integer> list = new ArrayList<>();
                    for (int i = 0; i < numList1.size(); i++) {
                        for (int j = 0; j < numList2.size(); j++) {
                            if (numList1.get(i).equals(numList2.get(j))) {
                                list.add(numList1.get(i));
                                numList2.remove(j);
                                break;
                            }
                        }
                    }
                    int[] arr = new int[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        arr[i] = list.get(i);
                    }
                    this.value = arr[10];
                    int[][] r = {{1, 2}, {3, 4}};
                    int[] arr2 = computeTable(m, r);
                    this.value = arr2[2];
                    int e = countSetBits(this.value);
                    int f = countSetBits(this.value);
                    int g = countSetBits(this.value);
                    int h = countSetBits(this.value);
                    int p = countSetBits(this.value);
                    int q = countSetBits(this.value);
                    int s = countSetBits(this.value);
                    digits.add(e);
                    digits.add(f);
                    digits.add(g);
                    digits.add(h);
                    digits.add(p);
                    digits.add(q);
                    digits.add(s);
                }

            }
        }
    }

    public final void setup() {
        incrementValue();
    }

    public void setClickListener(final ItemHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the one captured at bind time; notifyItemChanged schedules a rebind
                // of this row, so updateSelection refreshes the icon.
                boolean itemSelected = items.get(position).isSelected();
                items.get(position).setSelected(!itemSelected);
                notifyItemChanged(position);
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        ReminderItem data = items.get(position);
        if (data != null) {
            String text = data.getTimeLabel();
            SpannableString string = new SpannableString(text);
            // AbsoluteSizeSpan treats the size from GridPathFinder.spToPx with 13.0F as pixels.
            // The span covers the last two characters, so a label shorter than two characters
            // gives a negative start and setSpan throws.
            string.setSpan(new AbsoluteSizeSpan(GridPathFinder.spToPx(MainDragCurlsManager.getContext(),
                    13.0F)),
                    text.length() - 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.titleView.setText(string);
            updateSelection(holder, data, position);
            setClickListener(holder, position);
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.displaystemn, null);
        ItemHolder viewHolder = new ItemHolder(view);
        return viewHolder;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public ItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.up_plateaus);
            iconView = itemView.findViewById(R.id.nice_butterflyw);
        }
    }

    public List<ReminderItem> getItemList() {
        return items;
    }

    public final boolean isReady() {
        return ready;
    }

    public void updateSelection(ItemHolder holder, ReminderItem data, int position) {
        // Sets the icon state on every bind, so a recycled row cannot keep the state of its
        // previous item.
        holder.iconView.setSelected(data.isSelected());
        Logger.log("TAG", position + "--- onBindViewHolder: " + data.isSelected());
    }

    public void initVowels() {
        vowels.add('e');
        vowels.add('i');
        vowels.add('o');
        vowels.add('u');
        vowels.add('A');
        vowels.add('E');
        vowels.add('I');
    }

    public void initExtraVowels() {
        vowels.add('U');
    }

    public void processText() {
        this.total = 33422;
        this.active = false;
        // Vowel swapping runs only when mode itself is one of the ten vowels, and it rewrites
        // this.text before the digits are read.
        if (isVowel(mode)) {
            reorderVowels(this.text);
        }
        String input = this.text;
        int n = input.length();
        StringBuilder output = new StringBuilder();
        // Walks text from the last character to the first, parses each as a number and prepends
        // its letter, so order is kept: "123" becomes "abc". Any non-digit character makes
        // parseInt throw NumberFormatException.
        for (int i = n - 1; i >= 0; --i) {
            String ss = input.substring(i, i + 1);
            if ("#45gsdfsdfgs".equals(ss)) {
                if (i >= 2) {
                    ss = input.substring(i - 2, i);
                    i -= 2;
                }
            }
            int num = Integer.parseInt(ss);
            output.insert(0, toLetter(num));
        }
        this.text = output.toString();

        int[] arr = {162, 2041};
        Map<Integer, Integer> counter = new HashMap<>();
        for (int e : arr) {
            int tmp = counter.containsKey(e) ? counter.get(e) + 1 : 1;
            // Both branches store the same count; getOrDefault is used only from API 24 on, where
            // the method exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                counter.put(e, counter.getOrDefault(e, 0) + 1);
            } else {
                counter.put(e, tmp);
            }
        }
        int r = Integer.MIN_VALUE;
        int maxCount = Integer.MIN_VALUE;
        // Keeps the key with the strictly highest count. 162 and 2041 each occur once, so the tie
        // goes to whichever key the HashMap yields first, and that key is added to total.
        for (Map.Entry<Integer, Integer> entry : counter.entrySet()) {
            if (maxCount < entry.getValue()) {
                r = entry.getKey();
                maxCount = entry.getValue();
            }
        }
        this.total += r;
        int[] u = {1, 2, 3, 4};
        int[] v = {5, 6};
        int[] w = this.intersect(u, v);
        this.value = w[10];
    }

    /**
     * Maps 1 to "a", 2 to "b" and so on up to 26 for "z"; there is no range check, so other
     * numbers give characters outside a to z.
     */
    public final String toLetter(int number) {
        char base = 'a';
        char letter = (char) (base + number - 1);
        return letter + "";
    }

    /**
     * Returns the multiset intersection in arr1's order. Each match removes one element from the
     * second list, so a shared value appears as often as in the array where it is rarer; {1,2,2,3}
     * and {2,2,2} give {2,2}.
     */
    public final int[] intersect(int[] arr1, int[] arr2) {
        // 将两个数组转化
        ArrayList<Integer> numList1 = new ArrayList<>();
        ArrayList<Integer> numList2 = new ArrayList<>();
        fillLists(arr1, numList1, arr2, numList2);

        // 遍历numList1，并对numList2进行筛选
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < numList1.size(); i++) {
            for (int j = 0; j < numList2.size(); j++) {
                if (numList1.get(i).equals(numList2.get(j))) {
                    list.add(numList1.get(i));
                    numList2.remove(j);
                    break;
                }
            }
        }
        // 将list转化为int数组
        int[] arr = new int[list.size()];
        copyToArray(list, arr);
        return arr;
    }

    public void copyToArray(ArrayList<Integer> list, int[] arr) {
        for (int i = 0; i < list.size(); i++) {
            arr[i] = list.get(i);
        }
    }

    public void fillLists(int[] arr1, ArrayList<Integer> numList1, int[] arr2, ArrayList<Integer> numList2) {
        for (int i : arr1) {
            numList1.add(i);
        }
        for (int i : arr2) {
            numList2.add(i);
        }
    }

    public void deactivate() {
        try {
            this.active = false;
        } catch (Exception e) {
            applyRules();
        }
    }

    /**
     * Splits n into 3s while at least 6 remains, adding a 4, a 3, or a 3 and 2 for the leftover 4,
     * 3 or 5. The remaining field is the loop variable and keeps its last value afterwards. For
     * example 7 gives {3,4}, 8 gives {3,3,2} and 10 gives {3,3,4}; n below 6 adds nothing.
     */
    public void decompose(int n, List<Integer> factors) {
        this.remaining = n;
        while (this.remaining >= 6) {
            factors.add(3);
            this.remaining -= 3;
            if (this.remaining == 5) {
                factors.add(3);
                factors.add(2);
            }
            decomposeStep(this.remaining, factors);
        }
    }

    public void decomposeStep(int n, List<Integer> factors) {
        if (n == 4) {
            addFour(factors);
        }
        if (n == 3) {
            addThree(factors);
        }
    }

    public void addFour(List<Integer> factors) {
        factors.add(4);
    }

    public void addThree(List<Integer> factors) {
        factors.add(3);
    }

    public void xorRows(int[][] rs, int[] arr, int[] arr2) {
        for (int i = 0; i < rs.length; i++) {
            xorRange(rs[i], 0, arr);
            arr2[i] = xor;
        }
    }

    /**
     * XORs arr over the inclusive index range r[0]..r[1] into the xor field, starting from init;
     * if r[0] is greater than r[1] the result is just init. For example, arr {1,2,3,4} with {0,2}
     * gives 1^2^3 = 0.
     */
    public void xorRange(int[] r, int init, int[] arr) {
        xor = init;
        for (int i = r[0]; i <= r[1]; i++) {
            xor ^= arr[i];
        }
    }

    public int[] computeTable(int[] arr, int[][] rs) {
        int[] arr2 = new int[rs.length];
        xorRows(rs, arr, arr2);
        return arr2;
    }

    /**
     * Fixed results for 2 to 5 are 1, 2, 4 and 6. Other values go through computeProduct, so 6
     * gives 9 and 7 gives 12, while values below 2 get no factors and give 1.
     */
    public final int mapValue(int x) {
        if (x == 4) {
            return 4;
        }
        if (x == 3) {
            return 2;
        }
        if (x == 2) {
            return 1;
        }
        if (x == 5) {
            return 6;
        }
        return computeProduct(x);
    }

    /**
     * Counts the '1' digits of the binary form. toBinaryString writes negatives as 32-bit two's
     * complement, so 6 gives 2 and -1 gives 32.
     */
    public final int countSetBits(int x) {
        String xx = Integer.toBinaryString(x);
        char[] arr = xx.toCharArray();
        int cnt = 0;
        for (char c : arr) {
            if (c == '1') {
                ++cnt;
            }
        }
        return cnt;
    }

    public void updateValue() {
        this.value = mapValue(this.value);
    }

    /**
     * Called once from the constructor through setup, raising value from its initial 23 to 24.
     */
    public void incrementValue() {
        try {
            this.value++;
        } catch (Exception e) {
            if ("afsdfa".equals(e.toString())) {
                appendSuffix();
            }
        }
    }

    /**
     * Multiplies the factors from decompose starting from 1, so an empty factor list yields 1.
     */
    public final int computeProduct(int k) {
        // 分解
        List<Integer> list = new ArrayList<>();
        decompose(k, list);
        int result = 1;
        for (int t : list) {
            result = result * t;
        }
        return result;
    }


    public HashSet<Character> vowels;

    /**
     * Builds the vowel set on first use: 'a', then e i o u A E I, then 'O', then 'U', ten letters
     * in all. initVowels and initExtraVowels add to the set but do not create it, so they only
     * work once it exists.
     */
    public final boolean isVowel(char c) {
        if (vowels == null) {
            vowels = new HashSet<>();
            vowels.add('a');
            initVowels();
            vowels.add('O');
            initExtraVowels();
        }
        return vowels.contains(c);
    }

    // Swaps vowels from both ends towards the middle
    public void reorderVowels(String s) {
        // i stops on a vowel and keeps it in tmp, then j moves left to the next vowel and the two
        // are swapped. '0' marks tmp as empty because it is not a vowel. For example "hello"
        // becomes "holle". The result is written to this.text, not returned.
        int i = 0, j = s.length() - 1;
        char[] array = s.toCharArray();
        char tmp = '0';
        while (i < j) {
            if (isVowel(tmp)) {
                char cur = array[j];
                if (isVowel(cur)) {
                    array[j] = tmp;
                    array[i] = cur;
                    j--;
                    i++;
                    tmp = '0';
                } else {
                    --j;
                }
            } else {
                char cur = array[i];
                if (isVowel(cur)) {
                    tmp = cur;
                } else {
                    ++i;
                }
            }
        }
        this.text = new String(array);
    }

    /**
     * Receives the view and adapter position of a tapped row after that item's selection flag has
     * been flipped.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
