/*
 * Produces the presenter that RemoveViewController creates through its injected factory.
 */
package se.melvetro.bee.ui.profile.remove

interface RemovePresenterFactory {
    fun create(): RemovePresenterImpl
}
