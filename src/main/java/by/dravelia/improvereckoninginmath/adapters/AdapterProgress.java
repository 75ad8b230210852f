/*
 * Shows a list of strings in a ListView, one row per entry, each row inflated from
 * content_adapter_progress with the entry's text set on its single TextView. The constructor
 * taking a context and list must be used, since the no-argument one leaves both fields null and
 * getCount or getView would then throw.
 */
package by.dravelia.improvereckoninginmath.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import by.dravelia.improvereckoninginmath.R;

import java.util.List;

/**
 * An adapter for ListView with achievements items of user.
 */

public class AdapterProgress extends BaseAdapter {

    private Context mContext;
    private List<String> progressItems;

    public AdapterProgress() {
    }

    public AdapterProgress(Context context, List<String> progressItems) {
        mContext = context;
        this.progressItems = progressItems;
    }

    public int getCount() {
        return progressItems.size();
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
        // A new row is inflated on every call, so no earlier row view is reused.
        rowView = inflater.inflate(R.layout.content_adapter_progress, null);

        // area ListView ProgressChecker.
        ((TextView)rowView.findViewById(R.id.tvProgressItem)).setText("" + progressItems.get(position));

        return rowView;
    }
}
