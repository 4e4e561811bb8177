/*
 * Fixed-message IllegalStateException for operations needing a stored user id.
 */
package se.melvetro.bee.storage.database

class NotLoggedInException : IllegalStateException("User id is null, maybe user is not logged in?")
