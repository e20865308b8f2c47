/*
 * On click, opens the rating dialog only while neither the is_rated nor the no_thanks preference
 * is true. Both default to false when absent.
 */
package com.fenvezo.dpi_changer

import android.content.SharedPreferences
import android.view.View

class RateNowClickListener(val sharedPreferences: SharedPreferences, val rateDialog: RateDialog) :View.OnClickListener{
    override fun onClick(view: View?) {
        val isRated=sharedPreferences.getBoolean("is_rated",false)
        val noThanks=sharedPreferences.getBoolean("no_thanks",false)
        if (!isRated && !noThanks)
            rateDialog.showRateDialog()
    }
}
