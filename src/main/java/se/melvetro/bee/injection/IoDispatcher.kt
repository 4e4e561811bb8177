package se.melvetro.bee.injection

import javax.inject.Qualifier

/**
 * Marks an injected CoroutineDispatcher as the IO dispatcher.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class IoDispatcher
