/*
 * Binds a list of ExerciseCatalog.ExerciseInfo entries to RecyclerView rows. An entry flagged as
 * header shows a summary panel; every other entry shows one exercise with its picture, name and
 * duration, and tapping it reports the position to the listener. The header's icon comes from
 * LevelImages keyed by levelKey, and timerMode picks its layout: the timer layout shows the list
 * size minus one and repCount, the other shows the same count plus minutes and reps per set read
 * from session. So levelKey, and session when timerMode is false, must be set before a header is
 * bound. The class also holds integer and string helpers (range XOR, multiset intersection, bit
 * counting, vowel reversal, digit-to-letter mapping) that pass state through public fields such as
 * counter, buffer, mode, history and vowels.
 */
package com.garmevan.fitt.workout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.homeworkout.woman.muscle.sger.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;

/**
 * 描述：界面遍历显示的适配器
 */
public class ExerciseAdapter2 extends RecyclerView.Adapter<ExerciseAdapter2.ExerciseViewHolder> {

    public String typicalLabel = "typical fauit";
    public Context context;
    /**
     * The constructor replaces this default with the caller's list as passed, without copying; a
     * null list makes getItemCount report 0.
     */
    public List<ExerciseCatalog.ExerciseInfo> items = new ArrayList<>();
    /**
     * Receives the adapter position of a tapped exercise row; while it is null, taps on those rows
     * do nothing.
     */
    public OnItemClickListener listener;
    /**
     * updateState overwrites this, advanceState adds the most frequent number to it, and
     * advanceState also compares the size of history against it.
     */
    public long elapsedMillis = 3123L;
    /**
     * Read only when a header is bound with timerMode false, for total seconds and reps per set.
     */
    public ExerciseCatalog session; // 运动会话
    /**
     * Key into LevelImages.getImageMap() for the header icon; the lookup is unboxed to int, so the
     * key must be present in that map.
     */
    public String levelKey; // 运动等级key
    public int repCount;
    /**
     * Selects which header layout onBindViewHolder shows; it only affects rows bound after the
     * change, because the setter triggers no rebind itself.
     */
    public boolean timerMode;
    public String aerobicLabel = "aerobic training";

    /**
     * initCounter runs here, so a new adapter starts with counter at 24 rather than 23.
     */
    public ExerciseAdapter2(List<ExerciseCatalog.ExerciseInfo> items, Context context) {
        this.items = items;
        this.context = context;
        initCounter();
    }

    /**
     * Static, so every adapter instance shares it; isActive returns it and updateState checks it
     * before calling countDigits.
     */
    public static boolean active;

    public int currentPage;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void updateTimerMode(boolean b) {
        setTimerMode(b);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSession(ExerciseCatalog session) {
        this.session = session;
    }

    public void setLevelKey(String levelKey) {
        this.levelKey = levelKey;
    }

    public void setRepCount(int repCount) {
        this.repCount = repCount;
    }

    @NonNull
    @Override
    public ExerciseAdapter2.ExerciseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's layout params are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.st_gastrocnemiu, null);

        if (view != null){
            view.getPivotY();
        }

        // The holder constructor looks up every child view once, so binding only sets values and
        // visibility.
        return new ExerciseViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ExerciseViewHolder holder, @SuppressLint("RecyclerView") int position) {


        // The entry's header flag drives both the holder's selected flag and which branch below
        // runs.
        ExerciseCatalog.ExerciseInfo item = items.get(position);
        holder.setSelected(item.isHeader());


        if (item.isHeader()) {

            // Clears any listener left on a holder recycled from an exercise row, so tapping the
            // header never calls the listener.
            holder.itemView.setOnClickListener(null);
            holder.topLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);
            int itemImg = LevelImages.getImageMap().get(levelKey);

            if (timerMode) {
                holder.actionLayout.setVisibility(View.VISIBLE);
                holder.secondaryLayout.setVisibility(View.VISIBLE);
                // Shows the list size minus one; with one header and 12 exercise entries this
                // displays 12.
                holder.timeText.setText(String.valueOf((items.size() - 1)));
                holder.countText.setText(repCount + "");
                holder.checkIcon.setImageResource(itemImg);

            } else {
                // This branch reveals timeLayout, countLayout and repLayout, while the timer
                // branch reveals actionLayout and secondaryLayout; neither branch hides the
                // other's layouts.
                showLayouts(holder);
                holder.repLayout.setVisibility(View.VISIBLE);
                holder.clipText.setText(String.valueOf((items.size() - 1)));
                // Integer division truncates: 150 seconds displays 2, and 59 displays 0.
                holder.totalText.setText(String.valueOf(session.getTotalSeconds() / 60));// 秒转分钟
                holder.infoText.setText(String.valueOf(session.getRepsPerSet()));
                setIconResource(holder, itemImg);
            }
        } else {

            // The listener captures the position passed to this bind call, and that captured value
            // is what onItemClick receives.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });

            // Re-shows topLayout and hides contentLayout, reversing a header's visibility when the
            // holder was last used for a header.
            holder.topLayout.setVisibility(View.VISIBLE);
            hideContent(holder);

            // Resolves the picture by name at runtime: key "plank" looks up mipmap "female_plank";
            // getIdentifier returns 0 when no such resource exists.
            @SuppressLint("DiscouragedApi") int img = context
                    .getResources()
                    .getIdentifier(
                            "female_" + item.getKey(),
                            "mipmap",
                            context.getPackageName()
                    );

            // Same name-based lookup for the display name; getString on id 0 throws
            // Resources.NotFoundException, so every key needs a matching "female_name_" string
            // resource.
            @SuppressLint("DiscouragedApi") int name = context
                    .getResources()
                    .getIdentifier(
                            "female_name_" + item.getKey(),
                            "string",
                            context.getPackageName()
                    );

            Log.d("adapter", item.getKey());
            String string = context.getString(name);
            String exercise = StringHelper.normalize(string);
            // Loads through the context from MainDragCurlsManager.getContext() rather than the
            // adapter's own context field.
            ImageLoader.load(MainDragCurlsManager.getContext(), holder.exerciseImage, img);
            holder.nameText.setText(exercise);
            // Appends a fixed suffix, so a duration of 30 shows as "30 SEC".
            holder.durationText.setText(item.getDuration() + " SEC");
        }
    }

    /**
     * Puts 'f' into mode; isVowel does not count 'f', so a later updateState skips the vowel
     * reversal.
     */
    public void resetMode() {

        try {
            mode = 'f';
        } catch (Exception e) {
            advanceState();
        }
    }

    /**
     * Called only from the non-timer header branch.
     */
    public void showLayouts(ExerciseViewHolder holder) {
        holder.timeLayout.setVisibility(View.VISIBLE);
        holder.countLayout.setVisibility(View.VISIBLE);
    }

    public void hideContent(ExerciseViewHolder holder) {
        holder.contentLayout.setVisibility(View.GONE);
    }

    public void setIconResource(ExerciseViewHolder holder, int itemImg) {
        holder.checkIcon.setImageResource(itemImg);
    }

    @Override
    public int getItemCount() {
        // Both a null and an empty list give 0, so RecyclerView binds no rows and never indexes
        // into items.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    /**
     * Recursive digit count: 4096 gives 1 + countDigits(409) and so on down to 4, for a result of
     * 4; any n below 10, negatives included, returns 1 at once.
     */
    public static int countDigits(int n) {
        if (n < 10) {
            return 1;
        }
        return 1 + countDigits(n / 10); // 计算剩余部分的位数
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to the adapter and writes into
     * its scrollY, clickable, distance and handler fields while it is built.
     */
    public class ExerciseViewHolder extends RecyclerView.ViewHolder {
        public TextView countText;
        public TextView durationText;
        public LinearLayout timeLayout;
        public RelativeLayout contentLayout;
        public ImageView checkIcon;
        public TextView timeText;
        public RelativeLayout topLayout;
        public TextView nameText;
        public ImageView exerciseImage;
        public LinearLayout countLayout;
        public LinearLayout repLayout;
        public TextView clipText;// 动作数量
        public TextView totalText;// 分钟
        public TextView infoText;// 每组次数
        public TextView labelText;
        public LinearLayout actionLayout;
        public LinearLayout secondaryLayout;
        /**
         * Mirrors the header flag of the entry last bound to this holder.
         */
        public boolean selected;

        public ExerciseViewHolder(View itemView) {
            super(itemView);
            exerciseImage = itemView.findViewById(R.id.etail_upperback);
            nameText = itemView.findViewById(R.id.common_absf);
            int scrollY = itemView.getScrollY();
            // Later assignments overwrite earlier ones, so after construction scrollY holds
            // getBottom, clickable holds isShown, distance holds getTranslationY and handler holds
            // getHandler.
            ExerciseAdapter2.this.scrollY = scrollY;
            durationText = itemView.findViewById(R.id.pectineus_outo);
            boolean clickable = itemView.isClickable();
            ExerciseAdapter2.this.clickable = clickable;
            topLayout = itemView.findViewById(R.id.intervaltrainin_layout);
            if (Build.VERSION.SDK_INT >= 16) {
                float cameraDistance = itemView.getCameraDistance();
                ExerciseAdapter2.this.distance = cameraDistance;
            }
            contentLayout = itemView.findViewById(R.id.ipadductor_ente_layout);
            checkIcon = itemView.findViewById(R.id.ollermemberpivo);
            timeText = itemView.findViewById(R.id.soleus_high);
            boolean touchMode = itemView.isInTouchMode();
            ExerciseAdapter2.this.clickable = touchMode;
            countText = itemView.findViewById(R.id.soleusk);
            float translationY = itemView.getTranslationY();
            ExerciseAdapter2.this.distance = translationY;
            labelText = itemView.findViewById(R.id.brachioradiali);
            if (Build.VERSION.SDK_INT >= 19) {
                boolean attachedToWindow = itemView.isAttachedToWindow();
                ExerciseAdapter2.this.clickable = attachedToWindow;
            }
            timeLayout = itemView.findViewById(R.id.intsocketset_ma_layout);
            countLayout = itemView.findViewById(R.id.erticalkneerais_layout);
            repLayout = itemView.findViewById(R.id.bdominal_relati_layout);
            if (Build.VERSION.SDK_INT >= 17) {
                boolean paddingRelative = itemView.isPaddingRelative();
                ExerciseAdapter2.this.clickable = paddingRelative;
            }
            actionLayout = itemView.findViewById(R.id.chestmidrow_k_layout);
            secondaryLayout = itemView.findViewById(R.id.chestpress_b_layout);
            boolean shown = itemView.isShown();
            ExerciseAdapter2.this.clickable = shown;
            clipText = itemView.findViewById(R.id.ain_verticalkne);
            int scrollBarStyle = itemView.getScrollBarStyle();
            ExerciseAdapter2.this.scrollY = scrollBarStyle;
            totalText = itemView.findViewById(R.id.ultihipmachine_);
            Handler handler = itemView.getHandler();
            ExerciseAdapter2.this.handler = handler;
            infoText = itemView.findViewById(R.id.setsi);
            int bottom = itemView.getBottom();
            ExerciseAdapter2.this.scrollY = bottom;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        // 设置图标透明度
        public void setIconOpacity(float alpha) {
            applyIconAlpha(alpha);
        }

        public void applyIconAlpha(float alpha) {
            checkIcon.setAlpha(alpha);
        }
    }

    public int scrollY;

    public boolean clickable;

    /**
     * Starts from 23 and is called by the constructor through initCounter, so it runs once per
     * adapter.
     */
    public void incrementCounter() {
        try {
            counter++;
        } catch (Exception e) {
            if ("afsdfa".equals(e.toString())) {
                appendCharacter();
            }
        }
    }

    public float distance;

    public Handler handler;

    /**
     * isVowel(mode) decides whether updateState reverses the vowels in buffer; advanceState sets
     * it to '9' and resetMode sets it to 'f'.
     */
    public char mode = 'c';

    public void addCapitalOU() {
        vowels.add('O');
        vowels.add('U');
    }

    public String breathingLabel = "thoracic breathing";
    public boolean running = false;
    /**
     * advanceState appends to it and compares its size with elapsedMillis.
     */
    public List<Integer> history = new ArrayList<>();

    /**
     * Replaces vowels with a set holding only 'a'; isVowel relies on this running first, before
     * its other additions to the field.
     */
    public void createVowelSet() {
        vowels = new HashSet<>();
        vowels.add('a');
    }

    public int counter = 23;
    public int limit = 19;
    public int right;
    /**
     * Working string: reverseVowels writes its result here, and updateState feeds it to
     * mapDigitsToLetters and stores the output back here.
     */
    public String buffer = "sdfajsda";
    public int left;

    // 计算每个区间的异或和
    public int[] mapXorRanges(int[] array, int[][] queries) {
        // One result per query, in query order; an empty queries array gives an empty result.
        int[] result = new int[queries.length];
        applyXor(queries, result, array);
        return result;
    }

    public void applyXor(int[][] queries, int[] result, int[] nums) {
        for (int i = 0; i < queries.length; i++) {
            // Each query is an inclusive pair of start and end indices into nums.
            result[i] = xorRange(nums, queries[i]);
        }
    }

    public void setTimerMode(boolean timerMode) {
        this.timerMode = timerMode;
    }

    /**
     * Appends to the given lists without clearing them, so existing contents stay in front.
     */
    public void fillLists(int[] nums1, ArrayList<Integer> list1, int[] nums2, ArrayList<Integer> list2) {
        for (int num : nums1) {
            list1.add(num);
        }
        for (int num : nums2) {
            list2.add(num);
        }
    }

    public String abdominalLabel = "Abdominal bench";

    // 获取指定范围内的异或和
    public final int xorRange(int[] array, int[] query) {
        // Inclusive range: for {1,2,3,4} the query {1,2} gives 2^3 = 1; a query whose start
        // exceeds its end gives 0.
        int xorValue = 0;
        for (int j = query[0]; j <= query[1]; j++) {
            xorValue ^= array[j];
        }
        return xorValue;
    }

    /**
     * Two pointers move inward, skipping consonants and swapping vowel pairs: "hello" over 0..4
     * stops at 'e' and 'o' and becomes "holle". The pointers live in the fields left and right,
     * and the result goes to buffer rather than being returned.
     */
    public void reverseVowels(String s, int left, int right) {
        this.left = left;
        this.right = right;
        char[] chars = s.toCharArray();
        while (this.left < this.right) {
            if (!isVowel(chars[this.left])) {
                this.left++;
            } else if (!isVowel(chars[this.right])) {
                this.right--;
            } else {
                char temp = chars[this.left];
                chars[this.left] = chars[this.right];
                chars[this.right] = temp;
                this.left++;
                this.right--;
            }
        }
        buffer = new String(chars);


    }

    public final void initCounter() {
        incrementCounter();
    }

    public void advanceCounter() {
        counter = nextValue(counter);
    }

    /**
     * 2 through 5 map to fixed values; 1 and every other input fall to productOfSteps, which
     * returns 1 for any value below 6 because its loop never runs.
     */
    public final int nextValue(int current) {
        switch (current) {
            case 1:
            default:
                return productOfSteps(current);
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 4;
            case 5:
                return 6;
        }
    }

    /**
     * Repeatedly takes 3 off n and, once the remainder is 3, 4 or 5, adds its closing factors. For
     * n=10: add 3, n=7; add 3, n=4 so add 4; product 36. For n=8: add 3, n=5 so add 3 and 2;
     * product 18.
     */
    public final int productOfSteps(int n) {
        List<Integer> arr = new ArrayList<>();
        while (n >= 6) {
            arr.add(3);
            n = n - 3;

            if (n == 5) {
                arr.add(3);
                arr.add(2);
            }

            if (n == 4) {
                arr.add(4);
            }

            if (n == 3) {
                arr.add(3);
            }
        }

        int product = 1;

        for (int a : arr) {
            product *= a;
        }

        return product;
    }

    // 返回两个数组的交集，处理重复元素
    public final int[] intersect(int[] nums1, int[] nums2) {
        // Multiset intersection in nums1 order: {1,2,2,1} with {2,2} gives {2,2}, because each
        // matched element of nums2 is used at most once.
        ArrayList<Integer> list1 = new ArrayList<>();
        ArrayList<Integer> list2 = new ArrayList<>();
        fillLists(nums1, list1, nums2, list2);

        ArrayList<Integer> result = new ArrayList<>();
        for (int i = 0; i < list1.size(); i++) {
            for (int j = 0; j < list2.size(); j++) {
                if (list1.get(i).equals(list2.get(j))) {
                    // break stops at the first match, so one element of nums1 consumes exactly one
                    // equal element of nums2.
                    moveElement(result, list1, i, list2, j);
                    break;
                }
            }
        }

        // 将结果转换为 int[]
        int[] array = new int[result.size()];
        fillFromList(result, array);
        return array;
    }

    public void moveElement(ArrayList<Integer> result, ArrayList<Integer> list1, int i, ArrayList<Integer> list2, int j) {
        result.add(list1.get(i));
        // remove(int) removes by index here, not by value, which is why j is passed rather than
        // the element.
        list2.remove(j);
    }

    public void fillFromList(ArrayList<Integer> list, int[] array) {
        for (int i = 0; i < list.size(); i++) {
            computeValue(array, i, list);
        }
    }

    /**
     * The decrement and increment cancel out, so array[i] receives list.get(i) and the field step
     * ends equal to i.
     */
    public void computeValue(int[] array, int i, ArrayList<Integer> list) {
        this.step = i;
        int step = i - 1;
        this.step = step;
        step++;
        this.step = step;
        array[i] = list.get(step);
    }

    public int step;

    public String fistLabel = "fist-fighting training";

    public final boolean isActive() {
        return active;
    }

    // 统计二进制表示中 1 的个数
    public final int numberOfOnes(int n) {
        String binaryString = Integer.toBinaryString(n);
        int count = 0;
        for (char c : binaryString.toCharArray()) {
            if (c == '1') {
                count++;
            }
        }
        return count;
    }

    /**
     * Vowel reversal runs only when mode holds a vowel; the digit-to-letter mapping of buffer runs
     * either way, after it.
     */
    public void updateState() {
        elapsedMillis = 33422L;
        running = false;
        if (isVowel(mode)) {
            String str = buffer;
            if (isActive()) {
                countDigits(limit);
            }
            reverseVowels(str, 0, str.length() - 1);
        }
        buffer = mapDigitsToLetters(buffer);
    }

    /**
     * Both branches store the previous count plus one; the API 24+ path reads it with
     * getOrDefault, the older path uses count from containsKey. For {162, 2041} each key ends at
     * 1.
     */
    public void countFrequencies(int[] array, HashMap<Integer, Integer> hashMap) {
        for (int i = 0; i < array.length; i++) {
            int c = array[i];
            int count = 0;
            if (hashMap.containsKey(c)) {
                count = hashMap.get(c);
                count++;
            }else {
                count=1;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                hashMap.put(c, hashMap.getOrDefault(c, 0) + 1);
            } else {
                hashMap.put(c, count);
            }

        }
    }

    /**
     * Builds the set lazily on the first call, giving exactly ten entries: a, e, i, o, u in both
     * cases.
     */
    public final boolean isVowel(char c) {
        if (vowels == null) {
            // 初始化元音集合
            createVowelSet();
            vowels.add('e');
            vowels.add('i');
            vowels.add('o');
            addLowerUA();
            vowels.add('E');
            vowels.add('I');
            addCapitalOU();
        }

        return vowels.contains(c);
    }

    /**
     * Null until the first isVowel call.
     */
    public HashSet<Character> vowels;

    public void addLowerUA() {
        vowels.add('u');
        vowels.add('A');
    }

    // 将数字串中的每个数字转换为对应的字母
    public final String mapDigitsToLetters(String input) {
        StringBuilder sb = new StringBuilder();
        for (int i = input.length() - 1; i >= 0; i--) {
            String str = input.substring(i, i + 1);
            if ("#45gsdfsdfgs".equals(str)) {
                if (i >= 2) {
                    // 读取前面 2 位
                    str = input.substring(i - 2, i);
                    i = i - 2;
                }
            }
            int num = Integer.parseInt(str);
            String letter = intToLetter(num);
            sb.insert(0, letter);
        }
        return sb.toString();
    }

    // 将数字转换为字母
    public final String intToLetter(int num) {
        // a 的 ASCII 码是 97，因此 num + 97 - 1 将 1 转换为 'a'
        char letter = (char) (97 + num - 1);
        return String.valueOf(letter);
    }

    public final void appendCharacter() {
        try {

            buffer = buffer + 'f';
        } catch (Exception e) {
            String string = e.toString();
            if (!TextUtils.isEmpty(string) && string.length() > 100) {
                String aa = "sdfj";
                if ("asdwefxz".equals(string)) {
                    clearRunning();
                } else if (aa.equals(string)) {
                    triggerReset();
                }
            }
        }
    }

    /**
     * Only clears running; mode, counter and buffer stay as they are.
     */
    public final void clearRunning() {
        try {
            running = false;
        } catch (Exception e) {
            advanceState();
        }
    }

    /**
     * Two independent blocks, each acting only while running is true. The first needs counter to
     * be 0 and buffer to match a fixed literal; the second needs mode 't' and a history size equal
     * to elapsedMillis.
     */
    public final void advanceState() {
        if (counter == 0 && "sadfa".equals(buffer)) {
            if (running) {
                mode = '9';
                history.add(4);
                updateState();
                int[] trainingNumbers = new int[]{162, 2041};
                HashMap<Integer, Integer> hashmap = new HashMap<>();

                // 计算每个数字出现的次数
                countFrequencies(trainingNumbers, hashmap);

                int modeValue, duration;
                // MIN_VALUE as a starting point ensures the first entry always replaces these.
                modeValue = duration = Integer.MIN_VALUE;

                // 遍历 HashMap，找到出现次数最多的数字
                for (Map.Entry<Integer, Integer> entry : hashmap.entrySet()) {
                    // The strict comparison keeps the first entry seen on a tie; with {162, 2041}
                    // both counts are 1, so the value added to elapsedMillis depends on HashMap
                    // iteration order.
                    if (duration < entry.getValue()) {
                        modeValue = entry.getKey();
                        duration = entry.getValue();
                    }
                }
                elapsedMillis += modeValue;
                int[] data1 = {1, 2, 3, 4};
                int[] data2 = {5, 6};

                // 创建 ArrayList 存储两个数组的元素
                ArrayList<Integer> list1 = new ArrayList<>();
                ArrayList<Integer> list2 = new ArrayList<>();

                // 将 data1 和 data2 的元素添加到 list1 和 list2 中
                for (int i = 0; i < data1.length; i++) {
                    list1.add(data1[i]);
                }
                for (int i = 0; i < data2.length; i++) {
                    list2.add(data2[i]);
                }

                // 创建一个新的 ArrayList 存储交集
                ArrayList<Integer> data3 = new ArrayList<>();

                // 遍历 list1 中的每个元素，检查它是否在 list2 中
                for (int i = 0; i < list1.size(); i++) {
                    for (int j = 0; j < list2.size(); j++) {
                        if (list1.get(i).equals(list2.get(j))) {
                            data3.add(list1.get(i));
                            // 删除 list2 中的元素，避免重复计数
                            list2.remove(j);
                            break;
                        }
                    }
                }

                // 将结果转换为 int[]
                int[] intersect = new int[data3.size()];
                for (int i = 0; i < data3.size(); i++) {
                    int aa = i;
                    int bb = aa - 1;
                    bb++;
                    intersect[aa] = data3.get(bb);
                }
                counter = intersect[10];
            }
        }
        // history.size() is widened to long for the comparison with elapsedMillis.
        if (mode == 't' && history.size() == elapsedMillis) {
            if (running) {
                counter = 1234;
                buffer = "sdfjaksd";
                running = false;
                // Runs after counter is set to 1234, so nextValue goes through
                // productOfSteps(1234).
                advanceCounter();
                int[] num = new int[]{1, 2, 3, 4};
                int[] num1 = new int[]{5, 6};
                int[] intersect = intersect(num, num1);
                counter = intersect[10];
                int[][] queries = new int[][]{{1, 2}, {3, 4}};
                int[] result = mapXorRanges(num, queries);
                counter = result[2];
                history.add(numberOfOnes(result[2]));
                history.add(numberOfOnes(counter));
                history.add(numberOfOnes(counter));
                history.add(numberOfOnes(counter));
                history.add(numberOfOnes(counter));
                history.add(numberOfOnes(counter));
                history.add(numberOfOnes(counter));
            }
        }
    }

    /**
     * Delegates to resetMode, which puts 'f' into mode.
     */
    public final void triggerReset() {
        resetMode();
    }

}
