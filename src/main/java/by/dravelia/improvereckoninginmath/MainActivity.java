/*
 * Main menu of the app: it reads the stored level of each of the four operations, shows it on the
 * matching button, and opens the pre-level screen for that operation with that level. It also
 * reads the stored exam marks and lists one exam for every five levels of the weakest operation,
 * and each exam starts the test screen in exam mode. Every way out of this screen starts the next
 * screen and finishes this one, so coming back always rebuilds the menu from the preference files.
 */
package by.dravelia.improvereckoninginmath;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import by.dravelia.improvereckoninginmath.adapters.AdapterExams;
import by.dravelia.improvereckoninginmath.gameLogic.ReaderAndRewriterPreferenceFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Cap on how many exams the list can hold; it limits the exam count, not a training level.
     */
    public static final int MAX_LEVEL = 20;
    /**
     * Operation keys passed on as keyMathOperation; indices 0 to 3 match the four buttons, and 4
     * is the key TestActivity treats as exam mode.
     */
    private int[] typeExercises = {0, 1, 2, 3, 4};
    /**
     * Stored level per operation key, in the same order as typeExercises; it is filled near the
     * end of onCreate.
     */
    private List<Integer> levels;
    private Intent intent;
    private List<Integer> examMarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Placeholder list that is replaced by the list read from preferences below; the click
        // listeners read the field only when tapped, so they see the stored levels.
        levels = new ArrayList<>();

        //задаем слушатель для кнопки сложения
        Button buttonPlus = (Button) findViewById(R.id.buttonPlus);
        buttonPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MainActivity.this, PreLevelActivity.class);
                intent.putExtra("keyMathOperation", typeExercises[0]);
                // Passes the stored addition level so the pre-level screen can offer every level
                // up to it.
                intent.putExtra("level", levels.get(0));
                startActivity(intent);
                finish();
            }
        });

        //задаем слушатель для кнопки вычитания
        Button buttonMinus = (Button) findViewById(R.id.buttonMinus);
        buttonMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MainActivity.this, PreLevelActivity.class);
                intent.putExtra("keyMathOperation", typeExercises[1]);
                intent.putExtra("level", levels.get(1));
                startActivity(intent);
                finish();
            }
        });

        //задаем слушатель для кнопки умножения
        Button buttonMultiplication = (Button) findViewById(R.id.buttonMultiplication);
        buttonMultiplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MainActivity.this, PreLevelActivity.class);
                intent.putExtra("keyMathOperation", typeExercises[2]);
                intent.putExtra("level", levels.get(2));
                startActivity(intent);
                finish();
            }
        });

        //задаем слушатель для кнопки деления
        Button buttonDivide = (Button) findViewById(R.id.buttonDivide);
        buttonDivide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MainActivity.this, PreLevelActivity.class);
                intent.putExtra("keyMathOperation", typeExercises[3]);
                intent.putExtra("level", levels.get(3));
                startActivity(intent);
                finish();
            }
        });


        //задаем слушатель для кнопки перехода на экран прогресса
        Button progressButton = (Button) findViewById(R.id.progressButton);
        progressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MainActivity.this, ProgressActivity.class);
                startActivity(intent);
                finish();
            }
        });


        //задаем слушатель для кнопки перехода на экран about
        Button aboutButton = (Button) findViewById(R.id.aboutButton);
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MainActivity.this, AboutActivity.class);
                startActivity(intent);
                finish();
            }
        });


        //считываем с preferenceFile уровни для каждого из упражнений
        ReaderAndRewriterPreferenceFile readerAndRewriterPreferenceFile = new ReaderAndRewriterPreferenceFile();
        // Reads one level per key in typeExercises; the button texts and the exam count below rely
        // on indices 0 to 3 being present.
        levels = readerAndRewriterPreferenceFile.readPrefFileMathOperations(MainActivity.this, typeExercises);

        //задаем текст кнопкам с этим уровнем
        String buttonLevelText = getResources().getString(R.string.main_button_level);
        buttonPlus.setText(String.valueOf(buttonLevelText + " " + String.valueOf(levels.get(0))));      //сложение
        buttonMinus.setText(String.valueOf(buttonLevelText + " " + String.valueOf(levels.get(1))));     //вычитание
        buttonMultiplication.setText(String.valueOf(buttonLevelText + " " + String.valueOf(levels.get(2))));    //умножение
        buttonDivide.setText(String.valueOf(buttonLevelText + " " + String.valueOf(levels.get(3))));    //деление


        //считываем с preferenceFile результаты экзаменов
        examMarks = readerAndRewriterPreferenceFile.readPrefFileExams(MainActivity.this);


        //определяем количество доступных экзаменов и высвечиваем их список внизу
        checkExamsCountAndShowListView();
    }


    //метод определяет количество доступных экзаменов по минимальному уровню и высвечивает их список внизу
    private void checkExamsCountAndShowListView() {

        // Exams unlock by the weakest operation, one for each full five levels, e.g. a minimum
        // level of 12 gives 12 / 5 = 2 exams and a minimum of 4 gives none; Collections.min throws
        // NoSuchElementException on an empty list, so the levels must be read first.
        int minLevel = Collections.min(levels);

        //нахождение количество доступных для ученика экзаменов
        int examsCount = minLevel / 5;


        //если доступен хотя бы один экзамен, то высвечиваем надпись что экзамены доступны
        if (examsCount > 0) {
            TextView tvNameExams = (TextView) findViewById(R.id.tvNameExams);
            tvNameExams.setVisibility(View.VISIBLE);
        }

        //ограничение на количество экзаменов
        if (examsCount > MAX_LEVEL) {
            examsCount = MAX_LEVEL;
        }


        List<Integer> exams = new ArrayList<>();
        int i = 0;

        //заполнение массива-адаптера
        while (i < examsCount) {
            // Exam numbers start at 1, so for 2 exams the list is [1, 2], which the adapter pairs
            // with examMarks.
            exams.add(i + 1);
            i++;
        }


        AdapterExams adapterExams = new AdapterExams(this, exams, examMarks);

        ListView listViewExams = (ListView) findViewById(R.id.listViewExams);
        listViewExams.setAdapter(adapterExams);

        // The tapped row's position (0 for exam 1) is sent on as the exam number under which
        // TestActivity stores the mark.
        listViewExams.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                //создаем рандомный список упражнений для экзамена
                Random random = new Random();
                // Builds 100 random operation keys, each 0 to 3 from Random.nextInt(4), so any of
                // the four operations can appear.
                int[] keysMathOperationsForExams = new int[100];
                for (int i = 0; i < keysMathOperationsForExams.length; i++) {
                    keysMathOperationsForExams[i] = random.nextInt(4);
                }


                finish();
                intent = new Intent(MainActivity.this, TestActivity.class);
                // Key 4 puts TestActivity in exam mode; level 5 gives 5 / 5 * 5 + 5 = 10 exercises
                // there, and its label shows 5 / 5 = 1.
                intent.putExtra("keyMathOperation", 4);
                intent.putExtra("keysMathOperations", keysMathOperationsForExams);
                intent.putExtra("level", 5);
                intent.putExtra("position", position);
                // Exams always run with the round timer on.
                intent.putExtra("timerOnOrOff", true);
                startActivity(intent);
            }
        });


    }

}
