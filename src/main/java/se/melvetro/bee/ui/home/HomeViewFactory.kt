package se.melvetro.bee.ui.home

interface HomeViewFactory {
    /**
     * Returns the concrete HomePresenter2, not the HomePresenter interface.
     */
    fun create(): HomePresenter2
}
