package se.melvetro.bee.injection

import javax.inject.Qualifier

/**
 * Marks an injected CoroutineDispatcher as the main-thread dispatcher.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class MainDispatcher
