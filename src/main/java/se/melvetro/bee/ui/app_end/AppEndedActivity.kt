/*
 * Shows a closing screen whose title, description, link text and target package come from the
 * launching intent's string extras. The title and description replace the layout's text only when
 * their extras are present. The link button is underlined and labelled with the link text. Tapping
 * it opens that package's store listing, and the existing handler supplies the web fallback.
 */
package se.melvetro.bee.ui.app_end

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import se.melvetro.bee.R
import se.melvetro.bee.ViewIds

class AppEndedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_ended)

        val title = intent.getStringExtra("title")
        val description = intent.getStringExtra("description")
        val linkTitle = intent.getStringExtra("linkTitle")
        val packageName = intent.getStringExtra("packageName")

        title?.let { findViewById<TextView>(ViewIds.appEndedTitle).text = it }
        description?.let { findViewById<TextView>(ViewIds.appEndedDescription).text = it }

        findViewById<TextView>(ViewIds.appEndedButton).apply {
            // OR-ing in UNDERLINE_TEXT_FLAG adds the underline while keeping every paint flag the
            // view already had.
            paintFlags = findViewById<TextView>(ViewIds.appEndedButton).paintFlags or Paint.UNDERLINE_TEXT_FLAG
            text = linkTitle
        }

        // Open the store page, falling back to the web page when no store app is installed
        findViewById<TextView>(ViewIds.appEndedButton).setOnClickListener {
            try {
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).apply {
                    startActivity(this)
                }
            } catch (e: ActivityNotFoundException) {
                // Only ActivityNotFoundException from the store intent leads here, so the https
                // listing for the same package id is tried next.
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                ).apply {
                    startActivity(this)
                }
            }
        }
    }
}
