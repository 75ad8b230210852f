package by.dravelia.improvereckoninginmath.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import by.dravelia.improvereckoninginmath.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter for ListView with items of achievements from exams.
 */

public class AdapterExams extends BaseAdapter {

    /**
     * examNumbers holds exam numbers and examMarks the marks at the same index. getCount uses
     * only examNumbers, so examMarks must be at least as long.
     */
    private Context mContext;
    private List<Integer> examNumbers = new ArrayList<>(), examMarks = new ArrayList<>();

    public AdapterExams() {
    }

    public AdapterExams(Context context, List<Integer> examNumbers, List<Integer> examMarks) {
        mContext = context;
        this.examNumbers = examNumbers;
        this.examMarks = examMarks;
    }

    public int getCount() {
        return examNumbers.size();
    }

    /**
     * Returns the position, not the data; rows read the lists directly.
     */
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
        // A new row is inflated on every call and convertView is ignored. With a null parent, the
        // root layout parameters of the row layout are not applied.
        rowView = inflater.inflate(R.layout.content_adapter_exams, null);

        // area ListView Exams.
        TextView tvExamNo = (TextView) rowView.findViewById(R.id.tvExamNo);
        tvExamNo.setText(rowView.getResources().getString(R.string.exam_no)
                + " "
                + String.valueOf(examNumbers.get(position)));

        TextView tvExamMark = ((TextView) rowView.findViewById(R.id.tvExamMark));
        tvExamMark.setText(" " + String.valueOf(examMarks.get(position)) + " ");

        return rowView;
    }
}
