/*
 * Sets up a screen with a toolbar, a seek bar that runs from 0 to 10, and a floating button that
 * shows the shared placeholder snackbar. Views are fetched through findViewCached, which keeps
 * each looked-up view in a map keyed by id and creates that map on first use.
 */
package com.fenvezo.dpi_changer;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.HashMap;

public final class AdvancedChanger extends AppCompatActivity {
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_advanced_changer);
        this.setSupportActionBar((Toolbar)this.findViewCached(R.id.toolbar));
        SeekBar seekBar = (SeekBar)this.findViewCached(R.id.seekBar100);
        seekBar.setMax(10);
        FloatingActionButton fab = (FloatingActionButton)this.findViewCached(R.id.fab);
        SnackbarClickListener listener = SnackbarClickListener.instance;
        fab.setOnClickListener(listener);
    }

    /**
     * A null lookup is stored too, but get then returns null again, so the next call repeats
     * findViewById for that id.
     */
    public View findViewCached(int id) {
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
}
