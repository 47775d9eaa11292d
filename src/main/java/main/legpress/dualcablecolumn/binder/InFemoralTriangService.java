/*
 * Service whose bind call offers no binder. The Shell sort demo in main is reached only if
 * isEnabled returns true, which it never does here. main sorts the same eight numbers twice, once
 * by gap-stepped swaps and once by shifting, and prints both results.
 */
package main.legpress.dualcablecolumn.binder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Arrays;

public class InFemoralTriangService extends Service {


    /* 一、使用希尔排序对数组 【1，4，2,7，9，8，3，6】 进行排序并输出。*/
    public static void main(String[] args) {
        //增量排序

        int[] arr = {1, 4, 2, 7, 9, 8, 3, 6};
        sortInsertion(arr);
        System.out.println(Arrays.toString(arr));


        //直接插入
        arr = new int[]{1, 4, 2, 7, 9, 8, 3, 6};

        sortDirect(arr);
        System.out.println(Arrays.toString(arr));


    }

    /**
     * 增量排序  插入排序（交换）
     */
    public static void sortInsertion(int[] arr) {
        int increment = arr.length;
        // Gaps go 4, 2, 1 for eight elements; a length 0 or 1 array ends the loop at once.
        while ((increment /= 2) > 0) {
            for (int i = increment; i < arr.length; i++) {
                // Each step swaps the element with the one a gap earlier while it is smaller, so
                // equal values keep their order within a gap chain.
                for (int j = i; j - increment >= 0 && arr[j] < arr[j - increment]; j -= increment) {
                    swap(arr, j, j - increment);
                }
            }
        }
    }


    /**
     * 直接插入排序的优化（移位）
     */
    public static void sortDirect(int[] arr) {
        int increment = arr.length;
        while ((increment /= 2) > 0) {
            for (int i = increment; i < arr.length; i++) {
                int tmp = arr[i];
                // Only an element smaller than its gap neighbour is moved; tmp holds its value
                // because the first shift overwrites that slot.
                if (arr[i] < arr[i - increment]) {
                    int leftIndex = i;
                    // Each larger element moves one gap to the right, and the hole stops at the
                    // first position whose left gap neighbour is not greater than tmp.
                    while (leftIndex - increment >= 0 && tmp < arr[leftIndex - increment]) {
                        arr[leftIndex] = arr[leftIndex - increment];
                        leftIndex -= increment;
                    }
                    // For {4, 1} with gap 1, the 4 shifts right and the saved 1 lands at index 0.
                    arr[leftIndex] = tmp;
                }
            }
        }
    }


    //直接交换 加减运算，不借助临时变量
    public static void swap(int[] arr, int i, int j) {
        // Swap by sum and differences; int wraparound in the sum still restores both values, and
        // the two indices are never equal here.
        arr[i] = arr[i] + arr[j];
        arr[j] = arr[i] - arr[j];
        arr[i] = arr[i] - arr[j];
    }


    public final boolean isEnabled() {
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (isEnabled()) {
            main(null);
        }
        // No IBinder is offered, so binding clients get no channel to this service.
        return null;
    }
}
