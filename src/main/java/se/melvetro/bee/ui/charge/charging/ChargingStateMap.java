/*
 * Builds a lookup from ChargeStatus ordinals to switch case numbers 1 through 6, filled once when
 * the class loads.
 */
package se.melvetro.bee.ui.charge.charging;

public final class ChargingStateMap {
  // Maps each ChargeStatus ordinal to its case index in switch statements.
  public static final int[] chargeStatusOrdinals;

  static {
    // Sized by values().length so every ordinal is a valid index; a constant not assigned below
    // reads as 0. Example: looking up Completed.ordinal() yields 4.
    chargeStatusOrdinals = new int[ChargeStatus.values().length];
    chargeStatusOrdinals[ChargeStatus.Requested.ordinal()] = 1;
    chargeStatusOrdinals[ChargeStatus.Accepted.ordinal()] = 2;
    chargeStatusOrdinals[ChargeStatus.Started.ordinal()] = 3;
    chargeStatusOrdinals[ChargeStatus.Completed.ordinal()] = 4;
    chargeStatusOrdinals[ChargeStatus.Error.ordinal()] = 5;
    chargeStatusOrdinals[ChargeStatus.Rejected.ordinal()] = 6;
  }
}
