/*
 * Lets the user shift screen density in 10 dpi steps around the density read at start, using a
 * circular dial or the volume keys. Both paths store the step in progress and pass initialDensity
 * + (step - 9) * 10 to applyDensity, which builds a density command for q.c when q.a() is true.
 * The volume keys also set the dial so it shows the same step, so seekBar must be bound in
 * onCreate before any key event arrives.
 */
package com.fenvezo.dpi_changer

import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.devadvance.circularseekbar.CircularSeekBar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import e.a.a.c_2.q

class CompatibilityMode : AppCompatActivity() {
    private var displayMetrics: DisplayMetrics? = null
    /**
     * Step 9 is the middle of the 0..17 dial and maps to the starting density itself.
     */
    private var progress: Int = 9
    /**
     * Stays 0 until onCreate reads the display density, and every step is measured from it.
     */
    private var initialDensity: Int = 0
    private lateinit var seekBar:CircularSeekBar


    private fun applyDensity(density: Int) {
        // Values of 1 or below are skipped, for example initialDensity 0 with step 0, which gives
        // -90.
        if (q.a() && density>1) {
            try {
                // The "wm" command exists from Android 4.3 (API 18) on
                q.c(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) "am display-density $density" else "wm density $density")
            } catch (e: Exception) {
                // A failing command shows its message as a short toast instead of ending the
                // activity.
                Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Returning true for both volume keys, on every action, keeps the system volume from changing.
     * Up acts on key release and down on key press, so each press moves the dial one step of its
     * 0..17 range, 10 dpi each around the starting density.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        val action = event.action
        val keyCode = event.keyCode
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (action == KeyEvent.ACTION_UP) {
                    if (progress < 17) {
                        // With a starting density of 420, going from step 9 to step 10 applies
                        // 430.
                        progress++
                        applyDensity(initialDensity + (progress - 9) * 10)
                        seekBar.progress = progress
                    }
                }
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    if (progress > 0) {
                        progress--
                        applyDensity(initialDensity + (progress - 9) * 10)
                        seekBar.progress = progress
                    }
                }
                return true
            }
            else -> return super.dispatchKeyEvent(event)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compatibility_mode)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        val fab: FloatingActionButton = findViewById(R.id.fab)
        fab.setOnClickListener(FabClickListener)
        seekBar = findViewById(R.id.circularSeekBarCom)
        displayMetrics = resources.displayMetrics
        var density = displayMetrics?.densityDpi ?: 0
        if (initialDensity == 0) {
            initialDensity = density
        }

        // With max 17 and a start of 9, the dial covers 9 steps down and 8 steps up, from
        // initialDensity - 90 to initialDensity + 80.
        seekBar.max = 17
        seekBar.progress = 9
        seekBar.setOnSeekBarChangeListener(object : CircularSeekBar.a {
            override fun a(
                circularSeekBar: CircularSeekBar,
                i: Int,
                fromUser: Boolean
            ) {

                // Progress 9 is the starting density; each step is 10 dpi
                progress = i
                // Reuses the local density. For example, i = 5 with a baseline of 480 gives 440.
                density = initialDensity + ((i - 9) * 10)
                applyDensity(density)

                Log.d("eda", "" + density)
            }

            override fun b(seekBar: CircularSeekBar) {

            }

            override fun c(seekBar: CircularSeekBar) {

            }
        })
    }


}
