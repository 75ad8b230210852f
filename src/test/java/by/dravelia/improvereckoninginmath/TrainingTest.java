/*
 * Walks training rounds through the real screens with the Screens helpers. It covers the setup
 * screen and its spinner, a clean round that raises and stores the level, a failed round, a replay
 * below the stored level, the results dialog with struck-out wrong answers, timed rounds with
 * their time-is-over dialog, and the first achievement toast. Levels are seeded and read back
 * through the preference file, so each test states the levels it relies on.
 */
package by.dravelia.improvereckoninginmath;

import static android.os.Looper.getMainLooper;
import static by.dravelia.improvereckoninginmath.Screens.app;
import static by.dravelia.improvereckoninginmath.Screens.backKey;
import static by.dravelia.improvereckoninginmath.Screens.play;
import static by.dravelia.improvereckoninginmath.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import by.dravelia.improvereckoninginmath.gameLogic.ReaderAndRewriterPreferenceFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

    @Test
    public void setupShowsOperationAndCountAndItsSpinnerChangesTheCount() throws Exception {
        // Only plus and minus are seeded. Minus at level 7 is what the setup below shows, with
        // eight spinner entries and a count of 10.
        Screens.setLevels(0, 7);
        Activity menu = Screens.launch();
        menu.findViewById(R.id.buttonMinus).performClick();
        Activity setup = Screens.next(menu);

        assertEquals("Subtraction", text(setup, R.id.tvExercise));
        assertEquals("10", text(setup, R.id.tvExercisesCount));
        Spinner spinner = (Spinner) setup.findViewById(R.id.spinner);
        assertEquals(8, spinner.getCount());
        spinner.setSelection(3);
        // The selection listener runs on the main looper, so idling lets the count update before
        // it is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("5", text(setup, R.id.tvExercisesCount));

        setup.findViewById(R.id.backTestButton).performClick();
        // getNextStartedActivity consumes each intent, so each next call sees only the intent from
        // the step just before it: first the back button, then the back key.
        assertTrue(Screens.next(setup) instanceof MainActivity);
        backKey(setup);
        assertTrue(Screens.next(setup) instanceof MainActivity);
    }

    @Test
    public void rightRoundRaisesAndStoresTheLevelAndTheMenuShowsIt() throws Exception {
        Activity round = Screens.round(R.id.buttonPlus, false);
        // No level is seeded here, and a plus round is expected to have five exercises, which sets
        // the progress bar's maximum.
        assertEquals(5, ((ProgressBar) round.findViewById(R.id.progressBar)).getMax());

        play(round, 0);

        assertEquals(app().getString(R.string.test_successful), text(round, R.id.tvInfoRound));
        assertEquals("5", text(round, R.id.tvCountRightAnswers));
        assertEquals("0", text(round, R.id.tvCountMistakeAnswers));
        // Plus is key 0, and five right answers raise it from 0 to 1.
        assertEquals(1, Screens.storedLevel(0));

        round.findViewById(R.id.buttonRoundResults).performClick();
        assertFalse(Screens.resultsShown(round));
        // The results button hides the panel and resets progress to 0 in the same activity.
        assertEquals(0, ((ProgressBar) round.findViewById(R.id.progressBar)).getProgress());

        backKey(round);
        // The back key opens a new menu, which reads the level just stored.
        assertEquals("Level 1", text(Screens.next(round), R.id.buttonPlus));
    }

    @Test
    public void twoMistakesOfferTryAgainAndStoreNothing() throws Exception {
        Activity round = Screens.round(R.id.buttonDivide, false);

        // play returns the number of wrong taps actually made, and two of them are expected to
        // fail the round.
        assertEquals(2, play(round, 2));

        assertEquals(app().getString(R.string.test_fail), text(round, R.id.tvInfoRound));
        assertEquals(app().getString(R.string.test_button_try_again), text(round, R.id.buttonRoundResults));
        assertEquals("2", text(round, R.id.tvCountMistakeAnswers));
        // Divide is key 3 and stays 0 after the fail.
        assertEquals(0, Screens.storedLevel(3));
    }

    @Test
    public void replayOfALowerLevelKeepsTheStoredLevel() throws Exception {
        Screens.setLevels(0, 0, 6);
        Activity menu = Screens.launch();
        menu.findViewById(R.id.buttonMultiplication).performClick();
        Activity setup = Screens.next(menu);
        ((Spinner) setup.findViewById(R.id.spinner)).setSelection(0);
        shadowOf(getMainLooper()).idle();
        setup.findViewById(R.id.goTestButton).performClick();
        Activity round = Screens.next(setup);

        play(round, 0);

        assertEquals(app().getString(R.string.test_successful), text(round, R.id.tvInfoRound));
        // A success below the stored level must not lower it, so key 2 stays 6.
        assertEquals(6, Screens.storedLevel(2));
    }

    @Test
    public void roundResultsListEveryExerciseWithTheWrongAnswerStruckThrough() throws Exception {
        Activity round = Screens.round(R.id.buttonMultiplication, false);
        assertEquals(1, play(round, 1));

        round.findViewById(R.id.buttonShowRoundResults).performClick();
        // Idling lets the dialog finish showing before it is looked up.
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ListAdapter rows = ((ListView) dialog.findViewById(R.id.lvRoundResults)).getAdapter();
        assertEquals(5, rows.getCount());
        int struck = 0;
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, null);
            // The right answer is recomputed from the row's own text with Screens.solve.
            int right = Screens.solve(text(row, R.id.firstNumber), text(row, R.id.operation), text(row, R.id.secondNumber));
            // A struck-through player answer marks a mistake and must come with the right answer
            // in parentheses. Any other row must show the right answer as the player's.
            if ((((TextView) row.findViewById(R.id.playerAnswer)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0) {
                struck++;
                assertEquals("(" + right + ")", text(row, R.id.rightAnswer));
            } else {
                assertEquals(String.valueOf(right), text(row, R.id.playerAnswer));
            }
        }
        // Exactly one struck row matches the single mistake made by play.
        assertEquals(1, struck);

        dialog.findViewById(R.id.buttonBack).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void timedRoundCountsDownAndItsTimeIsOverDialogOffersAgainAndMenu() throws Exception {
        ShadowChoreographer.setPaused(true);
        Activity round = Screens.round(R.id.buttonPlus, true);
        assertEquals(View.VISIBLE, round.findViewById(R.id.llTimer).getVisibility());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Time left: 19.0 sec", text(round, R.id.tvTimer));
        ProgressBar timer = (ProgressBar) round.findViewById(R.id.pbTimer);
        // After one second, the label reads 19.0 and the bar 19000, so this round is expected to
        // have a 20-second limit counted in milliseconds.
        assertEquals(19000, timer.getProgress());

        // Twenty more seconds carry the countdown past zero.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(app().getString(R.string.time_is_over), text(round, R.id.tvTimer));
        // With frames paused the looper never reaches the dialog's commit; run it as a frame would.
        round.getFragmentManager().executePendingTransactions();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.buttonAgain).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        // Again closes the dialog and restarts the countdown, so one second later the bar is back
        // at 19000.
        assertEquals(19000, timer.getProgress());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        round.getFragmentManager().executePendingTransactions();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttonBackToMenu).performClick();
        assertTrue(round.isFinishing());
        // Back to menu finishes the round and starts MainActivity.
        assertTrue(Screens.next(round) instanceof MainActivity);
    }

    @Test
    public void theBackKeyClosesTheTimeIsOverDialogAndRemovesIt() throws Exception {
        ShadowChoreographer.setPaused(true);
        Activity round = Screens.round(R.id.buttonPlus, true);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(21));
        round.getFragmentManager().executePendingTransactions();

        ShadowChoreographer.setPaused(false);
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No fragment tagged Fragment may remain, so closing must remove the dialog fragment, not
        // only hide it.
        assertNull(round.getFragmentManager().findFragmentByTag("Fragment"));
    }

    @Test
    public void reachingLevelOneStoresTheFirstAchievementAndAnnouncesIt() throws Exception {
        // One clean minus round from a fresh level of 0 reaches level 1, which unlocks achievement
        // 0.
        play(Screens.round(R.id.buttonMinus, false), 0);

        assertEquals(1, (int) new ReaderAndRewriterPreferenceFile().readPrefFileProgress(app()).get(0));
        // The toast text is new_reach, then a space, a colon and a line break, then progress item
        // 0.
        assertEquals(app().getString(R.string.new_reach) + " :\n" + app().getResources().getStringArray(R.array.progress_items)[0],
                ShadowToast.getTextOfLatestToast());
    }
}
