/*
 * Holds one exercise of a workout as public mutable fields with preset defaults, plus getters and
 * setters for weight, note and the start and end times. The static debugMode flag is shared by
 * every instance. When it is set, setEndTime first runs a console demo that reads an integer from
 * standard input and prints its sine and cosine, then stores the end time.
 */
package com.garmevan.fitt.workout;

import java.util.Scanner;

public class Exercise extends BaseModel {

    /**
     * 组数
     */
    public int sets = 7;
    /**
     * 休息时间
     */
    public long restSeconds = 87;

    /**
     * 动作类型
     */
    public String exerciseName = "Military press";

    public float getWeight() {
        return weight;
    }

    public String getNote() {
        return note;
    }

    /**
     * 重量
     */
    public float weight;
    public String note;

    /**
     * 练习部位
     */
    public String muscle = "Hamstring";
    /**
     * 开始训练时间
     */
    public long startTime;

    /**
     * Static, so one assignment switches the demo on for every Exercise at once.
     */
    public static boolean debugMode;

    public final boolean isDebugMode() {
        return debugMode;
    }

    /** Reads a number from standard input and prints its sine and cosine. */
    public static void runTrigDemo(String[] args) {
        Scanner scanner = new Scanner(System.in);
        int input = scanner.nextInt();
        // The int widens to double and is read as radians, so an input of 3 prints about 0.141 and
        // then about -0.990.
        System.out.println(Math.sin(input));
        System.out.println(Math.cos(input));
    }

    public void runDemo() {
        runTrigDemo(null);
    }

    public void demoIfDebug() {
        if (isDebugMode()) {
            runDemo();
        }
    }

    /**
     * 结束训练时间
     */
    public long endTime;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setEndTime(long endTime) {
        demoIfDebug();
        this.endTime = endTime;
    }
}
