/*
 * Assigns an InvoicesRepository, a LogoutManager and an Android PackageManager into
 * InvoicesViewController fields. There is one static method per field, with no order or null
 * checks.
 */
package se.melvetro.bee.ui.profile.invoices;

import android.content.pm.PackageManager;

import se.melvetro.bee.storage.database.invoice.InvoicesRepository;
import se.melvetro.bee.util.LogoutManager;

public final class InvoicesViewInjector {
  public static void injectInvoiceDao(InvoicesViewController instance,
      InvoicesRepository invoiceRepository) {
    instance.invoicesRepository = invoiceRepository;
  }

  public static void injectHelper(InvoicesViewController instance,
      LogoutManager navigationUtil) {
    instance.navigationUtil = navigationUtil;
  }

  /**
   * Taking the platform PackageManager as an argument lets the caller choose which instance the
   * controller uses.
   */
  public static void injectPackageManager(InvoicesViewController instance,
      PackageManager packageManager) {
    instance.packageManager = packageManager;
  }
}
