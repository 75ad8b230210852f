/*
 * Lists the achievements the student has earned. Each name in the progress_items array is paired
 * with the flag at the same index from the preference file, and only names flagged 1 are shown
 * through AdapterProgress. Back starts MainActivity.
 */
package by.dravelia.improvereckoninginmath;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import by.dravelia.improvereckoninginmath.adapters.AdapterProgress;
import by.dravelia.improvereckoninginmath.gameLogic.ReaderAndRewriterPreferenceFile;

import java.util.ArrayList;
import java.util.List;

//данный класс показывает список достижений, которые ученик уже получил
public class ProgressActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);

        //считываем с preferenceFile отметки достижений; 1 значит достижение получено
        String[] progressItems = getResources().getStringArray(R.array.progress_items);
        // The flag list must have at least as many entries as progressItems, because the loop
        // reads it by the array's positions.
        List<Integer> progressFlags = new ReaderAndRewriterPreferenceFile().readPrefFileProgress(this);

        List<String> reachedItems = new ArrayList<>();
        for (int i = 0; i < progressItems.length; i++) {
            // For example, flags [1, 0, 1] keep the first and third names, so any other flag value
            // hides that name.
            if (progressFlags.get(i) == 1) {
                reachedItems.add(progressItems[i]);
            }
        }

        ListView listViewProgress = (ListView) findViewById(R.id.listViewProgress);
        listViewProgress.setAdapter(new AdapterProgress(this, reachedItems));
    }


    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
