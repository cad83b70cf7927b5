/*
 * Shows a full-screen splash layout, then waits on a background thread and starts MainActivity,
 * finishing itself. onDestroy interrupts that thread so the wait ends early.
 */
package com.briroza.justgreet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class FlashScreenActivity extends Activity {

    public String logTag = FlashScreenActivity.class.getSimpleName();

    public Thread splashThread;
    public int splashDuration;



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // Window features must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_flash_screen);

        Log.d(logTag, "--------------> onCreate");

        // The loop adds 10 per 100 ms sleep, so 400 takes 40 iterations, about 4 seconds.
        splashDuration = 400;

        splashThread = new Thread() {
            public int elapsed = 0;

            @Override
            public void run() {
                try {
                    while (elapsed < FlashScreenActivity.this.splashDuration) {
                        sleep(100);
                        elapsed = elapsed + 10;
                    }
                } catch (Exception e) {

                    // An interrupt from onDestroy arrives here as InterruptedException.
                    Log.d(logTag, "Exception " + e);

                } finally {
                    // finally also runs after an interrupt; this check keeps a destroyed activity
                    // from launching MainActivity.
                    if (!isDestroyed()) {
                        startActivity(new Intent(FlashScreenActivity.this, MainActivity.class));
                        finish();
                    }
                }
            }
        };

        splashThread.start();
    }

    @Override
    protected void onDestroy() {
        splashThread.interrupt();
        super.onDestroy();
    }
}
