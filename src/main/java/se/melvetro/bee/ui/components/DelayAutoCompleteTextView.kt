package se.melvetro.bee.ui.components

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import se.melvetro.bee.App
import se.melvetro.bee.connection.unauthenticated.LocationConnection
import se.melvetro.bee.custom.SearchResultAdapter

/**
 * A location search field. Filtering waits until typing has paused for FILTER_DELAY_MS, then asks
 * LocationConnection for the locations matching the text, puts them in the SearchResultAdapter and
 * shows the list. After setWasAutofilled(true) the next text change (a picked row's name) starts no
 * search; after setDrawerActive(false) no search starts until it is set true again.
 */
class DelayAutoCompleteTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatAutoCompleteTextView(context, attrs) {

    // Set by DelayAutoCompleteTextViewInjector.
    @JvmField
    var locationConnection: LocationConnection? = null

    private var wasAutofilled = false
    private var drawerActive = true

    private val handler = Handler(Looper.getMainLooper())
    private var pendingSearch: Runnable? = null

    init {
        App.shared.applicationComponent.injectDelayAutoCompleteTextView(this)
    }

    fun setWasAutofilled(wasAutofilled: Boolean) {
        this.wasAutofilled = wasAutofilled
    }

    fun setDrawerActive(drawerActive: Boolean) {
        this.drawerActive = drawerActive
    }

    override fun performFiltering(text: CharSequence?, keyCode: Int) {
        pendingSearch?.let { handler.removeCallbacks(it) }
        if (wasAutofilled || !drawerActive) {
            wasAutofilled = false
            return
        }
        val search = Runnable { search(text.toString(), keyCode) }
        pendingSearch = search
        handler.postDelayed(search, FILTER_DELAY_MS)
    }

    private fun search(text: String, keyCode: Int) {
        // The answer comes back on the main thread; the adapter's filter then shows its new rows.
        locationConnection?.getLocations(text, ArrayList(), { locations ->
            (adapter as? SearchResultAdapter)?.replaceList(ArrayList(locations))
            super.performFiltering(text, keyCode)
        }, {})
    }

    override fun onDetachedFromWindow() {
        pendingSearch?.let { handler.removeCallbacks(it) }
        super.onDetachedFromWindow()
    }

    private companion object {
        const val FILTER_DELAY_MS = 500L
    }
}
