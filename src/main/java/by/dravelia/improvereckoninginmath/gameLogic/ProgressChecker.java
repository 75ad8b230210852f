/*
 * Awards achievements from the stored levels of the math operations. showProgress reads the levels
 * and the ten achievement flags through ReaderAndRewriterPreferenceFile and compares the lowest
 * and highest level with fixed thresholds. For each achievement newly met, it writes the flag as 1
 * and shows a toast with the achievement's text from progress_items. The flag list is read once at
 * the start, so flags written during a call are not seen until the next call. Last, every flag
 * below the highest flag already set is written as 1.
 */
package by.dravelia.improvereckoninginmath.gameLogic;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import by.dravelia.improvereckoninginmath.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class checks the player's fulfillment of achievements based on the reached levels of the math operations.
 */

public class ProgressChecker {

    private List<Integer> levels, progressItemsList;
    private String[] progressItemsArray;
    private int[] typeExercises = {0, 1, 2, 3, 4};
    private ReaderAndRewriterPreferenceFile readerAndRewriterPreferenceFile;

    public ProgressChecker(Context context) {
        progressItemsArray = context.getResources().getStringArray(R.array.progress_items);
        readerAndRewriterPreferenceFile = new ReaderAndRewriterPreferenceFile ();
        progressItemsList = new ArrayList<Integer> ();
    }
//  reads the reached levels, unlocks new achievements and announces them
    public void showProgress(final Context context, final Activity activity) {
        levels = readerAndRewriterPreferenceFile.readPrefFileMathOperations (context, typeExercises);
        progressItemsList = readerAndRewriterPreferenceFile.readPrefFileProgress(context);
        // Collections.max and min throw on an empty list, so the levels read must hold at least
        // one entry; max decides the first achievement and min all the others.
        int maxValue = Collections.max(levels);
        int minValue = Collections.min(levels);
        final int height = activity.getWindowManager().getDefaultDisplay().getHeight();

        // The first two achievements exclude each other within a call: if achievement 0 is
        // unlocked now, achievement 1 waits for the next call even when minValue already
        // qualifies.
        if (maxValue >= 1 && progressItemsList.get(0) == 0) {
            readerAndRewriterPreferenceFile.rewritePrefFileProgress (context, 0, 1);
            Toast toast = Toast.makeText(activity, context.getResources().getString(R.string.new_reach) + " :\n" +
                    progressItemsArray[0], Toast.LENGTH_LONG);
            // The offset from the bottom is a quarter of the display height, for example 480
            // pixels on a 1920-pixel display.
            toast.setGravity(Gravity.BOTTOM, 0, height * 25 / 100);
            toast.show();
        } else if (minValue >= 1 && progressItemsList.get(1) == 0) {

            readerAndRewriterPreferenceFile.rewritePrefFileProgress (context, 1, 1);
            Toast toast = Toast.makeText(activity, context.getResources().getString(R.string.new_reach) + " :\n" +
                    progressItemsArray[1], Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, height * 25 / 100);
            toast.show();
        }

        // progress_items may hold at most 10 entries, since progressItemsList has 10. For i from 2
        // to 4 the bound is i * 1.5, giving 3, 4.5 and 6. From i 5 the bound is i * 1.2, so i 5
        // needs 6 and i 9 needs 10.8, that is 11.
        for (int i = 2; i < progressItemsArray.length; i++) {
            if (i < 5 && minValue >= i * 1.5 && progressItemsList.get(i) == 0) {

                readerAndRewriterPreferenceFile.rewritePrefFileProgress (context, i, 1);
                Toast toast = Toast.makeText(activity, context.getResources().getString(R.string.new_reach) + " :\n" +
                        progressItemsArray[i], Toast.LENGTH_LONG);
                toast.setGravity(Gravity.BOTTOM, 0, height * 25 / 100);
                toast.show();
            } else if (i >= 5 && minValue >= i * 1.2 && progressItemsList.get(i) == 0) {

                readerAndRewriterPreferenceFile.rewritePrefFileProgress(context, i, 1);
                Toast toast = Toast.makeText(activity, context.getResources().getString(R.string.new_reach) + " :\n" +
                        progressItemsArray[i], Toast.LENGTH_LONG);
                toast.setGravity(Gravity.BOTTOM, 0, height * 25 / 100);
                toast.show();
            }
        }

        // k ends as the highest index whose flag was 1 in the snapshot; with flags set at 0 and 4
        // it is 4, so indices 0 to 3 are written as 1.
        int k = 0;
        for (int j = 0; j < 10; j++) {
            if (progressItemsList.get(j) == 1)        k = j;
        }
        for (int l = 0; l < k; l++) {
            readerAndRewriterPreferenceFile.rewritePrefFileProgress (context, l, 1);
        }
    }
}
