/*
 * Builds a lookup from ConnectorStatus ordinals to switch case numbers 1 through 9, filled once
 * when the class loads, so a switch on a status can use small fixed case labels.
 */
package se.melvetro.bee.ui.charge.direct;

import se.melvetro.bee.model.ConnectorStatus;

public final class PaymentStateSwitchMap {
  // Maps each ConnectorStatus ordinal to its case index in switch statements.
  public static final int[] connectorStatusOrdinals;

  static {
    // Sized by values().length so every ordinal is a valid index; a constant not assigned below
    // reads as 0. Example: looking up FINISHING.ordinal() yields 8.
    connectorStatusOrdinals = new int[ConnectorStatus.values().length];
    connectorStatusOrdinals[ConnectorStatus.AVAILABLE.ordinal()] = 1;
    connectorStatusOrdinals[ConnectorStatus.PREPARING.ordinal()] = 2;
    connectorStatusOrdinals[ConnectorStatus.OCCUPIED.ordinal()] = 3;
    connectorStatusOrdinals[ConnectorStatus.RESERVED.ordinal()] = 4;
    connectorStatusOrdinals[ConnectorStatus.CHARGING.ordinal()] = 5;
    connectorStatusOrdinals[ConnectorStatus.SUSPENDEDEV.ordinal()] = 6;
    connectorStatusOrdinals[ConnectorStatus.SUSPENDEDEVSE.ordinal()] = 7;
    connectorStatusOrdinals[ConnectorStatus.FINISHING.ordinal()] = 8;
    connectorStatusOrdinals[ConnectorStatus.FAULTED.ordinal()] = 9;
  }
}
