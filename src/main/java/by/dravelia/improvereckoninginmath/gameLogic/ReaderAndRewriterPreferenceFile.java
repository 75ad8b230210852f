/*
 * Reads and writes three SharedPreferences files named in Constants: one for operation levels, one
 * for achievement flags and one for best exam marks, each mapping a key made of a decimal index
 * such as "3" to an int. Read methods return lists in index order with 0 for any key not yet
 * stored. Write methods change one key through an editor and apply, which updates the in-memory
 * values at once and saves to disk in the background.
 */
package by.dravelia.improvereckoninginmath.gameLogic;

import android.content.Context;
import android.content.SharedPreferences;

import by.dravelia.improvereckoninginmath.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * The class for reading and rewriting a preferences file.
 */

public class ReaderAndRewriterPreferenceFile {

    public List<Integer> readPrefFileMathOperations(Context context, int[] typeExercises) {

        SharedPreferences recordResultFile = context.getSharedPreferences(Constants.PREF_FILE_LEVELS_MATH_OPERATIONS, Context.MODE_PRIVATE);
        List<Integer> levels = new ArrayList<>();

        if (recordResultFile != null) {
            // The loop stops one short of typeExercises.length, so the five entries
            // ProgressChecker passes give four levels, keys 0 to 3.
            for (int i = 0; i < (typeExercises.length - 1); i++) {
                int level = recordResultFile.getInt("" + i, 0);
                levels.add(level);
            }
        } else {
            // This branch writes 0 for the four level keys and returns the list empty.
            SharedPreferences.Editor editor = (context.getSharedPreferences(Constants.PREF_FILE_LEVELS_MATH_OPERATIONS, Context.MODE_PRIVATE)).edit();
            editor.putInt("0", 0);
            editor.putInt("1", 0);
            editor.putInt("2", 0);
            editor.putInt("3", 0);
            editor.apply();
        }
        return levels;
    }

    /**
     * Reads a single level by key, returning 0 when the key is absent.
     */
    public int readPrefFile(Context context, int key) {

        SharedPreferences recordResultFile = context.getSharedPreferences(Constants.PREF_FILE_LEVELS_MATH_OPERATIONS, Context.MODE_PRIVATE);
        int level = 0;
        if (recordResultFile != null) {
            level = recordResultFile.getInt("" + key, 0);
        }
        return level;
    }

    /**
     * Overwrites the level for the key without comparing, so a lower level replaces a higher one;
     * it uses the same file and key scheme that readPrefFileMathOperations and readPrefFile read.
     */
    public void rewritePrefFile(Context context, int key, int level) {
        SharedPreferences rewritePrefFile = context.getSharedPreferences(Constants.PREF_FILE_LEVELS_MATH_OPERATIONS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = rewritePrefFile.edit();
        editor.putInt("" + key, level);
        editor.apply();
    }

    public List<Integer> readPrefFileProgress(final Context context) {

        // The file name in Constants must stay spelled exactly as it is, or stored achievements are
        // no longer found. Returns ten flags for keys "0" to "9".
        SharedPreferences recordResultFile = context.getSharedPreferences(Constants.PREF_FILE_PROGRESS, Context.MODE_PRIVATE);
        List<Integer> progressFlags = new ArrayList<>();
        if (recordResultFile != null) {
            for (int i = 0; i < 10; i++) {
                int progressFlag = recordResultFile.getInt("" + i, 0);
                progressFlags.add(progressFlag);
            }
        } else {
            SharedPreferences.Editor editor = (context.getSharedPreferences(Constants.PREF_FILE_PROGRESS, Context.MODE_PRIVATE)).edit();
            if (editor == null) {
                for (int i = 0; i < 10; i++) {
                    editor.putInt("" + i, 0);
                }
                editor.apply();
            }
        }
        return progressFlags;
    }

    /**
     * The flag is written as given; ProgressChecker only ever passes 1.
     */
    public void rewritePrefFileProgress(Context context, int key, int progressFlag) {

        SharedPreferences rewritePrefFile = context.getSharedPreferences(Constants.PREF_FILE_PROGRESS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = rewritePrefFile.edit();
        editor.putInt("" + key, progressFlag);
        editor.apply();
    }

    public List<Integer> readPrefFileExams(final Context context) {

        SharedPreferences recordResultFile = context.getSharedPreferences(Constants.PREF_FILE_EXAMS, Context.MODE_PRIVATE);
        List<Integer> examMarks = new ArrayList<>();
        if (recordResultFile != null) {
            // Twenty exam slots, keys 0 to 19; a list of twenty zeros means no exam has a stored
            // mark yet.
            for (int i = 0; i < 20; i++) {
                int examMark = recordResultFile.getInt("" + i, 0);
                examMarks.add(examMark);
            }
        } else {
            SharedPreferences.Editor editor = (context.getSharedPreferences(Constants.PREF_FILE_EXAMS, Context.MODE_PRIVATE)).edit();
            if (editor == null) {
                for (int i = 0; i < 20; i++) {
                    editor.putInt("" + i, 0);
                }
                editor.apply();
            }
        }
        return examMarks;
    }

    /**
     * Keeps only the best mark, so a lower or equal mark is not stored. examNumber must be 0 to
     * 19, otherwise examMarks.get throws.
     */
    public void rewritePrefFileExams(final Context context, int mark, int examNumber) {

        SharedPreferences recordResultFile = context.getSharedPreferences(Constants.PREF_FILE_EXAMS, Context.MODE_PRIVATE);
        List<Integer> examMarks = new ArrayList<>();
        // The list is filled with the same twenty stored marks that readPrefFileExams returns.
        if (recordResultFile != null) {
            for (int i = 0; i < 20; i++) {
                int examMark = recordResultFile.getInt("" + i, 0);
                examMarks.add(examMark);
            }
        }
        // Example: 7 is stored for exam 3; a mark of 9 writes 9 under key 3, while a mark of 7 or
        // 5 leaves 7.
        if (mark > examMarks.get(examNumber)) {
            SharedPreferences rewritePrefFile = context.getSharedPreferences(Constants.PREF_FILE_EXAMS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = rewritePrefFile.edit();
            editor.putInt("" + examNumber, mark);
            editor.apply();
        }
    }
}
