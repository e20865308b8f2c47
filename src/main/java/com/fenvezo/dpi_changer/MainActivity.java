/*
 * Main screen that changes the screen density in steps of 10 dpi, from 100 (step 0) to 400 (step
 * 30), using a circular seek bar or the volume keys. Both routes map a step s to the density s *
 * 10 + 100 and pass it to setDisplayDensity. That method runs a wm or am command through
 * e.a.a.c_2.o.f.b, but only when e.a.a.c_2.q.a() returns true. dpiStep starts from the seek bar's
 * initial progress and is the value the volume keys move. onCreate also saves the first-seen
 * density in the "default_dpi" preferences and wires up the current-density snackbar and the
 * restore dialog.
 */
package com.fenvezo.dpi_changer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.devadvance.circularseekbar.CircularSeekBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

public final class MainActivity extends AppCompatActivity {

   private SharedPreferences rateNowPrefs;
   private SharedPreferences defaultDpiPrefs;
   private int dpiStep;
   private HashMap viewCache;


    // Applies the density through a root shell.
    private void setDisplayDensity(int density){
        if(e.a.a.c_2.q.a()) {
            // Densities of 0 or 1 are ignored. On API 18 and later the wm command is used,
            // otherwise am, and any exception it throws is shown as a short toast.
            if (density > 1)
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                        e.a.a.c_2.o.f.b("wm density " + density);
                    else
                        e.a.a.c_2.o.f.b("am display-density " + density);
                } catch (Exception e) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
        }
    }

    // Volume keys step the density up and down.
    public boolean dispatchKeyEvent(KeyEvent e) {
        // Volume up is counted on key release and volume down on key press. The other phase of
        // each key, and any step past 0 or 30, is consumed without calling super, so volume events
        // never reach the default handler.
        int action = e.getAction();
        switch(e.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if(action == KeyEvent.ACTION_UP) {
                    if(dpiStep < 30) {
                        ++dpiStep;
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if(action == KeyEvent.ACTION_DOWN) {
                    if(dpiStep > 0) {
                        --dpiStep;
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
                break;
            default:
                return super.dispatchKeyEvent(e);
        }

        // Example: dpiStep 22 gives 22 * 10 + 100 = 320 dpi, and the seek bar is moved to 22 to
        // match.
        this.setDisplayDensity(dpiStep * 10 + 100);
        CircularSeekBar circular = (CircularSeekBar)this.findViewCached(R.id.circularSeekBar);
        circular.setProgress(dpiStep);
        return true;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar)this.findViewCached(R.id.toolbar));
        this.rateNowPrefs = this.getSharedPreferences("rate_now", MODE_PRIVATE);
        ((Button)this.findViewCached(R.id.btnAdvance)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, CompatibilityMode.class));
            }
        });

        Resources resources = this.getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        this.defaultDpiPrefs = this.getSharedPreferences("default_dpi", MODE_PRIVATE);

        SharedPreferences.Editor editor = this.defaultDpiPrefs.edit();

        // open_first_time defaults to true, so only the first launch writes the density into
        // "dpi"; later launches keep that value.
        if(this.defaultDpiPrefs.getBoolean("open_first_time", true)) {
            editor.putBoolean("open_first_time", false);
            editor.putLong("dpi", metrics.densityDpi);
        }

        editor.apply();
        CircularSeekBar circularSeekBar = (CircularSeekBar)this.findViewCached(R.id.circularSeekBar);
        circularSeekBar.setMax(30);
        circularSeekBar = (CircularSeekBar)this.findViewCached(R.id.circularSeekBar);
        // Inverse of step * 10 + 100 using integer division: 320 dpi gives step 22, while 265 dpi
        // rounds down to step 16, which maps back to 260.
        circularSeekBar.setProgress((metrics.densityDpi - 100) / 10);
        circularSeekBar = (CircularSeekBar)this.findViewCached(R.id.circularSeekBar);
        // dpiStep is read back from the bar instead of being recomputed, so the volume keys start
        // from whatever progress the bar holds.
        this.dpiStep =  circularSeekBar.getProgress();
        ((CircularSeekBar)this.findViewCached(R.id.circularSeekBar)).setOnSeekBarChangeListener(new CircularSeekBar.a() {
            public void c(CircularSeekBar seekBar) {
            }

            public void b(CircularSeekBar seekBar) {
            }

            // Every progress report applies its density, whatever fromUser says.
            public void a(CircularSeekBar circularSeekBar, int progress, boolean fromUser) {
                MainActivity.applyDisplayDensity(MainActivity.this, progress * 10 + 100);
            }
        });
        FloatingActionButton fab = (FloatingActionButton)this.findViewCached(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Shows densityDpi from the metrics object read in onCreate.
                Snackbar snackbar = Snackbar.make(it, MainActivity.this.getString(R.string.current_dpi_msg) + metrics.densityDpi, Snackbar.LENGTH_LONG);
                snackbar.setAction("Action", null);
                snackbar.show();
            }
        });
        fab = (FloatingActionButton)this.findViewCached(R.id.fab_restore);
        // The restore listener holds this activity and the metrics for the Yes handler of its
        // dialog.
        fab.setOnClickListener(new RestoreDpiClickListener(this, metrics));
    }

   public boolean onCreateOptionsMenu(Menu menu) {
      MenuInflater inflater = this.getMenuInflater();
      inflater.inflate(R.menu.menu_main, menu);
      return true;
   }

   public boolean onOptionsItemSelected(MenuItem item) {
      if(item.getItemId() == R.id.action_help) {
         this.startActivity(new Intent(this, Help.class));
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if(keyCode != KeyEvent.KEYCODE_BACK) {
         return super.onKeyDown(keyCode, event);
      } else {
         // The back key is always consumed: it shows the rating dialog unless "is_rated" or
         // "no_thanks" is set in "rate_now", and only in that case does it finish the activity.
         RateDialog dialog = new RateDialog(this);
         boolean isRated = this.rateNowPrefs.getBoolean("is_rated", false);
         boolean noThanks = this.rateNowPrefs.getBoolean("no_thanks", false);
         if(!isRated && !noThanks) {
            dialog.showRateDialog();
         } else {
            this.finish();
         }

         return true;
      }
   }

    /**
     * Uses the same per-id view cache as AdvancedChanger; a null result is not remembered as
     * missing and is looked up again.
     */
    public  View findViewCached(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * Static entry point that the seek bar listener uses to reach the private setDisplayDensity.
     */
    public static final void applyDisplayDensity(MainActivity activity, int density) {
        activity.setDisplayDensity(density);
    }
}
