package by.dravelia.improvereckoninginmath.gameLogic;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The class for reading and rewriting a preferences file.
 */

public class ReaderAndRewriterPreferenceFile {

    /**
     * Keys are stringified indices, and missing keys read as 0. It reads typeExercises.length - 1
     * levels, so five types give keys "0" to "3".
     */
    public List<Integer> readPrefFileMathOperations(Context context, int[] typeExercises) {

        SharedPreferences recordResultFile = context.getSharedPreferences("PrefFileMathOperations", Context.MODE_PRIVATE);
        List<Integer> levels = new ArrayList<>();

        if (recordResultFile != null) {
            for (int i = 0; i < (typeExercises.length - 1); i++) {
                int level = recordResultFile.getInt("" + i, 0);
                levels.add(level);
            }
        } else {
            SharedPreferences.Editor editor = (context.getSharedPreferences("PrefFileMathOperations", Context.MODE_PRIVATE)).edit();
            editor.putInt("0", 0);
            editor.putInt("1", 0);
            editor.putInt("2", 0);
            editor.putInt("3", 0);
            editor.apply();
        }
        return levels;
    }

    /**
     * Returns the level for one operation key, or 0 when it was never written.
     */
    public int readPrefFile(Context context, int key) {

        SharedPreferences recordResultFile = context.getSharedPreferences("PrefFileMathOperations", Context.MODE_PRIVATE);
        int level = 0;
        if (recordResultFile != null) {
            level = recordResultFile.getInt("" + key, 0);
        }
        return level;
    }

    /**
     * apply writes to disk in the background, but later reads in the same process see the new
     * value at once.
     */
    public void rewritePrefFile(Context context, int key, int level) {
        SharedPreferences rewritePrefFile = context.getSharedPreferences("PrefFileMathOperations", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = rewritePrefFile.edit();
        editor.putInt("" + key, level);
        editor.apply();
    }

    public List<Integer> readPrefFileProgress(final Context context) {

        // The file name must stay spelled exactly like this, or stored achievements are no longer
        // found. Returns ten flags for keys "0" to "9".
        SharedPreferences recordResultFile = context.getSharedPreferences("PrefFilePragress", Context.MODE_PRIVATE);
        List<Integer> levels = new ArrayList<>();
        if (recordResultFile != null) {
            for (int i = 0; i < 10; i++) {
                int level = recordResultFile.getInt("" + i, 0);
                levels.add(level);
            }
        } else {
            SharedPreferences.Editor editor = (context.getSharedPreferences("PrefFilePragress", Context.MODE_PRIVATE)).edit();
            if (editor == null) {
                for (int i = 0; i < 10; i++) {
                    editor.putInt("" + i, 0);
                }
                editor.apply();
            }
        }
        return levels;
    }

    public void rewritePrefFileProgress(Context context, int key, int level) {

        SharedPreferences rewritePrefFile = context.getSharedPreferences("PrefFilePragress", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = rewritePrefFile.edit();
        editor.putInt("" + key, level);
        editor.apply();
    }

    public List<Integer> readPrefFileExams(final Context context) {

        // Twenty exam slots, keys "0" to "19", each holding the best mark so far or 0.
        SharedPreferences recordResultFile = context.getSharedPreferences("PrefFileExams", Context.MODE_PRIVATE);
        List<Integer> levels = new ArrayList<>();
        if (recordResultFile != null) {
            for (int i = 0; i < 20; i++) {
                int level = recordResultFile.getInt("" + i, 0);
                levels.add(level);
            }
        } else {
            SharedPreferences.Editor editor = (context.getSharedPreferences("PrefFileExams", Context.MODE_PRIVATE)).edit();
            if (editor == null) {
                for (int i = 0; i < 20; i++) {
                    editor.putInt("" + i, 0);
                }
                editor.apply();
            }
        }
        return levels;
    }

    /**
     * Keeps only the best mark, so a lower or equal mark is not stored. examNumber must be 0 to
     * 19, otherwise levels.get throws.
     */
    public void rewritePrefFileExams(final Context context, int mark, int examNumber) {

        SharedPreferences recordResultFile = context.getSharedPreferences("PrefFileExams", Context.MODE_PRIVATE);
        List<Integer> levels = new ArrayList<>();
        if (recordResultFile != null) {
            for (int i = 0; i < 20; i++) {
                int level = recordResultFile.getInt("" + i, 0);
                levels.add(level);
            }
        }
        if (mark > levels.get(examNumber)) {
            SharedPreferences rewritePrefFile = context.getSharedPreferences("PrefFileExams", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = rewritePrefFile.edit();
            editor.putInt("" + examNumber, mark);
            editor.apply();
        }
    }
}
