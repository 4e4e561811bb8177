/*
 * Shows a list of charging stations by name, with a marker tip on each row whose connectors report
 * an error. newInstance turns the stations into JSON strings in the argument bundle, and onCreate
 * parses them back. onViewCreated then hands the parsed list to an adapter on the RecyclerView.
 * Tapping a row passes that station's locationId to the listener given through setListener.
 */
package se.melvetro.bee.ui.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import se.melvetro.bee.R
import se.melvetro.bee.model.ChargingStation
import se.melvetro.bee.util.dpToPixels

class ChargePointsFragment : Fragment() {
    companion object Factory {
        fun newInstance(chargePoints: List<ChargingStation>): ChargePointsFragment {
            val args = Bundle().apply {
                // Each station is stored as its toJson string under "points", and the list is
                // presized to the input size.
                this.putStringArrayList("points", chargePoints.mapTo(ArrayList<String>(chargePoints.size), { it.toJson() }))
            }
            return ChargePointsFragment().apply { arguments = args }
        }
    }

    /**
     * The listener is fixed when the holder is created, so a later setListener call does not reach
     * holders that already exist.
     */
    inner class ChargePointViewHolder(view: View, private val listener: ((String) -> Unit)?) : RecyclerView.ViewHolder(view) {
        fun bind(id: String, name: String, showTip: Boolean) {
            itemView.findViewById<TextView>(R.id.chargerName).apply {
                text = name
            }

            itemView.setOnClickListener {
                listener?.invoke(id)
            }

            // GONE rather than INVISIBLE, so the tip takes no space on rows without an error.
            itemView.findViewById<View>(R.id.customMarkerTip).visibility = if (showTip) View.VISIBLE else View.GONE
        }
    }

    inner class ChargePointAdapter(private val items: List<ChargingStation>) : RecyclerView.Adapter<ChargePointViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChargePointViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return ChargePointViewHolder(
                    layoutInflater.inflate(R.layout.info_window_multiple_charge_points_item, parent, false), listener)
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ChargePointViewHolder, position: Int) {
            with(items[position]) {
                val locationId = this.locationId
                val locationName = this.title
                // A station counts as failing when any connector's error() compares above 0. For
                // example, errors 0 and 2 give true. Null connectors give false, and a null error
                // never matches.
                val hasError = connectors?.any { it.error()?.compareTo(0) == 1 } ?: false
                holder.bind(locationId, locationName, hasError)
            }
        }
    }

    private lateinit var chargePoints: List<ChargingStation>
    private var listener: ((String) -> Unit)? = null

    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val serializedChargePoints = arguments?.getStringArrayList("points")
        // Strings that fromJson turns into null are dropped, and missing arguments give an empty
        // list, so the adapter never sees null items.
        chargePoints = serializedChargePoints?.mapNotNull {
            ChargingStation.fromJson(it)
        } ?: emptyList()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.info_window_multiple_charge_points, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.chargingPointsList).apply {
            this.setHasFixedSize(true)
            this.adapter = ChargePointAdapter(chargePoints)
            // The divider is added only when the drawable resolves, and its start inset is
            // dpToPixels of 16.
            val dividerDrawable = requireActivity().getDrawable(R.drawable.divider_gray)
            dividerDrawable?.also {
                val startPadding = dpToPixels(16, resources)
                this.addItemDecoration(DividerDecoration(it, startPadding = startPadding))
            }
            this.adapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
