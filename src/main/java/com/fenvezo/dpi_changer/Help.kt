/*
 * Shows the help screen, with each line of the raw help resource as one row of a ListView. The
 * button opens a rating dialog unless stored flags say the user has already rated or declined.
 */
package com.fenvezo.dpi_changer

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.Scanner

class Help : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        val aa = ArrayAdapter<String>(this, R.layout.text_howto)
        // These preferences hold the is_rated and no_thanks flags that RateNowClickListener reads.
        val sharedPreferences = getSharedPreferences("rate_now", MODE_PRIVATE)

        val scan = Scanner(resources.openRawResource(R.raw.help))

        // hasNext looks for another token, so trailing lines that hold only whitespace are never
        // added.
        while (scan.hasNext()) {
            aa.add(scan.nextLine())
        }
        scan.close()

        val lv = findViewById<ListView>(R.id.listHelp)
        lv.adapter = aa


        val rateDialog = RateDialog(this)
        val rateFab = findViewById<FloatingActionButton>(R.id.fab)
        rateFab.setOnClickListener(RateNowClickListener(sharedPreferences, rateDialog))
    }
}
