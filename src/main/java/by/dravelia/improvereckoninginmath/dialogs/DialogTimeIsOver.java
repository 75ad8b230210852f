package by.dravelia.improvereckoninginmath.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import by.dravelia.improvereckoninginmath.MainActivity;
import by.dravelia.improvereckoninginmath.R;
import by.dravelia.improvereckoninginmath.TestActivity;

/**
 * This class displays choices in which the user continue the game.
 */

public class DialogTimeIsOver extends DialogFragment implements View.OnClickListener {

    /**
     * Offers a new level or a return to the menu once time runs out.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_time_is_over, null);

        v.findViewById(R.id.buttonAgain).setOnClickListener(new View.OnClickListener() {
        // The cast requires TestActivity to host this dialog. levelGenerator runs before dismiss,
        // while getActivity() is still attached.
        @Override
        public void onClick(View view) {

                ((TestActivity)getActivity()).levelGenerator();
                dismiss();
            }
        });

        v.findViewById(R.id.buttonBackToMenu).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The host finishes before MainActivity starts. The dialog is not dismissed here and
            // is destroyed along with the finishing activity.
            getActivity().finish();
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);

        }
    });

        builder.setView(v);

        Dialog dialog = builder.create();
        // Prohibits closing the dialog window if pressed with the mouse is  outside window
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
    // controlled by buttons
    public void onClick(View v) { }

    /**
     * The buttons use their own listeners. onDismiss calls the DialogFragment version, which
     * removes this fragment once the dialog closes; onCancel does nothing.
     */
    public void onDismiss(DialogInterface dialog) { super.onDismiss(dialog); }
    //    Controlled by the back key on the navigation panel
    public void onCancel(DialogInterface dialog) { }
}
