package se.melvetro.bee.firebase.cloud

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Starts the work on the computation scheduler and returns at once; the result is not awaited.
 */
fun Completable.subscribeOnComputation(): Disposable =
    subscribeOn(Schedulers.computation()).subscribe()
