/*
 * Extension functions map a CarrierBrand to an operator display name and a roaming partner logo
 * resource, and OperatorMapper forwards to them. UNKNOWN gets no name, and both MER and UNKNOWN
 * get no logo.
 */
package se.melvetro.bee.util

import se.melvetro.bee.R

fun CarrierBrand.getOperatorName(): String? {
    return when (this) {
        CarrierBrand.EDR -> CarrierBrand.EDR.value
        // EFC returns EDR's value; both hold "Eon", so the displayed name is the same.
        CarrierBrand.EFC -> CarrierBrand.EDR.value
        CarrierBrand.CKE -> CarrierBrand.CKE.value
        CarrierBrand.MER -> CarrierBrand.MER.value
        else -> null
    }
}

fun CarrierBrand.getRoamingPartnerLogo(): Int? {
    return when (this) {
        CarrierBrand.EDR -> R.drawable.logo_e_on
        CarrierBrand.EFC -> R.drawable.logo_e_on
        CarrierBrand.CKE -> R.drawable.logo_circle_k
        // MER has a name but no logo, so callers must handle a null logo even for a known brand.
        CarrierBrand.MER -> null
        else -> null
    }
}

/**
 * The operator name and logo as the connector lists and the home sheet ask for them.
 */
object OperatorMapper {
    fun getOperatorName(carrierBrand: CarrierBrand): String? = carrierBrand.getOperatorName()

    fun getLogo(carrierBrand: CarrierBrand): Int? = carrierBrand.getRoamingPartnerLogo()
}
