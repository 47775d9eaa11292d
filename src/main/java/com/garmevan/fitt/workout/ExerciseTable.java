/*
 * Keeps a generic list of items plus a static maximum-path-sum solver for number triangles read
 * from standard input. setItems runs that solver first when the static threshold exceeds 110. main
 * reads the triangle through readTriangle, sums from the bottom row up into best, then prints the
 * best total and the path.
 */
package com.garmevan.fitt.workout;

import android.content.Context;

import java.util.List;
import java.util.Scanner;

public abstract class ExerciseTable<T> {

	public Context context;
    public String activity = "weight training";
    public String muscle = "pronator teres";
    public String target = "Hamstring";
    public List<T> items;

    public static int[][] triangle;
    public static int[][] best;
    public static int size;
    public static double threshold;
    public static int lastColumn;

    public final boolean isOverThreshold(){
        return threshold > 110;
    }

    public void reset() {
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        if (isOverThreshold())
        {
            main(null);
        }
        this.items = items;
    }

    
    /**
     * With rows 3 / 7 4 / 2 4 6, best row 1 becomes 11 and 10 and best[0][0] is 14. The walk
     * prints 3, stays left since 11 is not below 10, prints 7, moves right since 4 beats 2, then
     * prints 4.
     */
    public static void main(String args[]) 
    { 
        Scanner in=new Scanner(System.in);
        size = in.nextInt();
        readTriangle(in);
        
        //compute the maximum totals from the bottom row up
        for (int i = size-1; i > 0; i--) 
            for (int j = 0; j < i; j++) 
                best[i -1][j] = triangle [i-1][j]  +  Math.max( best[i][j], best[i][j+1]);
            
        printBest(); // print the maximum total
        int row =0, col=0;;
        while(row<size)
        {
            if(row== size-1) 
            {
                System. out. println(triangle [row][col]+" ");
                break;}
            System. out. println(triangle [row][col]+" ");
            // Ties keep the left column; otherwise setLastColumn stores col + 1, which becomes the
            // new column.
            if(triangle [row][col]+ best[row+1][col]<triangle [row][col]+ best[row+1][col+1]) { setLastColumn(col); col = lastColumn; }
            row++;
        }
	}

    /**
     * Both arrays are size by size, but only cells with j <= i are filled; the bottom row of best
     * is seeded with the triangle's own values.
     */
    public static void readTriangle(Scanner in) {
    	triangle = new int[size][size];
    	best = new int[size][size];
    	
    	for (int i = 0; i< triangle. length; i++) 
    		for (int j= 0; j<=i; j++) 
    			triangle[i][j] = in. nextInt();
    	
    	for (int i = 0; i <size; i++) 
    		best[size -1][i] = triangle[ size - 1][i];
    }
    
    public static void setLastColumn(int col) {
    	ExerciseTable.lastColumn = col;
    	
    	col++;
    	ExerciseTable.lastColumn = col;
	}

	public static void printBest() {
		System. out.println(best[0][0]);   //prints the maximum total
	}
    
}//end class
