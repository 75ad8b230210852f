/*
 * Checks game rules directly, without walking screens: the MyTimer countdown, the operand and
 * answer bounds of MathematicsOperations over seeded random draws, how ProgressChecker fills
 * achievement flags from stored levels, and that exam marks are only replaced by higher ones. All
 * preference access goes through one ReaderAndRewriterPreferenceFile handle with app() as context.
 */
package by.dravelia.improvereckoninginmath;

import static android.os.Looper.getMainLooper;
import static by.dravelia.improvereckoninginmath.Screens.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import by.dravelia.improvereckoninginmath.gameLogic.MyTimer;
import by.dravelia.improvereckoninginmath.gameLogic.ProgressChecker;
import by.dravelia.improvereckoninginmath.gameLogic.ReaderAndRewriterPreferenceFile;
import by.dravelia.improvereckoninginmath.mathOperations.MathematicsOperations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final ReaderAndRewriterPreferenceFile prefs = new ReaderAndRewriterPreferenceFile();

    @Test
    public void myTimerReturnsThreeSecondsPerUnitAndCountsDown() throws Exception {
        MyTimer myTimer = new MyTimer(2);
        // Two units give 2 × 3 = 6 seconds.
        assertEquals(6, myTimer.runTimer());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        Field timer = MyTimer.class.getDeclaredField("timer");
        timer.setAccessible(true);
        // After 2.5 s, two whole seconds have passed, so 6 − 2 = 4. The boxed 4L only equals a
        // long field, so this also checks the field's type.
        assertEquals(4L, timer.get(myTimer));
    }

    @Test
    public void exercisesKeepTheirRulesAndCapLevelsAboveTwenty() {
        MathematicsOperations operations = new MathematicsOperations();
        // A fixed seed makes the 2000 draws repeat on every run.
        Random random = new Random(7);
        for (int i = 0; i < 2000; i++) {
            // Levels cycle from 0 to 29, so nine of every thirty rounds exceed 20.
            int level = i % 30;
            operations.minus(level, random);
            assertTrue(operations.getAnswer() >= 1);
            assertEquals(operations.getFirstNumber() - operations.getSecondNumber(), operations.getAnswer());

            operations.divide(level, random);
            // Division must be exact: the first number equals the answer times the second, with no
            // remainder.
            assertEquals(operations.getFirstNumber(), operations.getAnswer() * operations.getSecondNumber());

            // Level 100 is far above 20, so these bounds show that operands are capped instead of
            // growing with the level.
            operations.plus(100, random);
            assertTrue(operations.getFirstNumber() <= 105 && operations.getSecondNumber() <= 105);
            operations.multiplication(100, random);
            assertTrue(operations.getFirstNumber() <= 25 && operations.getSecondNumber() <= 25);
        }
    }

    @Test
    public void achievementsUnlockAtTheirThresholds() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.setLevels(4, 9, 9, 9);

        new ProgressChecker(activity).showProgress(activity, activity);
        assertEquals(Arrays.asList(1, 0, 1, 0, 0, 0, 0, 0, 0, 0), prefs.readPrefFileProgress(app()));

        // A second call with unchanged levels adds flag 1, so flags are expected to fill in across
        // calls rather than all at once.
        new ProgressChecker(activity).showProgress(activity, activity);
        assertEquals(Arrays.asList(1, 1, 1, 0, 0, 0, 0, 0, 0, 0), prefs.readPrefFileProgress(app()));
    }

    @Test
    public void aStoredAchievementFillsInEveryLowerOne() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs.rewritePrefFileProgress(app(), 5, 1);

        new ProgressChecker(activity).showProgress(activity, activity);

        // Only flag 5 was stored, yet one call sets flags 0 to 5 while flags 6 to 9 stay 0.
        assertEquals(Arrays.asList(1, 1, 1, 1, 1, 1, 0, 0, 0, 0), prefs.readPrefFileProgress(app()));
    }

    @Test
    public void onlyABetterExamMarkIsStored() {
        prefs.rewritePrefFileExams(app(), 7, 2);
        // A lower mark, 5 after 7, is ignored; an equal mark is not tested.
        prefs.rewritePrefFileExams(app(), 5, 2);
        assertEquals(7, (int) prefs.readPrefFileExams(app()).get(2));
        prefs.rewritePrefFileExams(app(), 9, 2);
        assertEquals(9, (int) prefs.readPrefFileExams(app()).get(2));
    }
}
