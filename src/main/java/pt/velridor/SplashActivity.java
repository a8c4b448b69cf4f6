/*
 * Opens FestivalActivity at once and finishes itself, so it doesn't stay on the back stack.
 */
package pt.velridor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, FestivalActivity.class));
        finish();
    }

}
