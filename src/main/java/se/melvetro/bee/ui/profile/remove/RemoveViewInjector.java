/*
 * Stores a RemovePresenterFactory, not a presenter, in RemoveViewController's
 * removePresenterFactory field.
 */
package se.melvetro.bee.ui.profile.remove;

public final class RemoveViewInjector {
  public static void injectRemoveController(RemoveViewController instance,
      RemovePresenterFactory presenterFactory) {
    instance.removePresenterFactory = presenterFactory;
  }
}
