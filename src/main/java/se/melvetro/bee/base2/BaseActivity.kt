/*
 * Base activity that builds the dependency component, drives Conductor navigation through an
 * optional router, and configures a shared app-bar layout looked up through ViewIds. onCreate
 * first creates the component and hands it to subclasses, then the framework runs its own create
 * steps, and then the activity is registered with DialogHelper. Back presses and the toolbar home
 * button both go to the router first and fall back to the default behaviour. Subclasses call
 * setupToolbar once the layout exists and then setToolbar or configureToolbar, which only reach
 * their target views when those ids exist in the current layout.
 */
package se.melvetro.bee.base2

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.lifecycleScope
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler
import se.melvetro.bee.App
import se.melvetro.bee.ViewIds
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.injection.ChargeComponent
import se.melvetro.bee.util.DialogHelper
import java.lang.ref.WeakReference

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws, since it is lateinit.
     */
    lateinit var component: ChargeComponent

    /**
     * Stays null until a subclass assigns it; while null, both push methods do nothing and back
     * presses skip straight to the default handling.
     */
    var router: Router? = null

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Tapping outside the focused text field drops focus and hides the keyboard
        if (event.action == MotionEvent.ACTION_DOWN) {
            val currentFocus = currentFocus
            if (currentFocus is EditText) {
                val outRect = Rect()
                currentFocus.getGlobalVisibleRect(outRect)
                // Compares the raw touch point with the field's global visible rectangle: with the
                // field spanning x 100–500, a tap at x 50 falls outside and drops focus, while a
                // tap at x 300 keeps it.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    currentFocus.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow((currentFocus.windowToken), 0)
                }
            }
        }
        // The event is always passed on, so the tap still reaches whatever view it landed on after
        // the keyboard is hidden.
        return super.dispatchTouchEvent(event)
    }

    /**
     * Called from onCreate before super.onCreate, so overrides must not rely on views or restored
     * state.
     */
    open fun onComponentReady(component: ChargeComponent) {
    }

    fun setupToolbar() {
        // Needs a layout holding ViewIds.appbarToolbar; the title is blanked because
        // configureToolbar draws it in its own TextView instead.
        setSupportActionBar(findViewById(ViewIds.appbarToolbar))
        with(supportActionBar) {
            this?.setDisplayHomeAsUpEnabled(true)
            this?.setDisplayShowHomeEnabled(true)
            this?.setTitle("")
        }
    }

    fun pushController(
        controller: Controller,
        tag: String,
        changeHandler: ControllerChangeHandler,
    ) {
        // The same handler animates both the push and the later pop, so going back replays the
        // transition in reverse.
        router?.let { router ->
            val transaction = RouterTransaction.with(controller)
            transaction.tag(tag)
            transaction.popChangeHandler(changeHandler)
            transaction.pushChangeHandler(changeHandler)
            router.pushController(transaction)
        }
    }

    fun pushControllerWithoutTransition(
        controller: Controller,
        tag: String,
    ) {
        router?.let { router ->
            val transaction = RouterTransaction.with(controller)
            transaction.tag(tag)
            transaction.pushChangeHandler(SimpleSwapChangeHandler())
            transaction.popChangeHandler(SimpleSwapChangeHandler())
            // setRoot replaces the whole back stack rather than pushing, so back cannot return to
            // the previous controller.
            router.setRoot(transaction)
        }
    }

    fun setToolbar(
        toolbarType: ToolbarType,
        toolbarTitle: Int,
        toolbarColor: Int,
        toolbarCloseColor: Int,
    ) {
        // -1 means no title: setToolbar(DEFAULT, -1, c, cc) shows an empty title instead of
        // resolving a string resource.
        val title = if (toolbarTitle != -1) {
            getString(toolbarTitle)
        } else {
            ""
        }
        configureToolbar(toolbarType, title, toolbarColor, toolbarCloseColor)
    }

    fun configureToolbar(
        toolbarType: ToolbarType,
        toolbarTitle: String?,
        toolbarColor: Int,
        toolbarCloseColor: Int,
    ) {
        val actionBar = supportActionBar

        findViewById<ImageView>(ViewIds.appbarClose).setOnClickListener {
            finish()
        }
        findViewById<ViewGroup>(ViewIds.appbarToolbar).visibility = View.VISIBLE
        // Both colours are resource ids resolved here; toolbarColor tints the title, hide icon and
        // navigation icon, and toolbarCloseColor tints only the close icon.
        val color = ContextCompat.getColor(this, toolbarColor)
        val closeColor = ContextCompat.getColor(this, toolbarCloseColor)
        findViewById<TextView>(ViewIds.appbarTitle).setTextColor(color)
        findViewById<ImageView>(ViewIds.appbarClose).setColorFilter(closeColor)
        findViewById<ImageView>(ViewIds.appbarHide).setColorFilter(color)
        findViewById<Toolbar>(ViewIds.appbarToolbar).navigationIcon?.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                color,
                BlendModeCompat.SRC_ATOP,
            ),
        )

        // Without a support action bar, icon visibility and the up arrow are left as they were;
        // only colours and title change.
        actionBar?.apply {
            setDisplayShowHomeEnabled(true)
            // All three extra icons are hidden first so each type shows at most the one it names,
            // whatever an earlier call left visible.
            findViewById<ImageView>(ViewIds.appbarHide).visibility = View.GONE
            findViewById<ImageView>(ViewIds.appbarClose).visibility = View.GONE
            findViewById<ImageView>(ViewIds.appbarDelete).visibility = View.GONE
            when (toolbarType) {
                ToolbarType.DEFAULT -> {
                    setDisplayHomeAsUpEnabled(false)
                }

                ToolbarType.BACK -> {
                    setDisplayHomeAsUpEnabled(true)
                }

                ToolbarType.CLOSE -> {
                    findViewById<ImageView>(ViewIds.appbarClose).visibility = View.VISIBLE
                    setDisplayHomeAsUpEnabled(false)
                }

                ToolbarType.HIDE -> {
                    findViewById<ImageView>(ViewIds.appbarHide).visibility = View.VISIBLE
                    setDisplayHomeAsUpEnabled(false)
                }

                ToolbarType.BACK_CLOSE -> {
                    findViewById<ImageView>(ViewIds.appbarClose).visibility = View.VISIBLE
                    setDisplayHomeAsUpEnabled(true)
                }

                ToolbarType.BACK_DELETE -> {
                    findViewById<ImageView>(ViewIds.appbarDelete).visibility = View.VISIBLE
                    setDisplayHomeAsUpEnabled(true)
                }

                else -> {
                    // INVISIBLE rather than GONE keeps the bar's space in the layout.
                    findViewById<ViewGroup>(ViewIds.appbarToolbar).visibility = View.INVISIBLE
                }
            }
        }
        // Set even when there is no action bar; a null title empties the text.
        findViewById<TextView>(ViewIds.appbarTitle).text = toolbarTitle
    }

    override fun onBackPressed() {
        // The router gets the back press first; if it is missing or has nothing to pop, the
        // default handling runs.
        val handled = router?.handleBack() ?: false
        if (!handled) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        component = (application as App)
            .applicationComponent
            .chargeComponentFactory()
            .create(lifecycleScope)
        onComponentReady(component)

        super.onCreate(savedInstanceState)

        // Registered again in onStart, so after coming back from another screen the reference
        // points at this activity once more.
        DialogHelper.setActivityRef(WeakReference(this))
    }

    override fun onStart() {
        super.onStart()

        DialogHelper.setActivityRef(WeakReference(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow acts exactly like the system back button, including the router
                // check.
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
