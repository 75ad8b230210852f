package by.dravelia.improvereckoninginmath.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import by.dravelia.improvereckoninginmath.R;
import by.dravelia.improvereckoninginmath.adapters.AdapterRoundResults;

import java.util.ArrayList;

/**
 * Round results are displayed to show this dialog
 */

public class DialogRoundResults extends DialogFragment implements View.OnClickListener {

    private ListView lvRoundResults;

    /**
     * Builds the results list from five arguments that the caller stores under exactly these keys.
     * The four lists and the operator array are read as parallel, one row per index.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_round_results, null);

        // getArguments() must be set before the dialog is shown. A missing key yields null, and
        // the adapter then fails when the list asks for its row count.
        ArrayList<Integer> firstNumbers = getArguments().getIntegerArrayList ("firstNumbers");
        String[] keysMathOperations = getArguments().getStringArray ("keysMathOperators");
        ArrayList<Integer> secondNumbers = getArguments().getIntegerArrayList ("secondNumbers");
        ArrayList<Integer> playerAnswers = getArguments().getIntegerArrayList ("playerAnswers");
        ArrayList<Integer> rightAnswers = getArguments().getIntegerArrayList ("rightAnswers");

        // calling the adapter to load into ListView data from the dialog arguments.
        lvRoundResults = (ListView) v.findViewById(R.id.lvRoundResults);

        AdapterRoundResults adapter = new AdapterRoundResults(getActivity(),
                firstNumbers, keysMathOperations, secondNumbers, playerAnswers, rightAnswers);
        lvRoundResults.setAdapter(adapter);

        builder.setView(v);
        v.findViewById(R.id.buttonBack).setOnClickListener(this);

        Dialog dialog = builder.create();
        // Prohibits closing the dialog window if pressed with the mouse is  outside window
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

// controlled by buttons
    public void onClick(View v) {
        // A tap on buttonBack or the back key closes the dialog. Only touches outside it are
        // ignored.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
//    Controlled by the back key on the navigation panel
    @Override
    public void onCancel(DialogInterface dialog) {
       super.onCancel(dialog);
    }
}
