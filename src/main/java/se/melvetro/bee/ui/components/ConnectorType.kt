package se.melvetro.bee.ui.components

/**
 * Connector standards. The filter drawer and the stored filters use the IEC names, the labels and
 * icons the short ones; stored filters are kept by constant name.
 */
enum class ConnectorType {
    CCS,
    CHAdeMO,
    IEC_Type_1,
    IEC_Type_2,
    TYPE1,
    TYPE2
}
