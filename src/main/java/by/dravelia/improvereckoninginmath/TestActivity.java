/*
 * Runs a round of exercises: levelGenerator picks an operation key for each exercise, addToArray
 * gets the numbers and right answer from MathematicsOperations, and createAnswersArray puts the
 * right answer among three random ones on four buttons. Each tap in onAnswerClick records the
 * chosen value, advances progressStatus and builds the next exercise; after the last one, the
 * answers are compared by index to score the round. In training mode a pass raises the level and
 * may save it, and in exam mode (key 4) the mark out of 10 is saved under the exam number. An
 * optional countdown gives four seconds per exercise.
 */
package by.dravelia.improvereckoninginmath;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import by.dravelia.improvereckoninginmath.dialogs.DialogRoundResults;
import by.dravelia.improvereckoninginmath.dialogs.DialogTimeIsOver;
import by.dravelia.improvereckoninginmath.gameLogic.ProgressChecker;
import by.dravelia.improvereckoninginmath.gameLogic.ReaderAndRewriterPreferenceFile;
import by.dravelia.improvereckoninginmath.mathOperations.MathematicsOperations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

//данный класс нужен для проведения в нем основной логики приложения
public class TestActivity extends AppCompatActivity {

    /**
     * Index of the current exercise and also the progress bar value; it equals the number of
     * answers given so far in the round.
     */
    private int progressStatus = 0;
    private int countExercises;
    private int level;
    /**
     * Counted only when a round ends, by comparing the answer lists; levelGenerator resets it.
     */
    private int rightCountAnswers = 0;
    private final int SEC = 4;
    /**
     * Milliseconds per second for the timer text; roundTimer sets it to 1000, and the tick handler
     * sets it to 0 once all answers are in.
     */
    private float timerInterval;
    /**
     * Starts above the 50 ms threshold in onAnswerClick. Without a timer it is never updated, so
     * taps are always accepted.
     */
    private long timeFinished = 100;
    private int roundTime;
    private int keyMathOperation;
    /**
     * Operator symbol shown for each exercise, indexed like keysMathOperations.
     */
    private String[] keysMathOperators;
    private String[] mathOperators;

    private ProgressBar progressBar;
    private ProgressBar progressBarTimer;
    private MathematicsOperations mathematicsOperations;
    /**
     * firstNumbers, secondNumbers and rightAnswers grow together, one entry per generated
     * exercise, so index i in each list refers to exercise i.
     */
    private List<Integer> firstNumbers;
    private List<Integer> secondNumbers;
    private List<Integer> rightAnswers;
    /**
     * Values the player tapped, in exercise order; they are compared index by index with
     * rightAnswers.
     */
    private List<Integer> playerAnswers;
    /**
     * The four values on the answer buttons for the current exercise; index i belongs to button i
     * + 1.
     */
    private List<Integer> answersInRound;
    private Random random;
    /**
     * Operation key 0 to 3 for each exercise of the round.
     */
    private int[] keysMathOperations;
    /**
     * List position of the exam, used as the slot for saving its mark.
     */
    private int numberExam;
    private TextView tvExercise;
    private TextView tvLevel;
    private LinearLayout linearLayout;
    private Button buttonAnswer1;
    private Button buttonAnswer2;
    private Button buttonAnswer3;
    private Button buttonAnswer4;
    private Boolean timerOn;
    /**
     * Assigned only when a timer round starts and null otherwise, which is why onDestroy checks
     * it.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        //включаем рандомайзер для будущих целей
        random = new Random();

        //получение массива наименований типов мат. операций
        String[] mathOperations = getResources().getStringArray(R.array.math_operations);
        mathOperators = getResources().getStringArray(R.array.math_operators);

        //получаем ID мат операции и уровень, которые в последствии будут использоваться для выполнения
        keyMathOperation = getIntent().getIntExtra("keyMathOperation", -1);
        level = getIntent().getIntExtra("level", 1);


        //установить текст поля "Уровень"
        tvLevel = (TextView) findViewById(R.id.tvLevel);
        // Key 4 means exam mode: the label shows the exam number as level / 5, and the tapped exam
        // position is kept for saving the mark.
        if (keyMathOperation == 4) {
            numberExam = getIntent().getIntExtra("position", -1);
            tvLevel.setText(String.valueOf(getResources().getString(R.string.number) + " " + level / 5));
        } else
            tvLevel.setText(String.valueOf(getResources().getString(R.string.main_button_level) + " " + level));

        timerOn = getIntent().getBooleanExtra("timerOnOrOff", false);

        //установка наименования выбранной мат. операции
        TextView tvMathOperation = (TextView) findViewById(R.id.tvMathOperation);
        // The key indexes the names array, so exam key 4 needs a fifth entry in math_operations.
        tvMathOperation.setText(mathOperations[keyMathOperation]);

        //установка прогресс бара
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // countExercises is still 0 here; levelGenerator sets the real maximum.
        progressBar.setMax(countExercises);

        //включаем объект, который выполняет вычисления
        mathematicsOperations = new MathematicsOperations();

        firstNumbers = new ArrayList<>();
        secondNumbers = new ArrayList<>();
        rightAnswers = new ArrayList<>();
        playerAnswers = new ArrayList<>();
        answersInRound = new ArrayList<>();

        //инициализация текстового поля для вывода текущего упражнения
        tvExercise = (TextView) findViewById(R.id.tvExercise);


        //слушатели для кнопок
        buttonAnswer1 = (Button) findViewById(R.id.buttonAnswer1);
        buttonAnswer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button passes its own index into answersInRound, which matches the order
                // used in buttonsSetText.
                onAnswerClick(0);
            }
        });

        buttonAnswer2 = (Button) findViewById(R.id.buttonAnswer2);
        buttonAnswer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAnswerClick(1);
            }
        });

        buttonAnswer3 = (Button) findViewById(R.id.buttonAnswer3);
        buttonAnswer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAnswerClick(2);
            }
        });

        buttonAnswer4 = (Button) findViewById(R.id.buttonAnswer4);
        buttonAnswer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAnswerClick(3);
            }
        });


        //получение слоя с результатами
        linearLayout = (LinearLayout) findViewById(R.id.layoutGameResult);


        //генерация первого уровня
        levelGenerator();


        //слушатель для кнопки "посмотреть результаты раунда"
        Button showRoundResults = (Button) findViewById(R.id.buttonShowRoundResults);
        // The dialog receives the round's lists as they are at the moment of the tap, so mid-round
        // it shows only the exercises generated so far; the casts hold because the lists are
        // created as ArrayList above.
        showRoundResults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing()) {
                    DialogRoundResults dialogRoundResults = new DialogRoundResults();
                    Bundle args = new Bundle();
                    args.putIntegerArrayList("firstNumbers", (ArrayList<Integer>) firstNumbers);
                    args.putStringArray("keysMathOperators", keysMathOperators);
                    args.putIntegerArrayList("secondNumbers", (ArrayList<Integer>) secondNumbers);
                    args.putIntegerArrayList("playerAnswers", (ArrayList<Integer>) playerAnswers);
                    args.putIntegerArrayList("rightAnswers", (ArrayList<Integer>) rightAnswers);
                    FragmentManager manager = getFragmentManager();
                    dialogRoundResults.setArguments(args);
                    dialogRoundResults.show(manager, "Fragment");
                }
            }
        });
    }


    /**
     * Records the tapped value for the current exercise, then either builds the next exercise or,
     * after the last one, scores the round and sets up the results button.
     */
    private void onAnswerClick(int buttonIndexAnswers) {

        // Ignores taps once every exercise is answered, for example a second tap on the last
        // answer, and also when the timer is nearly out.
        if (progressStatus < countExercises && timeFinished > 50) {

            //увеличение индекса упражнения и заполнение прогресс бара
            progressStatus += 1;
            progressBar.setProgress(progressStatus);


            //заносим в список игроков введенный ответ
            playerAnswers.add(answersInRound.get(buttonIndexAnswers));


            //если еще есть упражнения
            if (progressStatus < countExercises) {
                // Generates the next exercise; after this call the lists hold progressStatus + 1
                // entries, so get(progressStatus) returns the new one.
                addToArray(keysMathOperations[progressStatus]);

                StringBuilder text = new StringBuilder();
                text.append(firstNumbers.get(progressStatus));
                text.append(" ");
                text.append(keysMathOperators[progressStatus]);
                text.append(" ");
                text.append(secondNumbers.get(progressStatus));
                text.append(" = ");
                tvExercise.setText(text);

                createAnswersArray();
            }

            //если уже все упражнения выполнены
            else {

                // Shows the results panel; the try-again listener below hides it again.
                linearLayout.setVisibility(View.VISIBLE);

                //проверка правильных ответов
                for (int i = 0; i < countExercises; i++) {
                    // Compares values, not buttons, so a random wrong option that happens to equal
                    // the right answer is also counted as correct.
                    if (rightAnswers.get(i).equals(playerAnswers.get(i))) {
                        rightCountAnswers += 1;
                    }
                }

                //подсчет оценки за раунд по десятибалльной шкале
                int roundMark = rightCountAnswers * 10 / countExercises;

                //присвоение результатов раунда в таблицу
                TextView tvRightAnswers = (TextView) findViewById(R.id.tvCountRightAnswers);
                // The mark above uses integer division: 7 right out of 10 gives 70 / 10 = 7, and 8
                // right out of 15 gives 80 / 15 = 5.
                tvRightAnswers.setText(String.valueOf(rightCountAnswers));
                TextView tvMistakeAnswers = (TextView) findViewById(R.id.tvCountMistakeAnswers);
                tvMistakeAnswers.setText(String.valueOf(countExercises - rightCountAnswers));


                //получаем текст раунда и кнопку
                TextView tvInfoRound = (TextView) findViewById(R.id.tvInfoRound);
                Button buttonRoundResults = (Button) findViewById(R.id.buttonRoundResults);


                //установка результатов раунда в информирующую строку и изменение текста и действия класс. кнопки
                if (keyMathOperation != 4) {
                    // A training round passes when every answer is right or exactly one is wrong,
                    // e.g. 9 out of 10.
                    if (countExercises == rightCountAnswers || countExercises - 1 == rightCountAnswers) {
                        buttonRoundResults.setText(getResources().getString(R.string.test_button_level_up));
                        tvInfoRound.setText(getResources().getString(R.string.test_successful));
                        // The next round on this screen runs at the raised level.
                        level += 1;
                        tvLevel.setText(String.valueOf(getResources().getString(R.string.test_level) + " " + level));


                        //переход уровня
                        ReaderAndRewriterPreferenceFile readerAndRewriterPreferenceFile = new ReaderAndRewriterPreferenceFile();
                        // Saves only when the new level is higher than the stored one, so passing
                        // a replayed lower level never lowers saved progress.
                        if (readerAndRewriterPreferenceFile.readPrefFile(TestActivity.this, keyMathOperation) < level) {
                            readerAndRewriterPreferenceFile.rewritePrefFile(TestActivity.this, keyMathOperation, level);
                        }

                    } else {
                        buttonRoundResults.setText(getResources().getString(R.string.test_button_try_again));
                        tvInfoRound.setText(getResources().getString(R.string.test_fail));
                    }

                    // Same view as buttonRoundResults; setting the listener replaces any earlier
                    // one, so the button is set up again at the end of each round.
                    Button tryAgainButton = (Button) findViewById(R.id.buttonRoundResults);
                    tryAgainButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            linearLayout.setVisibility(View.INVISIBLE);
                            // Starts a new round at the current level, which is one higher after a
                            // pass.
                            levelGenerator();
                        }
                    });

                } else {
                    tvLevel.setText(String.valueOf(getResources().getString(R.string.number) + " " + level / 5));
                    tvInfoRound.setText(String.valueOf(getResources().getString(R.string.test_exam_finish)
                            + " " + roundMark));
                    ReaderAndRewriterPreferenceFile readerAndRewriterPreferenceFile = new ReaderAndRewriterPreferenceFile();
                    // Stores this exam's mark under its list position.
                    readerAndRewriterPreferenceFile.rewritePrefFileExams(TestActivity.this, roundMark, numberExam);

                    final Button quitButton = (Button) findViewById(R.id.buttonRoundResults);
                    quitButton.setText(getResources().getText(R.string.test_quite));
                    quitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            finish();
                            Intent i = new Intent(TestActivity.this, MainActivity.class);
                            startActivity(i);

                        }
                    });

                }

            }

        }

        //проверка достижения ученика
        ProgressChecker progressChecker = new ProgressChecker(this);
        // Runs after every tap, including ignored ones, because it sits outside the guard above.
        progressChecker.showProgress(this, this);
    }


    //метод заполнения массивов упражнения
    private void addToArray(int keyMathOperator) {

        //задаем цифры для обсчета по ключу мат. операции
        switch (keyMathOperator) {
            // Each operation call sets new numbers for the level inside mathematicsOperations,
            // using the shared random, and the getters below read them.
            case 0:
                mathematicsOperations.plus(level, random);
                break;
            case 1:
                mathematicsOperations.minus(level, random);
                break;
            case 2:
                mathematicsOperations.multiplication(level, random);
                break;
            case 3:
                mathematicsOperations.divide(level, random);
                break;
            default:
                break;
        }

        //получаем результат и заносим его в соответствующие массивы
        int firstNumber = mathematicsOperations.getFirstNumber();
        firstNumbers.add(firstNumber);
        int secondNumber = mathematicsOperations.getSecondNumber();
        secondNumbers.add(secondNumber);
        int rightAnswer = mathematicsOperations.getAnswer();
        rightAnswers.add(rightAnswer);
    }


    /**
     * Builds the four options for exercise progressStatus: the right answer plus three random
     * values, then shuffles them.
     */
    private void createAnswersArray() {

        answersInRound.clear();

        //вносим правильный ответ
        answersInRound.add(rightAnswers.get(progressStatus));

        //заполняем остальную часть неправильными ответами
        for (int i = 0; i < 3; i += 1) {
            // Each wrong option is 0 to 4 plus two values below the right answer r, so it lies
            // between 0 and 2r + 2, e.g. 0 to 22 for r = 10, and it may repeat another option or
            // equal r; Random.nextInt throws for a bound of 0 or less, so r must be at least 1.
            answersInRound.add(random.nextInt(5) + random.nextInt(rightAnswers.get(progressStatus)) + random.nextInt(rightAnswers.get(progressStatus)));
        }

        //замешиваем подготовленный массив
        Collections.shuffle(answersInRound);

        //проставляем ответы на кнопки
        buttonsSetText();
    }

    private void buttonsSetText() {
        // Button order must match the indices passed to onAnswerClick.
        buttonAnswer1.setText(String.valueOf(answersInRound.get(0)));
        buttonAnswer2.setText(String.valueOf(answersInRound.get(1)));
        buttonAnswer3.setText(String.valueOf(answersInRound.get(2)));
        buttonAnswer4.setText(String.valueOf(answersInRound.get(3)));
    }


    //генерация типа упражнения
    private void generatorTypeExercises() {

        // Must run after countExercises is set, because the array length and the loops depend on
        // it.
        keysMathOperations = new int[countExercises];

        //если экзаменационный режим включен
        if (keyMathOperation == 4) {
            // Exam mode mixes operations: each exercise gets a random key from 0 to 3.
            for (int i = 0; i < keysMathOperations.length; i++) {
                keysMathOperations[i] = random.nextInt(4);
            }
        }

        //если режим тренировки
        else {
            // Training mode repeats the chosen operation for every exercise.
            for (int i = 0; i < keysMathOperations.length; i++) {
                keysMathOperations[i] = keyMathOperation;
            }
        }

        //создание массива для вывода на экран
        keysMathOperators = new String[keysMathOperations.length];
        for (int i = 0; i < keysMathOperations.length; i++) {
            // Maps each key to its symbol in math_operators, so key 2 shows the third entry.
            keysMathOperators[i] = mathOperators[keysMathOperations[i]];
        }
    }


    /**
     * Starts a round at the current level; it is called from onCreate and by the try-again button.
     * Clearing the lists first keeps their indices aligned with progressStatus, starting from 0.
     */
    public void levelGenerator() {

        //очистка массивов
        firstNumbers.clear();
        secondNumbers.clear();
        rightAnswers.clear();
        playerAnswers.clear();
        answersInRound.clear();


        //количество упражнений
        countExercises = level / 5 * 5 + 5;

        //ограничение на количество упражнений
        if (countExercises > 20) {
            // The count grows by 5 every five levels and is capped at 20: level 12 gives 15, level
            // 15 gives 20, and level 22 would give 25 but is cut to 20.
            countExercises = 20;
        }

        // Needs countExercises from above and must run before addToArray, which reads
        // keysMathOperations.
        generatorTypeExercises();

        //обнуление счетчиков
        progressStatus = 0;
        // progressStatus is reset just before this, so the bar and the first exercise both start
        // at index 0.
        progressBar.setMax(countExercises);
        progressBar.setProgress(progressStatus);

        //заполнение массива начальным упражнением
        addToArray(keysMathOperations[progressStatus]);

        //установка текущего упражнения
        StringBuilder text = new StringBuilder();
        text.append(firstNumbers.get(progressStatus));
        text.append(" ");
        text.append(keysMathOperators[progressStatus]);
        text.append(" ");
        text.append(secondNumbers.get(progressStatus));
        text.append(" = ");
        tvExercise.setText(text);

        //обнуление счетчика правильных ответов
        rightCountAnswers = 0;

        // rightCountAnswers is cleared just above, so the end-of-round count starts from 0.
        createAnswersArray();


        //проверяем включен ли таймер и если да то организовываем таймер все время
        if (timerOn) {
            LinearLayout linearLayoutTimer = (LinearLayout) findViewById(R.id.llTimer);
            linearLayoutTimer.setVisibility(View.VISIBLE);
            // A new countdown starts for every round while the timer option is on.
            roundTimer();
        }
    }


    /**
     * Starts a countdown of four seconds per exercise that updates the timer text and bar, and
     * shows a time-over dialog if time runs out.
     */
    private void roundTimer() {

        //задаем секунду в миллисекундах
        timerInterval = 1000;

        // timerInterval is set back to 1000 first because the tick handler zeroes it, and
        // otherwise this product would be 0; for 10 exercises it gives 10 * 4 * 1000 = 40000 ms.
        roundTime = countExercises * SEC * (int) timerInterval;

        //установка прогресс бара таймера
        progressBarTimer = (ProgressBar) findViewById(R.id.pbTimer);
        progressBarTimer.setMax(roundTime);
        progressBarTimer.setProgress(roundTime);

        //создание таймера
        countDownTimer = new CountDownTimer(roundTime, 1) {

            TextView tvTimer = (TextView) findViewById(R.id.tvTimer);

            public void onTick(long millisUntilFinished) {
                // Read by onAnswerClick to refuse taps in the last 50 ms.
                timeFinished = millisUntilFinished;

                // While answers are still missing, the display keeps updating; once every exercise
                // is answered the timer is cancelled, so onFinish and its dialog do not run.
                if (countExercises > playerAnswers.size()) {
                    // Shows seconds with one decimal, e.g. 12345 ms gives 12.3.
                    tvTimer.setText(String.valueOf(getResources().getString(R.string.time_left) + " " + String.format("%.1f", millisUntilFinished /
                            timerInterval) + " " + getResources().getString(R.string.sec)));

                    progressBarTimer.setProgress((int) millisUntilFinished);
                } else {
                    timerInterval = 0;

                    countDownTimer.cancel();
                }
            }

            public void onFinish() {
                tvTimer.setText(String.valueOf(getResources().getString(R.string.time_is_over)));
                progressBarTimer.setProgress(0);

                // The dialog is shown only while the activity is not finishing.
                if (!isFinishing()) {
                    DialogTimeIsOver dialog = new DialogTimeIsOver();
                    FragmentManager manager = getFragmentManager();
                    dialog.show(manager, "Fragment");

                    linearLayout.setVisibility(View.INVISIBLE);
                }
            }
        }.start();
    }


    // The round timer would otherwise keep ticking and hold this screen after it is gone.
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }


    //При нажатии кнопки Back просходит переход на главное меню
    @Override
    public void onBackPressed() {
        // Back opens a new main menu, because the menu finishes itself whenever it opens another
        // screen.
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

}
