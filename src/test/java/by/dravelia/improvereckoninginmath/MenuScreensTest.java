/*
 * Checks the screens reached from the menu. The operation buttons show the levels stored under
 * keys 0 to 3, the progress screen lists only achievements flagged 1, and the about screen shows
 * its text. From both later screens, the back key is expected to start a fresh MainActivity.
 */
package by.dravelia.improvereckoninginmath;

import static by.dravelia.improvereckoninginmath.Screens.app;
import static by.dravelia.improvereckoninginmath.Screens.backKey;
import static by.dravelia.improvereckoninginmath.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import by.dravelia.improvereckoninginmath.gameLogic.ReaderAndRewriterPreferenceFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    @Test
    public void menuShowsStoredLevelOnEachOperationButton() throws Exception {
        // Key order maps to plus, minus, multiplication and divide, as the assertions below show,
        // and a level of 0 still prints.
        Screens.setLevels(3, 0, 7, 12);

        Activity menu = Screens.launch();

        assertTrue(menu instanceof MainActivity);
        assertEquals("Level 3", text(menu, R.id.buttonPlus));
        assertEquals("Level 0", text(menu, R.id.buttonMinus));
        assertEquals("Level 7", text(menu, R.id.buttonMultiplication));
        assertEquals("Level 12", text(menu, R.id.buttonDivide));
    }

    @Test
    public void progressListsExactlyTheReachedAchievementsAndBackOpensTheMenu() throws Exception {
        ReaderAndRewriterPreferenceFile prefs = new ReaderAndRewriterPreferenceFile();
        prefs.rewritePrefFileProgress(app(), 0, 1);
        prefs.rewritePrefFileProgress(app(), 3, 1);
        // Flag 4 is written as 0, so ProgressActivity must skip it, and the expected rows are
        // items 0 and 3 in array order.
        prefs.rewritePrefFileProgress(app(), 4, 0);
        String[] items = app().getResources().getStringArray(R.array.progress_items);

        Activity menu = Screens.launch();
        menu.findViewById(R.id.progressButton).performClick();
        Activity progress = Screens.next(menu);

        ListView list = (ListView) progress.findViewById(R.id.listViewProgress);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is requested with a null convert view and read by its tvProgressItem text.
            shown.add(text(list.getAdapter().getView(i, null, list), R.id.tvProgressItem));
        }
        assertEquals(Arrays.asList(items[0], items[3]), shown);
        // The menu finishes when it opens progress, which is why back cannot simply return to it.
        assertTrue(menu.isFinishing());

        backKey(progress);
        assertTrue(progress.isFinishing());
        assertTrue(Screens.next(progress) instanceof MainActivity);
    }

    @Test
    public void aboutShowsItsTextAndBackOpensTheMenu() throws Exception {
        Activity menu = Screens.launch();
        menu.findViewById(R.id.aboutButton).performClick();
        Activity about = Screens.next(menu);

        assertTrue(about instanceof AboutActivity);
        // The layout's root view is expected to be the TextView itself, the first child of the
        // content frame.
        TextView content = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(about.getString(R.string.about_text), content.getText().toString());

        backKey(about);
        assertTrue(Screens.next(about) instanceof MainActivity);
    }
}
