package by.dravelia.improvereckoninginmath;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import by.dravelia.improvereckoninginmath.gameLogic.ReaderAndRewriterPreferenceFile;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Walks the app as a user would: from the launcher, and from each screen to the one it starts. */
final class Screens {

    private Screens() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity that the manifest names. */
    static Activity launch() throws ClassNotFoundException {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /** Starts the activity that the given one has just asked for. */
    static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** From a new menu, opens the setup of the given operation button, sets the timer and presses Go. */
    static Activity round(int operationButton, boolean timer) throws ClassNotFoundException {
        Activity menu = launch();
        menu.findViewById(operationButton).performClick();
        Activity setup = next(menu);
        if (timer) {
            setup.findViewById(R.id.sTimer).performClick();
        }
        setup.findViewById(R.id.goTestButton).performClick();
        return next(setup);
    }

    /** Answers until the results panel shows, wrongly while fewer than the given mistakes are made. */
    static int play(Activity round, int mistakes) {
        int made = 0;
        for (int i = 0; i < 20 && !resultsShown(round); i++) {
            if (made < mistakes && tap(round, false)) {
                made++;
            } else {
                tap(round, true);
            }
        }
        return made;
    }

    static boolean resultsShown(Activity round) {
        return round.findViewById(R.id.layoutGameResult).getVisibility() == View.VISIBLE;
    }

    /** Taps an answer button that holds the right answer, or a wrong one; false when there is none. */
    private static boolean tap(Activity round, boolean right) {
        String[] exercise = text(round, R.id.tvExercise).split(" ");
        int answer = solve(exercise[0], exercise[1], exercise[2]);
        for (int id : new int[]{R.id.buttonAnswer1, R.id.buttonAnswer2, R.id.buttonAnswer3, R.id.buttonAnswer4}) {
            Button button = (Button) round.findViewById(id);
            if ((Integer.parseInt(button.getText().toString()) == answer) == right) {
                button.performClick();
                return true;
            }
        }
        return false;
    }

    static int solve(String first, String operator, String second) {
        int a = Integer.parseInt(first.trim());
        int b = Integer.parseInt(second.trim());
        switch (operator.trim()) {
            case "+": return a + b;
            case "-": return a - b;
            case "×": return a * b;
            default: return a / b;
        }
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void backKey(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    static int storedLevel(int key) {
        return new ReaderAndRewriterPreferenceFile().readPrefFile(app(), key);
    }

    static void setLevels(int... levels) {
        for (int key = 0; key < levels.length; key++) {
            new ReaderAndRewriterPreferenceFile().rewritePrefFile(app(), key, levels[key]);
        }
    }
}
