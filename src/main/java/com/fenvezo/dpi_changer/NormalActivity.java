/*
 * Screen for choosing and applying a display density. A SeekBar, also stepped by the volume keys,
 * maps slot indices to DPI values through DpiTimeline and writes them to selectedDpi. applyDpi
 * passes a density command for selectedDpi to o.f.b and records the value as appliedDpi and in
 * DpiPreferences. resetDpi sends the reset command and, two seconds later, reads the actual
 * density back into both fields and both stored values. updateViews redraws the labels, the
 * buttons and the Default/Custom status from these values, and back presses go through the ad gate
 * in BaseActivity.
 */
package com.fenvezo.dpi_changer;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.fenvezo.dpi_changer.storage.DpiPreferences;
import com.fenvezo.dpi_changer.storage.DpiTimeline;

import java.util.HashMap;

import e.a.a.c_2.o;
import e.a.a.c_2.p;
import e.a.a.c_2.q;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NormalActivity extends BaseActivity {
    /**
     * Value picked on the slider, not necessarily applied yet. Apply is enabled only while it
     * differs from appliedDpi.
     */
    private long selectedDpi;
    /**
     * Density last applied, or read back after a reset. Both fields start from the stored current
     * DPI, so at first Apply is disabled.
     */
    private long appliedDpi;

    /**
     * Lazily created map from view id to the View found for it, filled by findViewCached.
     */
    private HashMap viewCache;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_normal);
        selectedDpi = DpiPreferences.INSTANCE.getCurrentDpi();
        appliedDpi = DpiPreferences.INSTANCE.getCurrentDpi();
        ((MaterialButton) findViewCached(R.id.btnApply)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                applyDpi();
            }
        });
        ((MaterialButton) findViewCached(R.id.btnReset)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                resetDpi();
            }
        });
        // Once BaseActivity has set allowBack, calling onBackPressed again goes straight to the
        // default back handling. So dismissing the ad and skipping it both end by leaving the
        // screen.
        class BackPressAction implements Function0<Unit> {

            @Override
            public Unit invoke() {
                this.callOnBackPressed();
                return Unit.INSTANCE;
            }

            void callOnBackPressed() {
                onBackPressed();
            }
        }

        setOnDismissAction(new BackPressAction());
        ((FrameLayout) findViewCached(R.id.btnVehicle)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://links.example/dpi_in"));
                startActivity(intent);
            }
        });
        ((FrameLayout) findViewCached(R.id.btnYoutube)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://links.example/redmi_yt_in"));
                startActivity(intent);
            }
        });

        SeekBar seekBar = (SeekBar) findViewCached(R.id.seekBar);
        // Restores the slider position from the stored current DPI, so the thumb matches the value
        // last applied.
        seekBar.setProgress(DpiTimeline.INSTANCE.getSlotIndex(DpiPreferences.INSTANCE.getCurrentDpi()));
        ((SeekBar) findViewCached(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // slot 11 stands for the device's default DPI
                long dpi = progress < 11 ? DpiTimeline.INSTANCE.getSlotDpi(progress) : (progress == 11 ? DpiPreferences.INSTANCE.getDpi() : DpiTimeline.INSTANCE.getSlotDpi(progress));
                selectedDpi = dpi;
                // Labels and button state follow the slider at once; nothing is applied until
                // Apply is pressed.
                refreshViews(NormalActivity.this);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Reads only the fields and DpiPreferences, so it can be called after any change. Example:
     * stored default 440, applied 440 and selected 400 give Apply enabled, Reset disabled and the
     * status Custom.
     */
    private void updateViews() {
        TextView label = (TextView) findViewCached(R.id.txtDefault);
        label.setText(DpiPreferences.INSTANCE.getDpi() + " DPI");
        label = (TextView) findViewCached(R.id.txtCurrent);
        label.setText(selectedDpi + " DPI");
        MaterialButton materialButton = (MaterialButton) findViewCached(R.id.btnApply);
        materialButton.setEnabled(this.selectedDpi != this.appliedDpi);
        materialButton = (MaterialButton) findViewCached(R.id.btnReset);
        materialButton.setEnabled(this.appliedDpi != DpiPreferences.INSTANCE.getDpi());
        long dpi = this.selectedDpi;
        if (dpi == DpiPreferences.INSTANCE.getDpi()) {
            TextView status = (TextView) this.findViewCached(R.id.status);
            status.setText("Default");
            ((TextView) this.findViewCached(R.id.status)).setBackgroundResource(R.drawable.bg_success);
        } else {
            TextView status = (TextView) this.findViewCached(R.id.status);
            status.setText("Custom");
            ((TextView) this.findViewCached(R.id.status)).setBackgroundResource(R.drawable.bg_warning);
        }
    }

    /**
     * The command depends on the API level: JELLY_BEAN_MR2 and later use wm density, earlier
     * versions use am display-density. appliedDpi and the stored current DPI change only if o.f.b
     * returns without throwing. On an exception its message is shown and the old values stay.
     */
    private void applyDpi() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                o.f.b("wm density " + this.selectedDpi);
            } else {
                o.f.b("am display-density " + this.selectedDpi);
            }

            this.appliedDpi = this.selectedDpi;
            DpiPreferences.INSTANCE.setCurrentDpi(this.selectedDpi);
            Toast.makeText(this, "New DPI applied.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Runs on both the success path and the exception path, so the button state always matches
        // appliedDpi afterwards.
        this.updateViews();
    }

    /**
     * Unlike applyDpi, a failed command returns early, so the slider and the stored values are
     * left untouched.
     */
    private void resetDpi() {
        int sdkInt = Build.VERSION.SDK_INT;
        String command = sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? "wm density reset" : "am display-density reset";
        p shell = o.f;
        try {
            shell.b(command);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        SeekBar seekBar = (SeekBar) this.findViewCached(R.id.seekBar);
        // If this changes the position, onProgressChanged sets selectedDpi to the old stored
        // default. The delayed read below then replaces it with the real density.
        seekBar.setProgress(11);
        // give the reset time to take effect before reading the new density
        (new Handler()).postDelayed(new Runnable() {
            public final void run() {
                NormalActivity.this.runOnUiThread(new Runnable() {
                    public final void run() {

                        Resources res = NormalActivity.this.getResources();
                        DisplayMetrics metrix = res.getDisplayMetrics();
                        // The density read here also becomes the stored default DPI, so later
                        // Default/Custom checks and slot 11 use it.
                        NormalActivity.this.appliedDpi = (long) metrix.densityDpi;
                        NormalActivity.this.selectedDpi = NormalActivity.this.appliedDpi;
                        DpiPreferences.INSTANCE.setCurrentDpi(NormalActivity.this.appliedDpi);
                        DpiPreferences.INSTANCE.setDpi(NormalActivity.this.appliedDpi);
                        Toast.makeText(NormalActivity.this, "DPI reset to default.", Toast.LENGTH_SHORT).show();
                        refreshViews(NormalActivity.this);
                    }
                });
            }
        }, 2000L);
    }

    /**
     * Only the two volume keys are consumed; every other key goes to the default handling. Each
     * volume key moves the slider at most one step within 0 to 21, and the other key action is
     * consumed without moving it.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        switch (event.getKeyCode()) {
            default:
                return super.dispatchKeyEvent(event);
            case KeyEvent.KEYCODE_VOLUME_UP:
                // volume up moves the slider one step on key release
                if (action != KeyEvent.ACTION_UP) {
                    this.updateViews();
                    return true;
                }

                SeekBar upSeekBar = (SeekBar) this.findViewCached(R.id.seekBar);
                if (upSeekBar.getProgress() >= 21) {
                    this.updateViews();
                    return true;
                }

                upSeekBar = (SeekBar) this.findViewCached(R.id.seekBar);
                upSeekBar.setProgress(upSeekBar.getProgress() + 1);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // volume down moves the slider one step on key press
                if (action != KeyEvent.ACTION_DOWN) {
                    this.updateViews();
                    return true;
                }

                SeekBar downSeekBar = (SeekBar) this.findViewCached(R.id.seekBar);
                if (downSeekBar.getProgress() <= 0) {
                    this.updateViews();
                    return true;
                }

                downSeekBar = (SeekBar) this.findViewCached(R.id.seekBar);
                downSeekBar.setProgress(downSeekBar.getProgress() - 1);
        }

        DpiTimeline timeline = DpiTimeline.INSTANCE;
        SeekBar seekBar = (SeekBar) this.findViewCached(R.id.seekBar);
        // selectedDpi is taken from DpiTimeline for the new slot. Example: a volume-down from slot
        // 6 gives selectedDpi = getSlotDpi(5).
        this.selectedDpi = timeline.getSlotDpi(seekBar.getProgress());
        this.updateViews();
        return true;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_help) {
            this.startActivity(new Intent(this, Help.class));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Refreshes the views each time the screen returns, and re-evaluates q.a() each time so the
     * overlay's visibility follows its current result.
     */
    protected void onResume() {
        super.onResume();
        this.updateViews();
        FrameLayout overlay;
        if (q.a()) {
            overlay = (FrameLayout) this.findViewCached(R.id.overlay);
            overlay.setVisibility(View.GONE);
        } else {
            overlay = (FrameLayout) this.findViewCached(R.id.overlay);
            overlay.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each id is looked up with findViewById once, and later calls return the stored View. A null
     * result is stored too, but get then returns null again, so that id is looked up again on the
     * next call.
     */
    public View findViewCached(final int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Static bridge that lets the anonymous listeners and runnables reach the private updateViews.
     */
    static final void refreshViews(NormalActivity activity) {
        activity.updateViews();
    }
}
