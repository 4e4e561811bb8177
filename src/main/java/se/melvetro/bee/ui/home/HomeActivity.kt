/*
 * Hosts the home screen. It injects storage, inflates the layout, attaches a Conductor router and,
 * on a fresh start, sets a HomeViewController tagged "home" as the root. A side drawer holds
 * filters for connector types, countries, other operators and a power range. Each time the drawer
 * opens, its controls are refilled from PersistenceStorage. Each time it closes, the controls are
 * read back into the selection fields and sent to the presenter's showMapContent. A search pick
 * inside the drawer goes to showDetailItem. Activity results and permission results are forwarded
 * to controllers looked up by tag.
 */
package se.melvetro.bee.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.widget.SwitchCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.RangeSlider

import javax.inject.Inject

import se.melvetro.bee.App
import se.melvetro.bee.R
import se.melvetro.bee.ViewIds
import se.melvetro.bee.analytics.CrashReporter
import se.melvetro.bee.custom.SearchResultAdapter as SearchAdapter
import se.melvetro.bee.base2.BaseActivity
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.ui.components.ConnectorType
import se.melvetro.bee.ui.components.CountryCode
import se.melvetro.bee.ui.components.DelayAutoCompleteTextView
import se.melvetro.bee.ui.components.FilterContainer
import se.melvetro.bee.ui.components.FilterItem
import se.melvetro.bee.util.ActivityUtil

class HomeActivity : BaseActivity(), DrawerLayout.DrawerListener {

    /**
     * Last value read from the other-operators switch; it is reset to false at the start of each
     * onDrawerClosed.
     */
    private var otherOperatorsEnabled = false
    /**
     * The power bounds hold 0.0 until the drawer first closes. After that they hold the slider's
     * two thumb values.
     */
    private var minPower = 0.0
    private var maxPower = 0.0

    /**
     * This class never assigns it. Every call goes through ?., so while it is null, search picks
     * and filter results are dropped.
     */
    var presenter: HomeSheetCallbacks? = null

    /**
     * Filled by the injection in onCreate, which runs before setupFilterListeners reads the power
     * filters from it.
     */
    @Inject
    lateinit var persistenceStorage: PersistenceStorage

    /**
     * Cleared and refilled in place on each drawer close, so showMapContent receives the same list
     * object every time.
     */
    private val selectedConnectorTypes = arrayListOf<ConnectorType>()
    private val selectedCountries = arrayListOf<CountryCode>()

    /**
     * Sets both slider thumbs from the stored min and max, with each clamped into
     * valueFrom..valueTo. Example: a 0..350 slider with stored -5 and 400 gets thumbs 0 and 350,
     * while stored 50 and 150 are kept as they are.
     */
    private fun updatePowerRange() {
        val minFilterValueRaw = persistenceStorage.minPowerFilter
        val maxFilterValueRaw = persistenceStorage.maxPowerFilter

        findViewById<RangeSlider>(ViewIds.filterPowerRange).apply {

            val minFilterValue =
                clampSliderMin(this.valueFrom, minFilterValueRaw)

            val maxFilterValue =
                clampSliderMax(this.valueTo, maxFilterValueRaw)

            this.values = listOf<Float>(
                minFilterValue.toFloat(),
                maxFilterValue.toFloat()
            )
        }
    }

    /**
     * The suppression covers the slider's touch listener, which never calls performClick. This
     * method is called once from onCreate, after setContentView.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupFilterListeners() {
        findViewById<DrawerLayout>(ViewIds.drawerLayout).apply {
            // The user cannot swipe the drawer open. onDrawerOpened unlocks it and onDrawerClosed
            // locks it again.
            setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            addDrawerListener(this@HomeActivity)
        }

        findViewById<DelayAutoCompleteTextView>(ViewIds.filterSearchText).apply {

            // Assumes the field's adapter is a SearchAdapter; otherwise the cast throws. The item
            // at position i is the one the user picked.
            onItemClickListener = AdapterView.OnItemClickListener { _, _, i, _ ->
                ActivityUtil.hideKeyboard(this@HomeActivity)
                this@HomeActivity.findViewById<DrawerLayout>(ViewIds.drawerLayout).closeDrawers()

                val selectedItem = this@HomeActivity.findViewById<AutoCompleteTextView>(ViewIds.filterSearchText)
                    .adapter.let {
                        it as SearchAdapter
                        it.getItem(i)
                    }

                // The field is flagged as filled by a pick before its text is replaced. If the
                // item or its location name is null, the text becomes empty.
                this@HomeActivity.findViewById<DelayAutoCompleteTextView>(ViewIds.filterSearchText).setWasAutofilled(
                    true
                )
                this@HomeActivity.findViewById<AutoCompleteTextView>(ViewIds.filterSearchText).setText(
                    selectedItem?.locationInfo()?.locationName()
                )
                presenter?.showDetailItem(selectedItem)
            }
        }

        // Shows the stored power range before the drawer is ever opened.
        updatePowerRange()

        // Both countries start selected. Stored defaults may override this in onDrawerOpened.
        findViewById<Button>(ViewIds.filterCountryNO).apply {
            isSelected = true
        }

        findViewById<Button>(ViewIds.filterCountrySE).apply {
            isSelected = true
        }

        // Each tap only flips the selected state. The state is read in onDrawerClosed.
        findViewById<Button>(ViewIds.filterCountryNO)?.setOnClickListener {
            findViewById<Button>(ViewIds.filterCountryNO).apply {
                isSelected = !findViewById<Button>(ViewIds.filterCountryNO).isSelected
            }
        }

        findViewById<Button>(ViewIds.filterCountrySE)?.setOnClickListener {
            findViewById<Button>(ViewIds.filterCountrySE).apply {
                isSelected = !findViewById<Button>(ViewIds.filterCountrySE).isSelected
            }
        }

        // The close button and the apply button both just close the drawer. Filters are applied in
        // onDrawerClosed, so every way of closing the drawer sends the current values.
        findViewById<ImageView>(ViewIds.closeFilterButton).apply {
            setOnClickListener {
                this@HomeActivity.findViewById<DrawerLayout>(ViewIds.drawerLayout).closeDrawers()
            }
        }

        findViewById<MaterialButton>(ViewIds.applyFilterButton).apply {
            setOnClickListener {
                this@HomeActivity.findViewById<DrawerLayout>(ViewIds.drawerLayout).closeDrawers()
            }
        }

        // Keeps the drawer from taking over touches while the slider is dragged
        findViewById<RangeSlider>(ViewIds.filterPowerRange).apply {
            // Returning false leaves the event to the slider's own handling.
            setOnTouchListener { _, _ ->
                this@HomeActivity.findViewById<DrawerLayout>(ViewIds.drawerLayout)?.requestDisallowInterceptTouchEvent(
                    true
                )
                return@setOnTouchListener false
            }
        }
    }

    /**
     * Only request code 1001 is passed on, and only to the controller tagged "nearby_connectors",
     * if that controller exists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            router?.getControllerWithTag("nearby_connectors")?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Order matters here. Injection must precede setupFilterListeners, which reads
     * persistenceStorage, and setContentView must precede any findViewById.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.shared.applicationComponent.injectHomeActivity(this)
        setContentView(R.layout.activity_home)
        setupToolbar()
        setupFilterListeners()

        // attachRouter restores the saved controller stack, so a root is set only when none was
        // restored.
        router = (
            Conductor.attachRouter(
                this,
                findViewById<ChangeHandlerFrameLayout>(ViewIds.homeControllerContainer),
                savedInstanceState
            )
        )

        if (router?.hasRootController() == false) {
            // A stored token forces the mode to REGISTERED, and a missing mode also counts as
            // REGISTERED. Only a stored other mode with no token reaches HomeViewController
            // unchanged.
            persistenceStorage.getToken()?.let {
                persistenceStorage.setAppMode(RegistrationState.REGISTERED)
            }
            val tokenState = persistenceStorage.getAppMode() ?: RegistrationState.REGISTERED

            // The key is true exactly when tokenState is REGISTERED.
            CrashReporter.instance.setCustomKey(
                "user_logged_in",
                tokenState == RegistrationState.REGISTERED
            )
            // The "home" tag is what onRequestPermissionsResult uses to find this controller.
            router?.setRoot(RouterTransaction.with(HomeViewController(tokenState)).tag("home"))
        }
    }

    /**
     * Required by DrawerListener; no action is needed here.
     */
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    /**
     * While the drawer is open it stays unlocked, so the user can swipe it closed.
     */
    override fun onDrawerOpened(drawerView: View) {
        presenter?.hideProgress()
        findViewById<DelayAutoCompleteTextView>(ViewIds.filterSearchText)?.setDrawerActive(true)
        findViewById<DrawerLayout>(ViewIds.drawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

        // If there are as many stored types as filter items, all items are checked first;
        // otherwise all are unchecked. Then the four known items are set one by one. Example:
        // stored [CCS] with four items gives setAllChecked(false), then only CCS checked. A null
        // list leaves the items as they are.
        persistenceStorage.defaultConnectorTypeFilters?.let {
            if (it.size == findViewById<FilterContainer>(ViewIds.filterConnectorTypes)
                    .filterItems.size
            ) {
                findViewById<FilterContainer>(ViewIds.filterConnectorTypes)
                    .setAllChecked(true)
            } else {
                findViewById<FilterContainer>(ViewIds.filterConnectorTypes)
                    .setAllChecked(false)
            }

            findViewById<FilterItem>(ViewIds.filterIecType1).apply {
                setChecked(it.contains(ConnectorType.IEC_Type_1))
            }

            findViewById<FilterItem>(ViewIds.filterIecType2).apply {
                setChecked(it.contains(ConnectorType.IEC_Type_2))
            }

            findViewById<FilterItem>(ViewIds.filterCcs).apply {
                setChecked(it.contains(ConnectorType.CCS))
            }

            findViewById<FilterItem>(ViewIds.filterChademo).apply {
                setChecked(it.contains(ConnectorType.CHAdeMO))
            }
        }

        // A null country list leaves both toggles as they are.
        persistenceStorage.defaultCountryFilters?.let {
            findViewById<Button>(ViewIds.filterCountryNO)
                .apply {
                    isSelected = it.contains(CountryCode.NOR)
                }

            findViewById<Button>(ViewIds.filterCountrySE)
                .apply {
                    isSelected = it.contains(CountryCode.SE)
                }
        }

        persistenceStorage.otherOperatorsFilter.let {
            findViewById<SwitchCompat>(ViewIds.filterOtherOperators).apply {
                isChecked = it
            }
        }

        // Resets the thumbs to the stored, clamped range each time the drawer opens.
        updatePowerRange()
    }

    /**
     * Rebuilds the whole selection from the controls on every close, so items unchecked since the
     * last close are dropped. Connector types are added in the order IEC1, IEC2, CHAdeMO, CCS.
     */
    override fun onDrawerClosed(drawerView: View) {
        findViewById<DrawerLayout>(ViewIds.drawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        findViewById<DelayAutoCompleteTextView>(ViewIds.filterSearchText)?.setDrawerActive(false)
        selectedConnectorTypes.clear()
        selectedCountries.clear()
        otherOperatorsEnabled = false

        if (findViewById<FilterItem>(ViewIds.filterIecType1).isChecked) {
            selectedConnectorTypes.add(ConnectorType.IEC_Type_1)
        }

        if (findViewById<FilterItem>(ViewIds.filterIecType2).isChecked) {
            selectedConnectorTypes.add(ConnectorType.IEC_Type_2)
        }

        if (findViewById<FilterItem>(ViewIds.filterChademo).isChecked) {
            selectedConnectorTypes.add(ConnectorType.CHAdeMO)
        }

        if (findViewById<FilterItem>(ViewIds.filterCcs).isChecked) {
            selectedConnectorTypes.add(ConnectorType.CCS)
        }

        // Example: NO off and SE on gives [SE]. Both off gives an empty list.
        if (findViewById<Button>(ViewIds.filterCountryNO).isSelected) {
            selectedCountries.add(CountryCode.NOR)
        }

        if (findViewById<Button>(ViewIds.filterCountrySE).isSelected) {
            selectedCountries.add(CountryCode.SE)
        }

        if (findViewById<SwitchCompat>(ViewIds.filterOtherOperators).isChecked) {
            otherOperatorsEnabled = true
        }

        // Index 0 and index 1 are the two thumbs that updatePowerRange set.
        minPower =
            findViewById<RangeSlider>(ViewIds.filterPowerRange).values[0].toDouble()
        maxPower =
            findViewById<RangeSlider>(ViewIds.filterPowerRange).values[1].toDouble()

        presenter?.showMapContent(
            selectedConnectorTypes,
            selectedCountries,
            otherOperatorsEnabled,
            minPower,
            maxPower
        )
    }

    /**
     * Forwarded to both tagged controllers; a tag with no controller is skipped.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        router?.getControllerWithTag("nearby_connectors")?.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        router?.getControllerWithTag("home")?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Returns the smaller of the two values, with a tie giving the stored value. Example: slider
     * top 350 with stored 400 gives 350; stored 120 gives 120.
     */
    private fun clampSliderMax(sliderMax: Float, filterValueMax: Double): Double {
        return if (sliderMax >= filterValueMax) {
            filterValueMax
        } else {
            sliderMax.toDouble()
        }
    }

    /**
     * Returns the larger of the two values. Example: slider bottom 0 with stored -5 gives 0;
     * stored 50 gives 50.
     */
    private fun clampSliderMin(sliderMin: Float, filterValueMin: Double): Double {
        return if (sliderMin >= filterValueMin) {
            sliderMin.toDouble()
        } else {
            filterValueMin
        }
    }

    /**
     * Required by DrawerListener; drag states are not used.
     */
    override fun onDrawerStateChanged(newState: Int) {}
}
