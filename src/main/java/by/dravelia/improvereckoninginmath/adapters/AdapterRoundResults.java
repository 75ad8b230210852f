/*
 * Builds one ListView row per exercise of a finished round, showing first operand, operator text,
 * second operand and the player's answer, and for a wrong answer also the correct one in brackets.
 * The data comes through the constructor as parallel lists plus a string array and is read by
 * index in getView; the adapter keeps no state of its own beyond these references.
 */
package by.dravelia.improvereckoninginmath.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import by.dravelia.improvereckoninginmath.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter for ListView with items of exercises and results from round.
 */

public class AdapterRoundResults extends BaseAdapter {

    private Context mContext;
    private String[] operation;
    /**
     * These are parallel lists by row: first operand, second operand, player's answer and right
     * answer, with operation holding the operator text. The row count comes from firstNumbers, so
     * the other lists and the array must be at least that long.
     */
    private List<Integer> firstNumbers = new ArrayList<>(), secondNumbers = new ArrayList<>(),
            playerAnswers = new ArrayList<>(), rightAnswers = new ArrayList<>();

    public AdapterRoundResults() {
    }

    public AdapterRoundResults(Context context, List<Integer> firstNumbers, String[] operation, List<Integer> secondNumbers,
                               List<Integer> playerAnswers, List<Integer> rightAnswers) {
        mContext = context;
        this.firstNumbers = firstNumbers;
        this.operation = operation;
        this.secondNumbers = secondNumbers;
        this.playerAnswers = playerAnswers;
        this.rightAnswers = rightAnswers;
    }

    public int getCount() {
        return firstNumbers.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView;

        // Each call inflates a fresh row, so when the else branch runs, the rightAnswer TextView
        // keeps whatever text the layout defines.
        rowView = inflater.inflate(R.layout.content_adapter_round_results, null);

        // area ListView RoundResults.
        TextView tvFirstNumber = ((TextView) rowView.findViewById(R.id.firstNumber)) ;
        tvFirstNumber.setText("" + String.valueOf(firstNumbers.get(position)));

        TextView tvOperation = ((TextView) rowView.findViewById(R.id.operation));
        tvOperation.setText("" + operation [position]);

        TextView tvSecondNumber = ((TextView) rowView.findViewById(R.id.secondNumber));
        tvSecondNumber.setText("" + String.valueOf(secondNumbers.get(position)));

        TextView tvPlayerAnswer = (TextView) rowView.findViewById(R.id.playerAnswer);
        // Compares with equals after a null check, because two Integer objects outside the
        // small-value cache are different references even when their values are equal. Example:
        // player 12 and right 15 differ, so 12 is struck through and recolored and (15) is shown
        // beside it; player 15 and right 15 just show 15. Both null count as a match.
        if (playerAnswers.get(position) == null ? rightAnswers.get(position) != null
                : !playerAnswers.get(position).equals(rightAnswers.get(position))) {
            tvPlayerAnswer.setText(" " + String.valueOf(playerAnswers.get(position)) + " ");
            // The bitwise OR adds the strike-through flag to the existing paint flags instead of
            // replacing them.
            tvPlayerAnswer.setPaintFlags(tvPlayerAnswer.getPaintFlags() |
                    Paint.STRIKE_THRU_TEXT_FLAG);
            tvPlayerAnswer.setTextColor(Color.parseColor("#D81B60"));
            TextView tvRightAnswer = (TextView) rowView.findViewById(R.id.rightAnswer);
            tvRightAnswer.setText("(" + String.valueOf(rightAnswers.get(position)) + ")");
        } else {
            tvPlayerAnswer.setText("" + String.valueOf(playerAnswers.get(position)));
        }

        return rowView;
    }
}
