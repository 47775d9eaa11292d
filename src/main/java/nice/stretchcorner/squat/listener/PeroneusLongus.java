/*
 * A card-style FrameLayout that inflates a layout holding seven clickable day rows, an image and a
 * heading, and fills them from a workout plan's day entry. setIndex reduces a day index of 0 to 27
 * to two values. Its weekday position picks the row it updates, and its week picks the image and
 * heading. Whether the row shows a completion indicator or a label depends on
 * TrainingEntry.isComplete(). Row clicks go to this view's onClick until setProgressClick or
 * setRowClickListener replaces the listener. Separately, static methods sort the static values
 * array in place, passing indices through the static cursor and nextIndex fields, and onClick runs
 * that sort when the static interactive flag is set.
 */
package nice.stretchcorner.squat.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.garmevan.fitt.workout.DayTag;
import com.garmevan.fitt.workout.ExerciseCatalog;
import com.garmevan.fitt.workout.Logger;
import com.garmevan.fitt.workout.TrainingDao;
import com.garmevan.fitt.workout.TrainingEntry;
import com.homeworkout.woman.muscle.sger.R;

import java.util.Arrays;

public class PeroneusLongus extends FrameLayout implements View.OnClickListener {
   public String title = "Arm curl";
   public int progressPercent = 85;
   public String subtitle = "Treadmills";
   public boolean completed = false;
   public String stepLabel = "Standing hip";
   public String aboutText = "About training";
   /**
    * Day index whose row is drawn as selected; setIndex compares it with the catalog's day index.
    */
   public int selectedDay;
   /**
    * Array sorted in place by sort; being static, it is shared by every instance and every call.
    */
   public static int[] values;
   /**
    * Written by advanceIndex as its argument plus one and read back by advance right after.
    */
   public static int nextIndex;
   /**
    * Static flag read by isInteractive; while it is false, onClick does nothing.
    */
   public static boolean interactive;
   public LinearLayout contentLayout;
   public RelativeLayout fifthRow;
   public ImageView seventhIndicator;
   public ImageView fifthToggle;
   /**
    * Scan position set by advance and read by partition's loop as the next left index, so advance
    * must finish before the loop test runs.
    */
   public static int cursor;
   public TextView fourthLabel;
   public RelativeLayout fourthRow;
   public RelativeLayout seventhRow;
   public TextView firstLabel;
   public ImageView fourthToggle;
   public RelativeLayout eighthRow;
   public ImageView thirdIndicator;
   public TextView sixthLabel;
   public ImageView sixthToggle;
   public ImageView iconView;
   public RelativeLayout sixthRow;
   public TextView thirdLabel;
   public ImageView firstToggle;
   public RelativeLayout firstRow;
   public CardView card;
   public ImageView thirdToggle;
   public TextView seventhLabel;
   public TextView labelView;
   public RelativeLayout thirdRow;
   public RelativeLayout secondRow;
   public ImageView secondIndicator;
   public TextView fifthLabel;
   public ImageView fourthIndicator;
   public ImageView fifthIndicator;
   public ImageView mainImage;
   public TextView secondLabel;
   public ImageView firstIndicator;
   public ImageView secondToggle;
   public ImageView sixthIndicator;

   /**
    * Only calls super: the card is not inflated and every view field stays null, so setIndex and
    * the listener setters need the two-argument constructor.
    */
   public PeroneusLongus(Context context) {
      super(context, null);
   }

   public PeroneusLongus(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      // Inflated without a parent and attached by addView at the end; every lookup below searches
      // this card, so they must follow this line.
      this.card = (CardView)LayoutInflater.from(this.getContext()).inflate(R.layout.erticalkneerais, null);
      this.contentLayout = this.card.findViewById(R.id.calfw_layout);
      this.iconView = this.card.findViewById(R.id.adductort);
      this.labelView = this.card.findViewById(R.id.cepsbrachii_mos);
      this.firstRow = this.card.findViewById(R.id.basicstheory);
      this.secondRow = this.card.findViewById(R.id.heel_l);
      this.thirdRow = this.card.findViewById(R.id.squatrac);
      this.fourthRow = this.card.findViewById(R.id.legpress_soft);
      this.fifthRow = this.card.findViewById(R.id.at_legcurlmachi);
      this.sixthRow = this.card.findViewById(R.id.bicep_verf);
      this.seventhRow = this.card.findViewById(R.id.upperback_l);
      this.eighthRow =  this.card.findViewById(R.id.innerthighadduc);
      // Seven rows report clicks to onClick; the eighth row gets no listener here or in the
      // setters below.
      this.firstRow.setOnClickListener(this);
      this.secondRow.setOnClickListener(this);
      this.thirdRow.setOnClickListener(this);
      this.fourthRow.setOnClickListener(this);
      this.fifthRow.setOnClickListener(this);
      this.sixthRow.setOnClickListener(this);
      this.seventhRow.setOnClickListener(this);
      this.firstIndicator = this.card.findViewById(R.id.llermemberpivot);
      this.secondIndicator = this.card.findViewById(R.id.triceps_close);
      this.thirdIndicator = this.card.findViewById(R.id.ssdownmachine_u);
      this.fourthIndicator = this.card.findViewById(R.id.relative_wabboa);
      this.fifthIndicator = this.card.findViewById(R.id.allenwrench);
      this.sixthIndicator =  this.card.findViewById(R.id.militarypressv);
      this.seventhIndicator = this.card.findViewById(R.id.outtraining_out);
      this.mainImage = this.card.findViewById(R.id.tricepsbrachii_);
      this.firstToggle = this.card.findViewById(R.id.eachercurls_top);
      this.secondToggle = this.card.findViewById(R.id.stepper_aboutk);
      this.thirdToggle = this.card.findViewById(R.id.cuittraining_op);
      this.fourthToggle = this.card.findViewById(R.id.nclinedeclinebe);
      this.fifthToggle =  this.card.findViewById(R.id.tturmnedinward_);
      this.sixthToggle = this.card.findViewById(R.id.iceppressdownma);
      this.firstLabel = this.card.findViewById(R.id.make_tricepse);
      this.secondLabel = this.card.findViewById(R.id.adjustablebenc);
      this.thirdLabel = this.card.findViewById(R.id.legpress_up);
      this.fourthLabel = this.card.findViewById(R.id.waisthig);
      this.fifthLabel = this.card.findViewById(R.id.chologicaltrain);
      this.sixthLabel = this.card.findViewById(R.id.pushdown_upper);
      this.seventhLabel = this.card.findViewById(R.id.rmfrearmoutward);
      this.addView(this.card);
   }

   // Quicksort over the static values array; indices are passed through static fields.
   public static void sort(String[] args) {
      // Sorts the whole array, then prints it; values must be non-null. An empty array gives
      // sortRange(0, -1), which returns at once, so only the print runs.
      PeroneusLongus.sortRange(0, PeroneusLongus.values.length - 1);
      System.out.println(Arrays.toString(PeroneusLongus.values));
   }

   public static void sortRange(int low, int high) {
      // An empty range ends the recursion; a one-element range still goes to partition, which
      // leaves it unchanged.
      if(low > high) {
         return;
      }

      PeroneusLongus.partition(low, high);
   }

   public static void partition(int low, int high) {
      // Example: {3,1,2} takes pivot 3. The scan finds no swap, so 2 and 3 trade places, giving
      // {2,1,3}. The left part {2,1} then becomes {1,2}, and the one-element ranges change
      // nothing.
      int pivot = PeroneusLongus.values[low];
      int right = high;
      int left;
      for(left = low; left != right; left = PeroneusLongus.cursor) {
         // Moves right leftward past elements not smaller than the pivot, never passing left.
         while(PeroneusLongus.values[right] >= pivot && left < right) {
            --right;
         }

         // advance scans up from left, may swap, and leaves cursor where the loop resumes; the
         // loop ends once both indices meet.
         PeroneusLongus.advance(left, pivot, right);
      }

      // The slot at right holds a value no larger than the pivot, which moves to low while the
      // pivot takes its final place at right. Each side is then sorted recursively, one stack
      // level deeper per call.
      PeroneusLongus.values[low] = PeroneusLongus.values[right];
      PeroneusLongus.values[right] = pivot;
      PeroneusLongus.sortRange(low, right - 1);
      PeroneusLongus.sortRange(right + 1, high);
   }

   /**
    * Moves cursor up from start past values not above the pivot, stopping at end. If it stops
    * earlier, the larger value there swaps with the value at end, and start is reused as the swap
    * temporary.
    */
   public static void advance(int start, int pivot, int end) {
      PeroneusLongus.cursor = start;
      while(PeroneusLongus.values[PeroneusLongus.cursor] <= pivot && PeroneusLongus.cursor < end) {
         // Each step goes through advanceIndex and nextIndex, so cursor grows by exactly one.
         PeroneusLongus.advanceIndex(PeroneusLongus.cursor);
         PeroneusLongus.cursor = PeroneusLongus.nextIndex;
      }

      if(PeroneusLongus.cursor < end) {
         start = PeroneusLongus.values[PeroneusLongus.cursor];
         PeroneusLongus.values[PeroneusLongus.cursor] = PeroneusLongus.values[end];
         PeroneusLongus.values[end] = start;
      }
   }

   public static void advanceIndex(int index) {
      // Stores index + 1 in the shared nextIndex; nothing is returned.
      PeroneusLongus.nextIndex = index;
      ++PeroneusLongus.nextIndex;
   }

   // Days repeat weekly: each weekday position maps to one row, each week to one image and title.
   private void setIndex(ExerciseCatalog catalog) {
      // Stays true only when selectedDay equals the day index; each row branch clears it
      // otherwise.
      boolean selected = true;
      int i = catalog.getDayIndex();
      // Looked up by the catalog's plan id; its isComplete() decides indicator versus label here
      // and the image choice below.
      TrainingEntry entry = TrainingDao.getInstance(this.getContext()).findByPlanId(catalog.getPlanId());
      // Example: i = 9 fails the first two tests and matches 2/9/16/23, so the third row gets tag
      // type 2 and day 9. The range test then picks the image and heading for 7 to 13. An index
      // outside 0 to 27 matches no row and no range, so nothing changes.
      if(i != 0 && i != 7 && i != 14 && i != 21) {
         if (i != 1 && i != 8 && i != 15 && i != 22) {
            if (i != 2 && i != 9 && i != 16 && i != 23) {
               if (i != 3 && i != 10 && i != 17 && i != 24) {
                  if (i != 4 && i != 11 && i != 18 && i != 25) {
                     if (i != 5 && i != 12 && i != 19 && i != 26) {
                        if (i == 6 || i == 13 || i == 20 || i == 27) {
                           if (this.selectedDay != i) {
                              selected = false;
                           }

                           // A completed day shows its indicator and hides its label, an open day
                           // the reverse, and the toggle is enabled only when complete.
                           this.seventhIndicator.setVisibility(entry.isComplete() ? View.VISIBLE : View.GONE);
                           this.seventhLabel.setVisibility(entry.isComplete() ? View.GONE : View.VISIBLE);
                           this.seventhLabel.setSelected(selected);
                           this.sixthToggle.setSelected(selected);
                           this.sixthToggle.setEnabled(entry.isComplete());
                           // The tag carries weekday position and raw day index, so a click
                           // listener reading getTag() can tell which day was tapped.
                           DayTag tag = new DayTag();
                           tag.type = 6;
                           tag.day = i;
                           this.seventhRow.setTag(tag);
                        }
                     } else {
                        if (this.selectedDay != i) {
                           selected = false;
                        }

                        this.sixthIndicator.setVisibility(entry.isComplete() ? View.VISIBLE : View.GONE);
                        this.sixthLabel.setVisibility(entry.isComplete() ? View.GONE : View.VISIBLE);
                        this.sixthLabel.setSelected(selected);
                        this.fifthToggle.setSelected(selected);
                        this.fifthToggle.setEnabled(entry.isComplete());
                        DayTag tag = new DayTag();
                        tag.type = 5;
                        tag.day = i;
                        this.sixthRow.setTag(tag);
                     }
                  } else {
                     if (this.selectedDay != i) {
                        selected = false;
                     }

                     this.fifthIndicator.setVisibility(entry.isComplete() ? View.VISIBLE : View.GONE);
                     this.fifthLabel.setVisibility(entry.isComplete() ? View.GONE : View.VISIBLE);
                     this.fifthLabel.setSelected(selected);
                     DayTag tag = new DayTag();
                     tag.type = 4;
                     tag.day = i;
                     this.fifthRow.setTag(tag);
                  }
               } else {
                  if (this.selectedDay != i) {
                     selected = false;
                  }

                  this.fourthIndicator.setVisibility(entry.isComplete() ? View.VISIBLE : View.GONE);
                  this.fourthLabel.setVisibility(entry.isComplete() ? View.GONE : View.VISIBLE);
                  this.fourthLabel.setSelected(selected);
                  this.fourthToggle.setSelected(selected);
                  this.fourthToggle.setEnabled(entry.isComplete());
                  DayTag tag = new DayTag();
                  tag.type = 3;
                  tag.day = i;
                  this.fourthRow.setTag(tag);
               }
            } else {
               if (this.selectedDay != i) {
                  selected = false;
               }

               this.thirdIndicator.setVisibility(entry.isComplete() ? View.VISIBLE : View.GONE);
               this.thirdLabel.setVisibility(entry.isComplete() ? View.GONE : View.VISIBLE);
               this.thirdLabel.setSelected(selected);
               this.thirdToggle.setSelected(selected);
               this.thirdToggle.setEnabled(entry.isComplete());
               DayTag tag = new DayTag();
               tag.type = 2;
               tag.day = i;
               this.thirdRow.setTag(tag);
            }
         } else {
            if (this.selectedDay != i) {
               selected = false;
            }

            Logger.log("TAG", "i: " + i + ", dayTypeInfo.isComplete() : " + entry.isComplete());
            this.secondIndicator.setVisibility(entry.isComplete() ? View.VISIBLE : View.GONE);
            this.secondLabel.setVisibility(entry.isComplete() ? View.GONE : View.VISIBLE);
            this.secondLabel.setSelected(selected);
            this.secondToggle.setEnabled(entry.isComplete());
            this.secondToggle.setSelected(selected);
            DayTag tag = new DayTag();
            tag.type = 1;
            tag.day = i;
            this.secondRow.setTag(tag);
         }
      } else {
         if (this.selectedDay != i) {
            selected = false;
         }

         this.firstIndicator.setVisibility(entry.isComplete() ? View.VISIBLE : View.GONE);
         this.firstLabel.setVisibility(entry.isComplete() ? View.GONE : View.VISIBLE);
         this.firstToggle.setEnabled(entry.isComplete());
         // Position 0 sets selection through setTitleSelected and the day through tagDay rather
         // than inline.
         this.setTitleSelected(selected);
         DayTag tag = new DayTag();
         tag.type = 0;
         this.tagDay(tag, i);
         this.firstRow.setTag(tag);
      }

      // Each week (0 to 6, 7 to 13, 14 to 20, 21 to 27) has an image pair, done and not done, plus
      // a heading; the first week takes its heading from setDefaultTitle.
      if (i < 0 || i > 6) {
         if (i < 7 || i > 13) {
            if (i < 14 || i > 20) {
               if(i >= 21 && i <= 27) {
                  this.mainImage.setImageResource (entry.isComplete()?R.mipmap.reed_barbelllun:R.mipmap.abouttraining_i);
                  this.labelView.setText(R.string.abdominal_sub);
               }

               // Reached after updating for indices 21 to 27, and with no change for any index
               // outside 0 to 27.
               return;
            }

            this.mainImage.setImageResource (entry.isComplete()?R.mipmap.hipmachine_clos:R.mipmap.hachsquatmachin);
            this.labelView.setText(R.string.intensivetraini);

            return;
         }

         this.mainImage.setImageResource (entry.isComplete()?R.mipmap.forwords_calf:R.mipmap.habductormachin);
         this.labelView.setText(R.string.squatrack_s);

         return;
      }

      this.mainImage.setImageResource (entry.isComplete()?R.mipmap.ialchestpress_t:R.mipmap.lative_displayl);
      this.setDefaultTitle();
   }

   public void setTitleSelected(boolean selected) {
      this.firstLabel.setSelected(selected);
      this.firstToggle.setSelected(selected);
   }

   public void tagDay(DayTag dayTag,int day) {
      dayTag.day = day;
   }

   /**
    * Reads the static flag, so every instance gives the same answer.
    */
   public final boolean isInteractive() {
      return PeroneusLongus.interactive;
   }

   /**
    * Replaces the listener on rows five to seven, so this view's onClick no longer fires for them.
    */
   public void setRowClickListener(View.OnClickListener listener) {
      this.fifthRow.setOnClickListener(listener);
      this.sixthRow.setOnClickListener(listener);
      this.seventhRow.setOnClickListener(listener);
   }

   public void setDefaultTitle() {
      this.labelView.setText(R.string.ase_intervaltra);
   }

   @Override
   public void onClick(View view) {
      // Sorts the shared static array only while interactive is true; the clicked view is not
      // read.
      if(this.isInteractive()) {
         PeroneusLongus.sort(null);
      }

   }

   /**
    * Replaces this view as listener on all seven clickable rows; it needs the rows bound by the
    * two-argument constructor.
    */
   public void setProgressClick(View.OnClickListener listener) {
      this.firstRow.setOnClickListener(listener);
      this.secondRow.setOnClickListener(listener);
      this.thirdRow.setOnClickListener(listener);
      this.fourthRow.setOnClickListener(listener);
      this.setRowClickListener(listener);
   }
}
