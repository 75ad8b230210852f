/*
 * Shows a fixed about screen from the activity_about layout. Pressing Back starts MainActivity and
 * closes this screen.
 */
package by.dravelia.improvereckoninginmath;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

//данный класс показывает короткий текст о приложении
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }


    @Override
    public void onBackPressed() {
        // Back opens MainActivity as a new screen instead of returning up the stack, then finish
        // removes this one.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
