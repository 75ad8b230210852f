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
     * answer, with operation holding the operator text. The row count comes from contentList1, so
     * the other lists and the array must be at least that long.
     */
    private List<Integer> contentList1 = new ArrayList<>(), contentList2 = new ArrayList<>(),
            contentList3 = new ArrayList<>(), contentList4 = new ArrayList<>();

    public AdapterRoundResults() {
    }

    public AdapterRoundResults(Context context, List<Integer> contentList1, String[] operation, List<Integer> contentList2,
                               List<Integer> contentList3, List<Integer> contentList4) {
        mContext = context;
        this.contentList1 = contentList1;
        this.operation = operation;
        this.contentList2 = contentList2;
        this.contentList3 = contentList3;
        this.contentList4 = contentList4;
    }

    public int getCount() {
        return contentList1.size();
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
        View gridView;

        // A fresh row on every call keeps the strike-through and colour of a wrong answer from
        // carrying over to a correct row.
        gridView = inflater.inflate(R.layout.content_adapter_round_results, null);

        // area ListView RoundResults.
        TextView tvFirstNumber = ((TextView) gridView.findViewById(R.id.firstNumber)) ;
        tvFirstNumber.setText("" + String.valueOf(contentList1.get(position)));

        TextView tvOperation = ((TextView) gridView.findViewById(R.id.operation));
        tvOperation.setText("" + operation [position]);

        TextView tvSecondNumber = ((TextView) gridView.findViewById(R.id.secondNumber));
        tvSecondNumber.setText("" + String.valueOf(contentList2.get(position)));

        TextView tvPlayerAnswer = (TextView) gridView.findViewById(R.id.playerAnswer);
        // Null-safe equality of the player's answer and the right answer. A null answer counts as
        // wrong unless the right answer is null too.
        if (contentList3.get(position) == null ? contentList4.get(position) != null
                : !contentList3.get(position).equals(contentList4.get(position))) {
            // A null answer is shown as the text "null", because String.valueOf receives an
            // Integer object here.
            tvPlayerAnswer.setText(" " + String.valueOf(contentList3.get(position)) + " ");
            tvPlayerAnswer.setPaintFlags(tvPlayerAnswer.getPaintFlags() |
                    Paint.STRIKE_THRU_TEXT_FLAG);
            tvPlayerAnswer.setTextColor(Color.parseColor("#D81B60"));
            // The right answer appears in parentheses only on a mismatch. On a correct row this
            // view keeps its layout text.
            TextView tvRightAnswer = (TextView) gridView.findViewById(R.id.rightAnswer);
            tvRightAnswer.setText("(" + String.valueOf(contentList4.get(position)) + ")");
        } else {
            tvPlayerAnswer.setText("" + String.valueOf(contentList3.get(position)));
        }

        return gridView;
    }
}
