package se.melvetro.bee.util

import java.text.DecimalFormat

object NumberFormatter {

    /**
     * No grouping. For example, 3.0 prints "3" and 3.14159 prints "3.14".
     */
    private val decimalFormat = DecimalFormat("###.##").apply {
        isDecimalSeparatorAlwaysShown = false
    }

    /**
     * Format number decimals such that if the number represents a whole number it is displayed with no decimals,
     * otherwise with at most two decimals
     */
    fun formatNumber(number: Double): String {
        return decimalFormat.format(number)
    }
}
