/*
 * Shows location search results as list rows with a name, a street and, when location permission
 * is granted, the distance from the device's last known position. Rows come from a private list
 * that replaceList fills, and getCount, getItem and getView read only that list. The filter does
 * not narrow the list; it only tells attached views to refresh or to invalidate.
 */
package se.melvetro.bee.custom

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import se.melvetro.bee.App
import se.melvetro.bee.LocationsQuery.AllLocation
import se.melvetro.bee.R
import se.melvetro.bee.util.MapUtils

/**
 * The constructor list goes only to the ArrayAdapter superclass. The private list below starts
 * empty, so getCount returns 0 until replaceList is called.
 */
class SearchResultAdapter(context: Context, private val layoutResourceId: Int, list: ArrayList<AllLocation>) : ArrayAdapter<AllLocation?>(context, layoutResourceId, list), Filterable { private val list: ArrayList<AllLocation> = ArrayList()
    override fun getItem(position: Int): AllLocation? {
        return list[position]
    }

    /**
     * Clears and refills the private list in place and does not notify observers itself.
     */
    fun replaceList(list: ArrayList<AllLocation>) {
        this.list.clear()
        this.list.addAll(list)
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * The id is the row position, so it stays the same only while the list is unchanged.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * The constraint text is never matched. Any non-null constraint returns the whole
             * list, so 5 items gives count 5, while a null constraint leaves count at 0.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                if (constraint != null) {
                    filterResults.values = list
                    filterResults.count = list.size
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // A count of 0, from a null constraint or an empty list, invalidates the data set
                // instead of reporting a change.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Copied into a var so a freshly inflated row can replace it when no recycled view is
        // passed in.
        var convertView = convertView
        // assign the view we are converting to a local variable
        val v = convertView

        // first check to see if the view is null. if so, we have to inflate it.
        if (v == null) {
            val inflater = LayoutInflater.from(parent.context)
            convertView = inflater.inflate(layoutResourceId, parent, false)
        }
        val item = getItem(position)

        // Both text views are looked up by id and skipped if the layout lacks them.
        val topText = convertView!!.findViewById<View>(R.id.listItemSearchTitle) as TextView?
        if (topText != null) {
            topText.text = item?.locationInfo()?.locationName()
        }
        val bottomText = convertView!!.findViewById<View>(R.id.listItemSearchSubtitle) as TextView?
        if (bottomText != null) {
            bottomText.text = item?.locationInfo()?.streetName()
        }

        // Step 1: Retrieve the current user's location
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        val main = App.shared.applicationContext
        // Either fine or coarse permission is enough. Without either one, the distance view is not
        // touched.
        if (ContextCompat.checkSelfPermission(main, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(main, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The last location arrives asynchronously, so the distance text is set after getView
            // has returned, on the captured row and item. A null location leaves the distance view
            // unchanged.
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->  // Step 2: Compare distance between the user and the location details
                if (location != null) {
                    val lastLocation = LatLng(location!!.latitude, location!!.longitude)
                    // An item without both latitude and longitude leaves the distance view
                    // unchanged.
                    val latitude: Double = item?.coordinates()?.latitude() ?: return@addOnSuccessListener
                    val longitude: Double = item.coordinates()?.longitude() ?: return@addOnSuccessListener
                    val searchLocation = LatLng(latitude, longitude)

                    // Step 3: Show location distance
                    val distanceView = convertView!!.findViewById<View>(R.id.listItemSearchDistance) as TextView?
                    if (distanceView != null) {
                        distanceView.text = MapUtils.formatDistanceKm(context, lastLocation, searchLocation)
                    }
                }
            }
        }
        return convertView!!
    }

}
