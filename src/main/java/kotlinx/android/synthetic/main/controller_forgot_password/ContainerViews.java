// Part of the stand-in for kotlinx.android.synthetic (layout controller_forgot_password).
package kotlinx.android.synthetic.main.controller_forgot_password;

import android.view.View;
import kotlinx.android.extensions.LayoutContainer;

/**
 * Looks a view up in the container as the synthetic accessors did: null, not a failure, once the
 * controller has no view, and typed so Kotlin callers may test it with a safe call.
 */
final class ContainerViews {
  private ContainerViews() {
  }

  static <T extends View> T find(LayoutContainer container, int id) {
    View view = container.getContainerView();
    return view == null ? null : view.<T>findViewById(id);
  }
}
