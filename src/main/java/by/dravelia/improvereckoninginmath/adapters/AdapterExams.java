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
     * contentList1 holds exam numbers and contentList2 the marks at the same index. getCount uses
     * only contentList1, so contentList2 must be at least as long.
     */
    private Context mContext;
    private List<Integer> contentList1 = new ArrayList<>(), contentList2 = new ArrayList<>();

    public AdapterExams() {
    }

    public AdapterExams(Context context, List<Integer> contentList1, List<Integer> contentList2) {
        mContext = context;
        this.contentList1 = contentList1;
        this.contentList2 = contentList2;
    }

    public int getCount() {
        return contentList1.size();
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
        View gridView;
        // A new row is inflated on every call and convertView is ignored. With a null parent, the
        // root layout parameters of the row layout are not applied.
        gridView = inflater.inflate(R.layout.content_adapter_exams, null);

        // area ListView Exams.
        TextView tv_ExamNo = (TextView) gridView.findViewById(R.id.tvExamNo);
        tv_ExamNo.setText(gridView.getResources().getString(R.string.exam_no)
                + " "
                + String.valueOf(contentList1.get(position)));

        TextView tv_exam_mark = ((TextView) gridView.findViewById(R.id.tvExamMark));
        tv_exam_mark.setText(" " + String.valueOf(contentList2.get(position)) + " ");

        return gridView;
    }
}
