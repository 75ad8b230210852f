package by.dravelia.improvereckoninginmath.gameLogic;

import android.os.CountDownTimer;

/**
 * The timer for the game
 */

public class MyTimer {

//    seconds per unit of the multiplier
    private int time;
//    interval on which the timer runs
    private int roundTime;
//    current time
    private long timer;

    /**
     * For example, multiplier 2 gives 3 * 2 * 1000 = 6000 ms, a six-second round.
     */
    public MyTimer(int multiplier) {
        time = 3;
        roundTime = time * multiplier * 1000;
    }

//    starts the countdown and returns the current remaining seconds
    public long runTimer() {
        timer = roundTime / 1000;

        new CountDownTimer (roundTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                timer = millisUntilFinished / 1000;
            }

            @Override
            public void onFinish() {
            }
        }.start();
        // Returns the full round length in seconds. Ticks arrive later, so they update the field
        // but not this value, and each call starts another countdown.
        return timer;
    }
}
