package se.melvetro.bee.ui.home

interface HomeViewFactory {
    /**
     * Returns the concrete HomePresenterImpl, not the HomePresenter interface.
     */
    fun create(): HomePresenterImpl
}
