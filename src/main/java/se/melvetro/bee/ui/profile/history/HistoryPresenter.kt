/*
 * Presenter contract for loading records in a date range, or this month.
 */
package se.melvetro.bee.ui.profile.history

interface HistoryPresenter : com.hannesdorfmann.mosby3.mvp.MvpPresenter<HistoryView> {

    fun loadRecords(id: String, from: String, to: String)

    fun loadCurrentMonth()

}
