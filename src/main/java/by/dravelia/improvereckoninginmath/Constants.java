package by.dravelia.improvereckoninginmath;

//данный класс нужен для хранения имен SharedPreferences
public class Constants {

    /**
     * Each constant names its own SharedPreferences file, so renaming one leaves previously saved
     * values behind.
     */
    public static final String PREF_FILE_LEVELS_MATH_OPERATIONS = "PrefFileMathOperations";
    public static final String PREF_FILE_EXAMS = "PrefFileExams";
    public static final String PREF_FILE_PROGRESS = "PrefFilePragress";

}
