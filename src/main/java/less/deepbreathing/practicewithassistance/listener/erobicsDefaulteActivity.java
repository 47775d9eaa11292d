/*
 * Shows a workout plan as four progress cards, tracks how far the user has got, and lets them
 * start a day's workout or tick off a rest day. initViews looks up the views and wires the click
 * listeners. initData, run again from every onResume, reads the plan name from the intent, sets
 * the header and currentDay, and calls bindData. bindData splits the plan items into eight-item
 * blocks, one per card, and loads a TrainingEntry for each item. Progress is held in three places
 * that must change together: currentDay and remainingCount in memory, each item's completion flag
 * through TrainingDao, and two AppPrefs counters keyed by typeName. A day where (day + 1) % 4 == 0
 * is a rest day and is completed on tap; any other day opens rSeatedDumbbellActivity with request
 * code 200.
 */
package less.deepbreathing.practicewithassistance.listener;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garmevan.fitt.workout.AdLauncher;
import com.garmevan.fitt.workout.AnimationHelper;
import com.garmevan.fitt.workout.Analytics;
import com.garmevan.fitt.workout.BaseActivity;
import com.garmevan.fitt.workout.DayTag;
import com.garmevan.fitt.workout.ExerciseCatalog;
import com.garmevan.fitt.workout.ExerciseInfoDialog;
import com.garmevan.fitt.workout.LevelImages;
import com.garmevan.fitt.workout.PlanManager;
import com.garmevan.fitt.workout.TrainingDao;
import com.garmevan.fitt.workout.TrainingEntry;
import com.garmevan.fitt.workout.AppPrefs;
import com.homeworkout.woman.muscle.sger.R;

import java.util.ArrayList;
import java.util.List;

import nice.stretchcorner.squat.listener.FlatOlympicBencView;
import nice.stretchcorner.squat.listener.QuadricepslView;

import relative.triceps.romanchairbackhyperextension.MainDragCurlsManager;

import elvanor.calf.lats.snapwristandflashpalm.ProgressBarView;

/**
 * Overrides finish so every close, from the back button or from a 201 result, goes through
 * finishWithTrack and logs an analytics event first.
 */
public class erobicsDefaulteActivity extends BaseActivity {
   public static final String TAG = erobicsDefaulteActivity.class.getName();
   public FlatOlympicBencView scrollView;
   public PlanManager planManager;
   public RelativeLayout logoLayout;
   public ImageView headerImage;
   public LinearLayout elvaNorLayout;
   public ImageView backButton;
   public TextView titleText;
   public TextView speedTrainButton;
   public RelativeLayout tricepsLayout;
   public FrameLayout strengthLayout;
   public FrameLayout circleLayout;
   public List<ExerciseCatalog> allItems;
   public List<TrainingEntry> dayStates;
   public TrainingDao dayStore;
   /**
    * Zero-based index into allItems of the next day to do. It is loaded from AppPrefs under
    * typeName in setHeaderImage and again in bindData's posted runnable. The workout screen
    * receives currentDay + 1.
    */
   public int currentDay = 0;
   public TextView remainingText;
   public TextView percentText;
   public ProgressBarView progressBar;
   /**
    * When true, bindData calls initPlanStart before it builds the plan.
    */
   public boolean setupPending = false;
   public int windowVisibility;
   public String typeName;
   /**
    * Measured height of the header image. It is the scroll distance over which the top bar fades
    * in.
    */
   public int headerHeight;
   public TextView startText;
   public QuadricepslView week1CardView;
   public QuadricepslView week2CardView;
   public QuadricepslView week3CardView;
   public QuadricepslView week4CardView;
   public List<ExerciseCatalog> week1Items;
   public List<ExerciseCatalog> week2Items;
   public List<ExerciseCatalog> week3Items;
   public List<ExerciseCatalog> week4Items;
   public ImageView firstToggleView;
   public ImageView secondToggleView;
   public ImageView thirdToggleView;
   /**
    * Days still to do out of a fixed total of 30. Progress is shown as 30 - remainingCount, so the
    * value must stay between 0 and 30.
    */
   public int remainingCount = 30;
   public String workoutCategory;
   public boolean pressed;
   public float scale;
   public boolean isLoaded = false;
   public boolean isReady = false;
   /**
    * Passes week1Items, so tag.position on the tapped view indexes into this card's own list.
    */
   public View.OnClickListener week1ClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
         erobicsDefaulteActivity.handleProgressClick(erobicsDefaulteActivity.this, erobicsDefaulteActivity.getWeek1Items(erobicsDefaulteActivity.this), view);
      }
   };

   public View.OnClickListener week3ClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
         erobicsDefaulteActivity.handleProgressClick(erobicsDefaulteActivity.this, erobicsDefaulteActivity.getWeek3Items(erobicsDefaulteActivity.this), view);
      }
   };
   /**
    * Fades the top bar in and the header image out as the page scrolls. mutate() stops the alpha
    * change from reaching other users of the same background drawable. If headerHeight is 0, any
    * positive scrollY takes the first branch, so the division below never runs with a zero
    * divisor.
    */
   public FlatOlympicBencView.OnScrollListener scrollListener = new FlatOlympicBencView.OnScrollListener() {
      @Override
      public void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
         if(scrollY > headerHeight) {
            logoLayout.getBackground().mutate().setAlpha(255);
            headerImage.setAlpha(0.3F);
         } else {
            if(scrollY > 0) {
               // With headerHeight 200 and scrollY 50: visible is 0.75, and the bar alpha is 255 -
               // (int)191.25 = 64. With scrollY 180: visible is 0.1, and the bar alpha is 255 - 25
               // = 230.
               float visible = 1.0F - (float)scrollY * 1.0F / (float)headerHeight;
               logoLayout.getBackground().mutate().setAlpha(255 - (int)(visible * 255.0F));
               // The image never fades below 30%, which matches the opacity used once the header
               // has scrolled past.
               if(visible < 0.3F) {
                  visible = 0.3F;
               }

               headerImage.setAlpha(visible);
            } else {
               headerImage.setAlpha(1.0F);
               logoLayout.getBackground().mutate().setAlpha(0);
            }

         }
      }
   };
   public long elapsedBase = 38L;
   /**
    * The rest-day branch reads dayStates by tag.day. The workout branch indexes the card's own
    * list by tag.position.
    */
   public View.OnClickListener week2ClickListener = new View.OnClickListener() {
      public void lookUpExerciseLayout(View view) {
         if(view != null) {
            view.findViewById(R.id.reehandexercise_layout);
         }
      }

      @Override
      public void onClick(View view) {
         List items = erobicsDefaulteActivity.getWeek2Items(erobicsDefaulteActivity.this);
         DayTag tag = (DayTag)view.getTag();
         // Any day after currentDay is locked. Days at or before it can be opened again.
         if(tag.day > erobicsDefaulteActivity.getCurrentDay(erobicsDefaulteActivity.this)) {
            Toast.makeText(erobicsDefaulteActivity.this, "Please finish the previous training first", Toast.LENGTH_SHORT).show();
         } else {
            int day = tag.day;
            // Example: tag.day 3 gives 4 % 4 == 0, so it is a rest day. tag.day 4 gives 5 % 4 ==
            // 1, so it is a workout day.
            if((day + 1) % 4 == 0) {
               if(((TrainingEntry)erobicsDefaulteActivity.getDayStates(erobicsDefaulteActivity.this).get(tag.day)).isComplete()) {
                  Toast.makeText(erobicsDefaulteActivity.this, "today is day-off", Toast.LENGTH_SHORT).show();
               } else {
                  erobicsDefaulteActivity.finishRestDay(erobicsDefaulteActivity.this, tag);
               }
            } else {
               ExerciseCatalog item = (ExerciseCatalog)items.get(tag.position);
               Intent intent = new Intent(erobicsDefaulteActivity.this, rSeatedDumbbellActivity.class);
               intent.putExtra("seven_four_info", item);
               intent.putExtra("type_name", erobicsDefaulteActivity.getTypeName(erobicsDefaulteActivity.this));
               intent.putExtra("is7x4", true);
               // The day and week extras come from currentDay, not from the tapped tag.day.
               intent.putExtra("day", erobicsDefaulteActivity.getCurrentDay(erobicsDefaulteActivity.this) + 1);
               intent.putExtra("week", erobicsDefaulteActivity.getWeekNumber(erobicsDefaulteActivity.this));
               // Request code 200 is matched in handleActivityResult together with result code
               // 201.
               erobicsDefaulteActivity.this.startActivityForResult(intent, 200);
               AdLauncher.showAd();
            }
         }

         this.lookUpExerciseLayout(view);
      }
   };
   public int threshold = 40;
   public int count = 11;
   public long otherDuration = 32L;
   public long baseTime = 38L;
   public String fixedLabel = "fixed method";
   public int spareCount = 29;
   public int reserveCount = 84;
   public long durationMs = 58L;
   public String stepLabel = "Step hole trim L hand";
   public String chestLabel = "Chest press";
   public String spinningLabel = "spinning";
   public String biAxialLabel = "Bi-axial chest press";
   public String trunkLabel = "trunk leaning forward";
   public String stretchLabel = "Stretch corner";
   public String latLabel = "Lat pull down";
   public String breathingLabel = "deep breathing";
   public String reverseLabel = "reverse direction";
   public String externalLabel = "External Lat machine with mid ro";
   public String weightTreeName = "Olympic weight tree";
   public String weightTreeLabel = "Olympic weight tree";
   public View.OnClickListener week4ClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
         erobicsDefaulteActivity.handleProgressClick(erobicsDefaulteActivity.this, erobicsDefaulteActivity.getWeek4Items(erobicsDefaulteActivity.this), view);
      }
   };
   /**
    * Runs the day at currentDay from the plan's full item list rather than from a card list.
    */
   public View.OnClickListener startClickListener = new View.OnClickListener() {
      public void putWorkoutExtras(Intent intent, View view) {
         intent.putExtra("type_name", erobicsDefaulteActivity.getTypeName(erobicsDefaulteActivity.this));
         if(view != null) {
            view.getLayoutParams();
         }

         intent.putExtra("is7x4", true);
         intent.putExtra("day", erobicsDefaulteActivity.getCurrentDay(erobicsDefaulteActivity.this) + 1);
         intent.putExtra("week", erobicsDefaulteActivity.getWeekNumber(erobicsDefaulteActivity.this));
      }

      public void setDayDone(ExerciseCatalog item) {
         TrainingDao.getInstance(erobicsDefaulteActivity.this).updateComplete(true, item.getId());
      }

      public void startWorkoutActivity(String category, String content, Intent intent) {
         Analytics.logEvent(erobicsDefaulteActivity.this, "setsiwraper", content, erobicsDefaulteActivity.this.getString(R.string.bicep_normal, category));
         erobicsDefaulteActivity.this.startActivityForResult(intent, 200);
         AdLauncher.showAd();
      }

      @Override
      public void onClick(View view) {
         // Once currentDay reaches the number of items, the tap does nothing, so items.get cannot
         // go out of range.
         if(erobicsDefaulteActivity.getCurrentDay(erobicsDefaulteActivity.this) < erobicsDefaulteActivity.getPlanManager(erobicsDefaulteActivity.this).getItems().size()) {
            List<ExerciseCatalog> items = erobicsDefaulteActivity.getPlanManager(erobicsDefaulteActivity.this).getItems();
            ExerciseCatalog item = items.get(erobicsDefaulteActivity.getCurrentDay(erobicsDefaulteActivity.this));
            // every fourth day is a rest day that is completed right here
            if(((erobicsDefaulteActivity.getCurrentDay(erobicsDefaulteActivity.this) + 1) % 4 == 0)) {
               // This rest-day branch repeats completeDay step by step. It saves completion,
               // refreshes the card, marks the entry, counts down, advances currentDay, redraws,
               // and saves the AppPrefs counters.
               this.setDayDone(item);
               int day = erobicsDefaulteActivity.getCurrentDay(erobicsDefaulteActivity.this);
               // The finished day's card is redrawn before currentDay advances.
               erobicsDefaulteActivity.getViewForDay(erobicsDefaulteActivity.this, day).setCurrentDay(items.get(day), day);
               ((TrainingEntry)erobicsDefaulteActivity.getDayStates(erobicsDefaulteActivity.this).get(erobicsDefaulteActivity.getCurrentDay(erobicsDefaulteActivity.this))).setComplete(true);
               erobicsDefaulteActivity.decrementCount(erobicsDefaulteActivity.this);
               erobicsDefaulteActivity.refreshProgressText(erobicsDefaulteActivity.this);
               long now = System.currentTimeMillis();
               if(view != null) {
                  view.isClickable();
               }

               // Once currentDay has advanced, updateDayView redraws the card that holds the new
               // current day.
               erobicsDefaulteActivity.incrementCurrentDay(erobicsDefaulteActivity.this);
               erobicsDefaulteActivity.updateDayView(erobicsDefaulteActivity.this, erobicsDefaulteActivity.getCurrentDay(erobicsDefaulteActivity.this));
               if(view != null) {
                  erobicsDefaulteActivity.setScale(erobicsDefaulteActivity.this, view.getScaleX());
               }

               // Saves the new index under typeName, the key that setHeaderImage and bindData read
               // back.
               AppPrefs.getInstance().putInt(erobicsDefaulteActivity.getTypeName(erobicsDefaulteActivity.this), erobicsDefaulteActivity.getCurrentDay(erobicsDefaulteActivity.this));
               if(view != null) {
                  erobicsDefaulteActivity.setWindowVisibility(erobicsDefaulteActivity.this, view.getScrollBarStyle());
               }

               AppPrefs.getInstance().putLong("tag_last_time", now);
               String name = erobicsDefaulteActivity.getTypeName(erobicsDefaulteActivity.this);
               StringBuilder builder = new StringBuilder();
               builder.append(name);
               builder.append("tag_current_day");
               String key = builder.toString();
               // The second key stores the item's own getDay() + 1, not the list index.
               int nextDay = item.getDay() + 1;
               AppPrefs.getInstance().putInt(key, nextDay);
               if(view != null) {
                  view.getHandler();
               }

               erobicsDefaulteActivity.refreshDayButtons(erobicsDefaulteActivity.this, erobicsDefaulteActivity.getCurrentDay(erobicsDefaulteActivity.this));
            } else {
               Intent intent = new Intent(erobicsDefaulteActivity.this, rSeatedDumbbellActivity.class);
               intent.putExtra("seven_four_info", item);
               this.putWorkoutExtras(intent, view);
               // mapCategory gives the analytics label and returns null for a plan name it does
               // not know.
               String category = erobicsDefaulteActivity.getCategoryLabel(erobicsDefaulteActivity.this, erobicsDefaulteActivity.getTypeName(erobicsDefaulteActivity.this));
               if(view != null) {
                  erobicsDefaulteActivity.setWindowVisibility(erobicsDefaulteActivity.this, view.getWindowVisibility());
               }

               // Logs the event first, then launches with request code 200 and shows an ad.
               this.startWorkoutActivity(category, "content_setsiwraper", intent);
            }
         }

      }
   };
   public View.OnClickListener finishListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
         erobicsDefaulteActivity.this.finish();
      }
   };
   /**
    * Opens ExerciseInfoDialog labelled with the plan name. Its action is dialogCallback, which
    * resets the plan.
    */
   public View.OnClickListener speedListener = new View.OnClickListener() {
      public void showSpeedDialog(String content, View view) {
         Analytics.logEvent(erobicsDefaulteActivity.this, "armcurlfasttdata", content, erobicsDefaulteActivity.this.getString(R.string.last_speedtrain));
         if(view != null) {
            pressed = view.isPressed();
         }

         ExerciseInfoDialog dialog = new ExerciseInfoDialog(erobicsDefaulteActivity.this);
         dialog.setLabel(erobicsDefaulteActivity.getTypeName(erobicsDefaulteActivity.this));
         if(view != null) {
            Rect rect = new Rect();
            pressed = view.getGlobalVisibleRect(rect);
         }

         dialog.attachListener(dialogCallback);
         if(view != null) {
            pressed = view.isSaveEnabled();
         }

         dialog.show();
         if(view != null) {
            pressed = view.isLayoutRequested();
         }

      }

      @Override
      public void onClick(View view) {
         this.showSpeedDialog("content_armcurlfasttdata", view);
      }
   };
   /**
    * Clears the saved progress first, then runs initData so the cards, counts and toggles are
    * rebuilt from the cleared state.
    */
   public ExerciseInfoDialog.ActionListener dialogCallback = new ExerciseInfoDialog.ActionListener() {
      @Override
      public void onAction() {
         erobicsDefaulteActivity.resetPlan(erobicsDefaulteActivity.this);
         erobicsDefaulteActivity.this.initData();
      }
   };

   /**
    * The static helpers below let the anonymous listeners read and change this activity's fields.
    */
   public static void resetPlan(erobicsDefaulteActivity activity) {
      activity.resetPlanIfLoaded();
   }

   /**
    * Returns the value from before the decrement. With 30 stored, the field becomes 29 and the
    * call returns 30.
    */
   public static int decrementCount(erobicsDefaulteActivity activity) {
      int previous = activity.remainingCount;
      activity.remainingCount = previous - 1;
      return previous;
   }

   public static int getCurrentDay(erobicsDefaulteActivity activity) {
      return activity.currentDay;
   }

   public static QuadricepslView getWeek1CardView(erobicsDefaulteActivity activity) {
      return activity.week1CardView;
   }

   public static String getTypeName(erobicsDefaulteActivity activity) {
      return activity.typeName;
   }

   public static List getWeek1Items(erobicsDefaulteActivity activity) {
      return activity.week1Items;
   }

   public static QuadricepslView getWeek2CardView(erobicsDefaulteActivity activity) {
      return activity.week2CardView;
   }

   public static List getWeek2Items(erobicsDefaulteActivity activity) {
      return activity.week2Items;
   }

   public static QuadricepslView getWeek3CardView(erobicsDefaulteActivity activity) {
      return activity.week3CardView;
   }

   public static List getWeek3Items(erobicsDefaulteActivity activity) {
      return activity.week3Items;
   }

   public static QuadricepslView getWeek4CardView(erobicsDefaulteActivity activity) {
      return activity.week4CardView;
   }

   public static List getWeek4Items(erobicsDefaulteActivity activity) {
      return activity.week4Items;
   }

   public static void subtractCompletedDays(erobicsDefaulteActivity activity) {
      activity.countDownCompletedDays();
   }

   public static int getHeaderHeight(erobicsDefaulteActivity activity) {
      return activity.headerHeight;
   }

   public static ImageView getHeaderImage(erobicsDefaulteActivity activity) {
      return activity.headerImage;
   }

   public static RelativeLayout getLogoLayout(erobicsDefaulteActivity activity) {
      return activity.logoLayout;
   }

   /**
    * Uses seven-day weeks, see getWeekIndex.
    */
   public static int getWeekNumber(erobicsDefaulteActivity activity) {
      return activity.getWeekIndex();
   }

   public static QuadricepslView getViewForDay(erobicsDefaulteActivity activity, int day) {
      return activity.pickDayView(day);
   }

   public static List getDayStates(erobicsDefaulteActivity activity) {
      return activity.dayStates;
   }

   public static float setScale(erobicsDefaulteActivity activity, float scale) {
      activity.scale = scale;
      return scale;
   }

   public static String getCategoryLabel(erobicsDefaulteActivity activity, String name) {
      return activity.mapCategory(name);
   }

   public static PlanManager getPlanManager(erobicsDefaulteActivity activity) {
      return activity.planManager;
   }

   public static void handleProgressClick(erobicsDefaulteActivity activity, List items, View view) {
      activity.onProgressClick(items, view);
   }

   /**
    * Returns the old value: currentDay 5 becomes 6, and the call returns 5.
    */
   public static int incrementCurrentDay(erobicsDefaulteActivity activity) {
      int previous = activity.currentDay;
      activity.currentDay = previous + 1;
      return previous;
   }

   public static boolean setPressedState(erobicsDefaulteActivity activity, boolean pressed) {
      activity.pressed = pressed;
      return pressed;
   }

   public static int setCountdown(erobicsDefaulteActivity activity, int count) {
      activity.remainingCount = count;
      return count;
   }

   public static void refreshDayButtons(erobicsDefaulteActivity activity, int day) {
      activity.updateDayButtons(day);
   }

   public static void refreshProgressText(erobicsDefaulteActivity activity) {
      activity.updateProgressText();
   }

   public static int setCurrentDay(erobicsDefaulteActivity activity, int day) {
      activity.currentDay = day;
      return day;
   }

   public static void finishRestDay(erobicsDefaulteActivity activity, DayTag tag) {
      activity.completeRestDay(tag);
   }

   public static void updateDayView(erobicsDefaulteActivity activity, int day) {
      activity.updateDayCard(day);
   }

   public static int setWindowVisibility(erobicsDefaulteActivity activity, int visibility) {
      activity.windowVisibility = visibility;
      return visibility;
   }

   /**
    * Rebuilds all plan state from PlanManager and TrainingDao. It runs on every initData, so each
    * list is replaced, not appended to.
    */
   public final void bindData() {
      if(this.isSetupNeeded()) {
         this.initPlanStart();
      }

      // load() must run before getItems is read just below.
      this.planManager = new PlanManager(this, this.typeName);
      this.initPlanManager();
      this.dayStore = TrainingDao.getInstance(this);
      this.allItems = this.planManager.getItems();
      this.week1Items = new ArrayList<>();
      this.week2Items = new ArrayList<>();
      this.week3Items = new ArrayList<>();
      this.week4Items = new ArrayList<>();
      this.dayStates = new ArrayList<>();
      int index = 0;
      int dayInBlock = 0;
      int block = 0;

      // split the plan into blocks of eight days, one list per progress card
      while(index < this.allItems.size()) {
         // Switches to the next card every eight items. Indexes 0–7 go to block 0, index 8 resets
         // dayInBlock and starts block 1, and so on.
         if(dayInBlock >= 8) {
            ++block;
            dayInBlock = 0;
         }

         if(block != 0) {
            if(block != 1) {
               if(block != 2) {
                  // Items from index 32 on fall in block 4 or later and join no card, but they
                  // still get a dayStates entry.
                  if(block == 3) {
                     this.week4Items.add(this.allItems.get(index));
                  }
               } else {
                  this.week3Items.add(this.allItems.get(index));
               }
            } else {
               this.week2Items.add(this.allItems.get(index));
            }
         } else {
            this.week1Items.add(this.allItems.get(index));
         }

         // dayStates stays aligned by index with allItems. completeDay, handleDayClick and the
         // rest-day checks index it by day.
         TrainingEntry entry = this.dayStore.findByPlanId(this.allItems.get(index).getId());
         this.dayStates.add(entry);
         ++index;
         ++dayInBlock;
      }

      // Deferred until the progress bar is laid out. The count is reset to 30 before
      // subtractCompletedDays subtracts the finished days, so repeated reloads never subtract twice.
      this.progressBar.post(new Runnable() {
         @Override
         public void run() {
            // currentDay is read again from AppPrefs when the runnable runs, so it reflects
            // anything saved before then.
            erobicsDefaulteActivity.setCurrentDay(erobicsDefaulteActivity.this, AppPrefs.getInstance().getInt(erobicsDefaulteActivity.getTypeName(erobicsDefaulteActivity.this), 0));
            erobicsDefaulteActivity.setCountdown(erobicsDefaulteActivity.this, 30);
            erobicsDefaulteActivity.getWeek1CardView(erobicsDefaulteActivity.this).setData(erobicsDefaulteActivity.getWeek1Items(erobicsDefaulteActivity.this), erobicsDefaulteActivity.getTypeName(erobicsDefaulteActivity.this));
            erobicsDefaulteActivity.getWeek2CardView(erobicsDefaulteActivity.this).setData(erobicsDefaulteActivity.getWeek2Items(erobicsDefaulteActivity.this), erobicsDefaulteActivity.getTypeName(erobicsDefaulteActivity.this));
            erobicsDefaulteActivity.getWeek3CardView(erobicsDefaulteActivity.this).setData(erobicsDefaulteActivity.getWeek3Items(erobicsDefaulteActivity.this), erobicsDefaulteActivity.getTypeName(erobicsDefaulteActivity.this));
            erobicsDefaulteActivity.getWeek4CardView(erobicsDefaulteActivity.this).setData(erobicsDefaulteActivity.getWeek4Items(erobicsDefaulteActivity.this), erobicsDefaulteActivity.getTypeName(erobicsDefaulteActivity.this));
            erobicsDefaulteActivity.subtractCompletedDays(erobicsDefaulteActivity.this);
         }
      });
      // These toggles use currentDay as setHeaderImage loaded it, before the posted runnable runs.
      // A toggle is selected on block-end days 7, 15 and 23 and enabled after them. For example,
      // currentDay 10 enables the first toggle and selects none.
      int day = this.currentDay;
      this.firstToggleView.setSelected(day == 7);
      this.secondToggleView.setSelected(day == 15);
      this.thirdToggleView.setSelected(day == 23);
      this.firstToggleView.setEnabled(day > 7);
      this.secondToggleView.setEnabled(day > 15);
      this.thirdToggleView.setEnabled(day > 23);
   }

   /**
    * The progress bar's maximum is taken from remainingCount, which is 30 on the first bind. week3
    * and week4 are wired separately in initViews and setupProgress.
    */
   public void bindListeners() {
      this.backButton.setOnClickListener(this.finishListener);
      this.startText.setOnClickListener(this.startClickListener);
      this.scrollView.setOnScrollCallback(this.scrollListener);
      this.speedTrainButton.setOnClickListener(this.speedListener);
      this.progressBar.setMax(this.remainingCount);
      this.week1CardView.setProgressClick(this.week1ClickListener);
      // week2CardView uses week2ClickListener, which does the same job for week2 inline. The other
      // cards go through handleDayClick.
      this.week2CardView.setProgressClick(this.week2ClickListener);
   }

   /**
    * Looks up every view field used elsewhere except scrollView and circleLayout, which initViews
    * finds itself. It must run before bindListeners.
    */
   public void bindViews() {
      this.logoLayout = this.findViewById(R.id.logowheela);
      this.backButton = this.findViewById(R.id.detail_quadrice);
      this.titleText = this.findViewById(R.id.withfeettogethe);
      this.startText = this.findViewById(R.id.il_cyclingequip);
      this.elvaNorLayout = this.findViewById(R.id.se_weighttraini);
      this.speedTrainButton = this.findViewById(R.id.ative_hamstring);
      this.headerImage = this.findViewById(R.id.legextensionmac);
      this.progressBar = this.findViewById(R.id.upperback);
      this.tricepsLayout = this.findViewById(R.id.tricepsbrachiia_layout);
      this.strengthLayout = this.findViewById(R.id.rom_strengthtra);
      this.week1CardView = this.findViewById(R.id.chestmidrow_o);
      this.week2CardView = this.findViewById(R.id.tumforearminwar);
      this.week3CardView = this.findViewById(R.id.abdominalbenc);
      this.week4CardView = this.findViewById(R.id.weighttrainin);
      this.firstToggleView = this.findViewById(R.id.hofmotion_commo);
      this.secondToggleView = this.findViewById(R.id.crutchtip_paren);
      this.thirdToggleView = this.findViewById(R.id.ext_seatedcalfm);
      this.remainingText = this.findViewById(R.id.militarypress);
      this.percentText = this.findViewById(R.id.mon_chestpressm);
   }

   /**
    * Counts weeks in seven-day ranges: 0–6 gives 1, 7–13 gives 2, 14–20 gives 3, and 21–27 gives
    * 4. Anything else, including 28 and above or a negative day, gives 5. For example, currentDay
    * 9 gives week 2.
    */
   public final int getWeekIndex() {
      int day = this.currentDay;
      return day >= 0 && day <= 6?1:(day >= 7 && day <= 13?2:(day >= 14 && day <= 20?3:(day >= 21 && day <= 27?4:5)));
   }

   public void initPlanStart() {
      initOptions(null);
   }

   /**
    * Maps plan names to analytics labels. abs_workout goes through setCategory and gives "ABS",
    * and full_body, gluteus_workout and legs_workout give fixed upper-case labels. Any other name,
    * including null, gives null.
    */
   public final String mapCategory(String name) {
      if("abs_workout".equals(name)) {
         this.setCategory(null);
         name = this.workoutCategory;
      } else if("full_body".equals(name)) {
         name = "FULL";
      } else if("gluteus_workout".equals(name)) {
         name = "GLUTEUS";
      } else if("legs_workout".equals(name)) {
         name = "LEGS";
      } else {
         name = null;
      }

      return name;
   }

   /**
    * Subtracts one for each completed entry. It depends on remainingCount having just been set to
    * 30, as bindData's runnable does. For example, five completed days leave 25.
    */
   public final void countDownCompletedDays() {
      for(TrainingEntry entry : this.dayStates) {
         if(entry.isComplete()) {
            this.remainingCount--;
         }
      }

      this.updateProgressText();
   }

   public final void onProgressClick(List<ExerciseCatalog> items, View view) {
      this.handleDayClick(view, items);
   }

   /**
    * Does nothing until bindData has loaded at least one item, so a reset before loading writes
    * nothing.
    */
   public final void resetPlanIfLoaded() {
      if(this.allItems != null && !this.allItems.isEmpty()) {
         this.resetProgress();
         this.resetDayProgress();
      }
   }

   public final QuadricepslView pickDayView(int day) {
      // Day boundaries match the eight-day blocks in bindData: 0-7 week 1, 8-15 week 2, 16-23
      // week 3, and 24 on week 4.
      return day <= 7?this.week1CardView:(day <= 15?this.week2CardView:(day <= 23?this.week3CardView:this.week4CardView));
   }

   public final void releaseResources() {
   }

   public final void setupOverlays() {
   }

   public void setupProgress() {
      this.week4CardView.setProgressClick(this.week4ClickListener);
      this.setupOverlays();
   }

   /**
    * Requires day < allItems.size(), because allItems.get(day) is read directly.
    */
   public final void updateDayCard(int day) {
      this.bindDayToView(this.pickDayView(day), this.allItems.get(day), day);
   }

   /**
    * The toggles share the day thresholds used in bindData: selected at 7, 15 and 23, and enabled
    * above them.
    */
   public final void updateDayButtons(int day) {
      this.updateSelectedStates(day);
      this.firstToggleView.setEnabled(day > 7);
      this.secondToggleView.setEnabled(day > 15);
      this.updateThirdToggleState(day);
   }

   /**
    * The percent is cut down to a whole number by the int cast. remainingCount 22 gives 8/30 × 100
    * = 26.67, shown as "26 %" with bar progress 8.
    */
   public final void updateProgressText() {
      this.remainingText.setText(this.getString(R.string.allenwrench_fla, String.valueOf(this.remainingCount)));
      int percent = (int)((float)(30 - this.remainingCount) * 1.0F / 30.0F * 100.0F);
      this.percentText.setText(percent + " %");
      this.progressBar.setProgress(30 - this.remainingCount);
   }

   public void updateThirdToggleState(int day) {
      this.thirdToggleView.setEnabled(day > 23);
   }

   public void updateSelectedStates(int day) {
      this.firstToggleView.setSelected(day == 7);
      this.secondToggleView.setSelected(day == 15);
      this.thirdToggleView.setSelected(day == 23);
   }

   public void bindDayToView(QuadricepslView view, ExerciseCatalog item, int day) {
      view.setCurrentDay(item, day);
   }

   /**
    * The order matters. The card for the current day is redrawn before currentDay advances, so the
    * finished day shows as done, then the next day's card is drawn. The completion flag goes to
    * the item, and the in-memory entry is marked at tag.day.
    */
   public void completeDay(DayTag tag, ExerciseCatalog item) {
      this.pickDayView(tag.day);
      TrainingDao.getInstance(this).updateComplete(true, item.getId());
      int day = this.currentDay;
      this.bindDayToView(this.pickDayView(day), this.allItems.get(day), day);
      ++this.currentDay;
      this.dayStates.get(tag.day).setComplete(true);
      // Uses a pre-decrement, so remaining is already the new count shown in the text.
      int remaining = --this.remainingCount;
      this.remainingText.setText(this.getString(R.string.allenwrench_fla, String.valueOf(remaining)));
      int percent = (int)((float)(30 - this.remainingCount) * 1.0F / 30.0F * 100.0F);
      this.percentText.setText(percent + " %");
      this.progressBar.setProgress(30 - this.remainingCount);
      long now = System.currentTimeMillis();
      // Saves the index under typeName and the item's getDay() + 1 under typeName +
      // "tag_current_day", the same keys that resetProgress and resetDayProgress clear.
      AppPrefs.getInstance().putInt(this.typeName, this.currentDay);
      AppPrefs.getInstance().putLong("tag_last_time", now);
      String name = this.typeName;
      StringBuilder builder = new StringBuilder();
      builder.append(name);
      builder.append("tag_current_day");
      String key = builder.toString();
      int nextDay = item.getDay() + 1;
      AppPrefs.getInstance().putInt(key, nextDay);
      this.updateDayCard(this.currentDay);
      this.updateDayButtons(this.currentDay);
   }

   /**
    * Calls super.finish() directly. finish() is overridden to call this method, so calling
    * finish() here would recurse.
    */
   public void finishWithTrack() {
      Analytics.logEvent(this, "llermemberpivotevent", "content_llermemberpivotevent", this.getString(R.string.nor_lateralshou, "plan_page"));
      super.finish();
   }

   /**
    * A 201 result from the workout screen started with request 200 closes this screen as well.
    */
   public void handleActivityResult(int requestCode, int resultCode, Intent data) {
      if(requestCode == 200 && resultCode == 201) {
         this.finish();
         if(data != null) {
            data.putExtra("pedalleaverar", 1);
         }
      }

   }

   /**
    * Shared by the week 1, 3 and 4 cards. Days after currentDay show a toast, and a rest day that
    * is already complete only shows a toast.
    */
   public void handleDayClick(View view, List<ExerciseCatalog> items) {
      DayTag tag = (DayTag)view.getTag();
      int day = tag.day;
      if(day > this.currentDay) {
         Toast.makeText(this, "Please finish the previous training first", Toast.LENGTH_SHORT).show();
      } else if((day + 1) % 4 == 0) {
         // every fourth day is a rest day that is completed right here
         if(this.dayStates.get(day).isComplete()) {
            Toast.makeText(this, "today is day-off", Toast.LENGTH_SHORT).show();
         } else {
            this.completeRestDay(tag);
         }
      } else {
         // tag.position indexes the tapped card's list, while tag.day is the plan-wide index.
         ExerciseCatalog item = items.get(tag.position);
         Intent intent = new Intent(this, rSeatedDumbbellActivity.class);
         intent.putExtra("seven_four_info", item);
         intent.putExtra("type_name", this.typeName);
         intent.putExtra("is7x4", true);
         intent.putExtra("day", this.currentDay + 1);
         intent.putExtra("week", this.getWeekIndex());
         this.startActivityForResult(intent, 200);
         AdLauncher.showAd();
      }
   }

   /**
    * Takes the item from allItems by tag.day, not from the card list.
    */
   public final void completeRestDay(DayTag tag) {
      this.completeDay(tag, this.allItems.get(tag.day));
   }

   public final boolean isSetupNeeded() {
      return this.setupPending;
   }

   public static void initOptions(String[] options) {
   }

   public void initPlanManager() {
      this.planManager.load();
   }

   public void reloadData() {
      this.bindData();
   }

   /**
    * Runs on every onResume as well, so returning from a workout reloads progress. A typeName of
    * "legs_workout" is shown as "LEGS WORKOUT".
    */
   @Override
   public void initData() {
      super.initData();
      this.typeName = this.getIntent().getStringExtra("type_name");
      if(!TextUtils.isEmpty(this.typeName)) {
         String title = this.typeName.replaceAll("_", " ").toUpperCase();
         this.titleText.setText(title);
      }

      // setHeaderImage also loads currentDay, which bindData needs before it sets the toggles.
      this.setHeaderImage(LevelImages.getImageMap().get(this.typeName));
      this.reloadData();
   }

   /**
    * Clears the second AppPrefs counter. resetProgress clears the index and the completion flags.
    */
   public void resetDayProgress() {
      AppPrefs.getInstance().putInt(this.typeName + "tag_current_day", 0);
   }

   /**
    * Sets the index back to 0 and clears the completion flag on every plan item.
    */
   public void resetProgress() {
      AppPrefs.getInstance().putInt(this.typeName, 0);
      for(ExerciseCatalog item : this.allItems) {
         TrainingDao.getInstance(this).updateComplete(false, item.getId());
      }

   }

   @Override
   @TargetApi(23)
   public void initViews() {
      super.initViews();
      this.bindViews();
      this.scrollView = this.findViewById(R.id.t_plateloadedsq_view);
      this.circleLayout = this.findViewById(R.id.circlip);
      AnimationHelper.animate(this, this.logoLayout);
      this.logoLayout.getBackground().mutate().setAlpha(0);
      this.bindListeners();
      this.week3CardView.setProgressClick(this.week3ClickListener);
      this.setupProgress();
      this.setupDragCurls();
   }

   /**
    * Always leaves workoutCategory as "ABS", whatever the argument is.
    */
   public void setCategory(String category) {
      this.workoutCategory = category;
      this.workoutCategory = "ABS";
   }

   /**
    * measure(0, 0) uses unspecified specs, so the image's natural height is known before layout
    * for scrollListener to use.
    */
   public void setHeaderImage(int resId) {
      this.headerImage.setImageResource(resId);
      this.headerImage.measure(0, 0);
      this.headerHeight = this.headerImage.getMeasuredHeight();
      this.currentDay = AppPrefs.getInstance().getInt(this.typeName, 0);
   }

   public void setupDragCurls() {
      MainDragCurlsManager.updateFlag(true);
   }

   @Override
   public void finish() {
      this.finishWithTrack();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      this.handleActivityResult(requestCode, resultCode, data);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   /**
    * Rebinds the whole plan each time the screen comes back into view.
    */
   @Override
   public void onResume() {
      super.onResume();
      this.initData();
      this.releaseResources();
   }

   @Override
   public int getLayoutId() {
      return R.layout.toesoutwar;
   }
}
