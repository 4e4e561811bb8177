/*
 * Seven toolbar modes as plain enum constants, carrying no data or behavior.
 */
package se.melvetro.bee.base

enum class ToolbarType {
    DEFAULT,
    BACK,
    CLOSE,
    HIDE,
    BACK_CLOSE,
    BACK_DELETE,
    GONE,
}
