/*
 * Four content states as plain enum constants without fields or methods.
 */
package se.melvetro.bee.base

enum class ContentState {
    LOADING,
    ERROR,
    FINISHED,
    EMPTY,
}
