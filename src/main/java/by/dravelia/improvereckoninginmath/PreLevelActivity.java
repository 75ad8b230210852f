/*
 * Pre-round screen for one operation: it shows the operation name and how many exercises a round
 * at the chosen level will have. The player can pick any level from 0 up to the stored one and
 * turn on the round timer, and the start button then opens TestActivity with those choices. The
 * level and timer fields are changed by the spinner and switch listeners and are read only when
 * the start button is tapped.
 */
package by.dravelia.improvereckoninginmath;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

//данный класс нужен для установки таймера и просмотра зарание количества упражнений в раунде
public class PreLevelActivity extends AppCompatActivity {

    /**
     * Level the round will use; it starts as the stored level and then follows the spinner
     * selection.
     */
    private int level;
    private int exercises;
    private int keyMathOperation;
    private String[] mathOperations;
    private TextView tvNameMathOperation;
    private TextView tvExercisesCount;
    private boolean timerOnOff = false;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_level);

        mathOperations = getResources().getStringArray(R.array.math_operations);
        // -1 marks a missing extra; the key is also used as an index into mathOperations below.
        keyMathOperation = getIntent().getIntExtra("keyMathOperation", -1);
        if (keyMathOperation == -1) {
            startActivity(new Intent(PreLevelActivity.this, MainActivity.class));
        }
        level = getIntent().getIntExtra("level", 0);

        //установка текста поля мат.операции
        tvNameMathOperation = (TextView) findViewById(R.id.tvExercise);
        tvNameMathOperation.setText(mathOperations[keyMathOperation]);

        //счетчик упражнений
        exercises = level / 5 * 5 + 5;

        //установка текста поля количество упражнений
        tvExercisesCount = (TextView) findViewById(R.id.tvExercisesCount);
        // The exercise count rises by 5 every five levels: level 7 gives 7 / 5 * 5 + 5 = 10, and
        // level 0 gives 5.
        tvExercisesCount.setText(String.valueOf(exercises));


        //заполнение массива-адаптера для спиннера
        List<String> numbers = new ArrayList<>();
        // One entry per level from 0 to the stored level, so a spinner position equals the level
        // number.
        for (int i = 0; i <= level; i++) {
            numbers.add(i + "");
        }

        //установка спинера
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.custom_spinner_item, numbers);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);

        // Preselects the last entry, which is the stored level.
        spinner.setSelection(level);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                // Position equals level because the list starts at 0, so choosing position 3
                // replays level 3 with 5 exercises.
                level = selectedItemPosition;
                exercises = selectedItemPosition / 5 * 5 + 5;
                tvExercisesCount.setText(String.valueOf(exercises));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        //установка слушателя для кнопки возврата к главному меню
        Button backTestButton = (Button) findViewById(R.id.backTestButton);
        backTestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(PreLevelActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });


        //установка слушателя для свитча
        Switch buttonTimer = (Switch) findViewById(R.id.sTimer);
        buttonTimer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only recorded here; it takes effect when the start button passes it on.
                timerOnOff = isChecked;
            }
        });


        //переход к игре с выбранными параметрами
        Button goTestButton = (Button) findViewById(R.id.goTestButton);
        goTestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(PreLevelActivity.this, TestActivity.class);

                intent.putExtra("keyMathOperation", keyMathOperation);
                // The spinner may have set this below the stored level; TestActivity saves a level
                // only when it is higher than the stored one, so replaying a lower level cannot
                // reduce progress.
                intent.putExtra("level", level);
                intent.putExtra("timerOnOrOff", timerOnOff);

                startActivity(intent);
                finish();
            }
        });


    }


    /**
     * Back opens a new main menu and closes this screen, because the menu finished itself when it
     * opened this one.
     */
    @Override
    public void onBackPressed() {

        //переход в главное окно
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);

        //закрытие текущего окна
        finish();
    }

}
