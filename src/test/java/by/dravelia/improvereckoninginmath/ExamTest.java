/*
 * Runs an exam end to end: seeded levels and a stored mark of 3 appear in the menu's exam list,
 * clicking that row starts a timed exam, and a mistake-free play through Screens.play finishes it.
 * The new mark of 10 is then expected in the preferences and in the list of the menu that the
 * results button reopens.
 */
package by.dravelia.improvereckoninginmath;

import static by.dravelia.improvereckoninginmath.Screens.app;
import static by.dravelia.improvereckoninginmath.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import by.dravelia.improvereckoninginmath.gameLogic.ReaderAndRewriterPreferenceFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    @Test
    public void menuListsExamsAndARowRunsATimedExamWhoseMarkIsStoredAndShown() throws Exception {
        Screens.setLevels(10, 12, 15, 11);
        ReaderAndRewriterPreferenceFile prefs = new ReaderAndRewriterPreferenceFile();
        // Mark 3 goes to exam index 1, the same row clicked below, so the new mark must overwrite
        // it.
        prefs.rewritePrefFileExams(app(), 3, 1);

        Activity menu = Screens.launch();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tvNameExams).getVisibility());
        ListView list = (ListView) menu.findViewById(R.id.listViewExams);
        assertEquals(2, list.getAdapter().getCount());
        // The adapter pads the mark with one space on each side.
        assertEquals(" 3 ", text(list.getAdapter().getView(1, null, list), R.id.tvExamMark));

        ShadowChoreographer.setPaused(true);
        list.performItemClick(null, 1, 1);
        Activity exam = Screens.next(menu);
        assertEquals("Exam", text(exam, R.id.tvMathOperation));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.llTimer).getVisibility());
        assertEquals(10, ((ProgressBar) exam.findViewById(R.id.progressBar)).getMax());

        // With zero mistakes, each tap holds the right answer until the results panel shows.
        Screens.play(exam, 0);

        assertEquals(app().getString(R.string.test_exam_finish) + " 10", text(exam, R.id.tvInfoRound));
        assertEquals(10, (int) prefs.readPrefFileExams(app()).get(1));
        exam.findViewById(R.id.buttonRoundResults).performClick();
        ListView after = (ListView) Screens.next(exam).findViewById(R.id.listViewExams);
        assertEquals(" 10 ", text(after.getAdapter().getView(1, null, after), R.id.tvExamMark));
    }
}
