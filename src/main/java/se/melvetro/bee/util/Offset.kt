/*
 * Immutable pair of an integer amount and an integer timeStruct, compared by value.
 */
package se.melvetro.bee.util

data class Offset(val amount: Int, val timeStruct: Int)
