package se.melvetro.bee.injection

/**
 * Names for @Named on injected CoroutineDispatcher fields, saying which of the dispatchers the
 * field takes.
 */
object DispatcherQualifier {
    const val IO = "io"
    const val MAIN = "main"
}
