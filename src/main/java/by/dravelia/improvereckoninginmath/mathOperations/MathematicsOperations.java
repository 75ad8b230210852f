/*
 * Generates arithmetic exercises: each operation method draws two random operands whose range
 * grows with the level (capped at 20), then stores them with the correct answer in shared fields.
 * The getters report the most recent call's values as ints, so an operation must run first; before
 * that they return 0.
 */
package by.dravelia.improvereckoninginmath.mathOperations;

import java.util.Random;

/**
 * Class with methods for determining
 * random numbers and the correct answer
 */

@SuppressWarnings("SameParameterValue")
public class MathematicsOperations {

    private double
            firstNumber,
            secondNumber,
            answer;

    public void plus(int level, Random random) {
        // Levels above 20 are capped; a level of -1 or lower gives a bound of zero or less, so
        // nextInt throws. Level 3 gives bound 20, operands 1 to 20.
        int stepDifficulty = level > 20 ? 20 : level;
        stepDifficulty = stepDifficulty * 5 + 5;
        firstNumber = Math.abs(random.nextInt(stepDifficulty) + 1);
        secondNumber = Math.abs(random.nextInt(stepDifficulty) + 1);
        answer = firstNumber + secondNumber;
    }

    public void minus(int level, Random random) {
        int stepDifficulty = level > 20 ? 20 : level;
        stepDifficulty = stepDifficulty * 5 + 5;
        firstNumber = Math.abs(random.nextInt(stepDifficulty) + 1);
        secondNumber = Math.abs(random.nextInt(stepDifficulty) + 1);
        // Equal operands are split and a smaller first one is swapped, so the answer is always at
        // least 1.
        if (firstNumber == secondNumber) {
            firstNumber++;
        } else if (firstNumber < secondNumber) {
            double m = firstNumber;
            firstNumber = secondNumber;
            secondNumber = m;
        }
        answer = firstNumber - secondNumber;
    }

    public void multiplication(int level, Random random) {
        level = level > 20 ? 20 : level;
        level += 5;
        firstNumber = Math.abs(random.nextInt(level) + 1);
        secondNumber = Math.abs(random.nextInt(level) + 1);

        answer = firstNumber * secondNumber;
    }

    public void divide(int level, Random random) {
        int stepDifficulty = level > 20 ? 20 : level;
        stepDifficulty = stepDifficulty * 4 + 6;
        // nextInt(1) is always 0, so operands fall in 2 to bound+1.
        firstNumber = Math.abs(random.nextInt(stepDifficulty) + random.nextInt(1) + 2);
        secondNumber = Math.abs(random.nextInt(stepDifficulty) + random.nextInt(1) + 2);

        if (firstNumber < secondNumber) {
            double m = firstNumber;
            firstNumber = secondNumber;
            secondNumber = m;
        }
        if (firstNumber % secondNumber == 0) {
            answer = firstNumber / secondNumber;
        } else {
            // Shift the divisor until it divides the first number evenly
            while (firstNumber % secondNumber != 0) {
                // A divisor above nine tenths of the first number climbs until it equals it,
                // giving an answer of 1. Otherwise it drops, reaching 1 at worst. For 10 and 4 it
                // goes 4, 3, 2, giving 5.
                if (secondNumber > (firstNumber * 9) / 10) {
                    secondNumber++;
                } else {
                    secondNumber--;
                }
            }
            answer = firstNumber / secondNumber;
        }
    }


    public int getFirstNumber() {
        // Every stored value is a whole number, so rounding only converts the type.
        return (int) Math.round(firstNumber);
    }

    public int getSecondNumber() {
        return (int) Math.round(secondNumber);
    }

    public int getAnswer() {
        return (int) Math.round(answer);
    }

}
