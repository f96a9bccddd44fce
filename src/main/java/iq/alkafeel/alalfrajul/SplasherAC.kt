package iq.alkafeel.alalfrajul

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

class SplasherAC : AppCompatActivity() {
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        // Forces light mode for the app before super.onCreate, so the splash screen is created
        // already in light mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splasher)
        // The delayed task is dropped in onDestroy, so leaving the splash with Back within the 3 s
        // opens nothing.
        handler.postDelayed({
            startActivity(Intent(this,MainActivity::class.java))
            // finish() removes the splash from the back stack so Back does not return to it.
            finish()
        },3_000)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
