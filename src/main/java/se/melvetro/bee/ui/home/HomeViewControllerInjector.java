/*
 * Static helpers that assign a HomeViewController's homePresenterFactory, navigationUtil and
 * persistenceStorage fields; each setter touches only its own field, so they can run in any order.
 */
package se.melvetro.bee.ui.home;

import se.melvetro.bee.storage.PersistenceStorage;
import se.melvetro.bee.util.LogoutManager;

public final class HomeViewControllerInjector {
  public static void setViewStateFactory(HomeViewController instance,
      HomeViewFactory factory) {
    instance.homePresenterFactory = factory;
  }

  public static void setClock(HomeViewController instance,
      LogoutManager clock) {
    instance.navigationUtil = clock;
  }

  public static void setStorage(HomeViewController instance,
      PersistenceStorage storage) {
    instance.persistenceStorage = storage;
  }
}
