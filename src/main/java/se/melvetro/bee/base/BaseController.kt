package se.melvetro.bee.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.hannesdorfmann.mosby3.mvp.conductor.MvpController
import com.hannesdorfmann.mosby3.mvp.conductor.delegate.MvpConductorLifecycleListener
import kotlinx.android.extensions.LayoutContainer
import java.util.HashMap
import se.melvetro.bee.App
import se.melvetro.bee.R
import se.melvetro.bee.base2.BaseActivity
import se.melvetro.bee.injection.AppComponent
import se.melvetro.bee.injection.ChargeComponent
import se.melvetro.bee.analytics.CrashReporter
import se.melvetro.bee.util.ActivityUtil

abstract class BaseController<V : MvpView, P : MvpPresenter<V>> : MvpController<V, P>(), LayoutContainer, LifecycleOwner {
    /**
     * This is lateinit and created in getMosbyLifecycleListener, so reading lifecycle before it has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    // Forwards the controller's lifecycle callbacks to the lifecycle registry.
    override fun getMosbyLifecycleListener(): Controller.LifecycleListener {
        // The guard keeps a single registry if this runs more than once, so observers already added
        // stay attached.
        if (!::lifecycleRegistry.isInitialized) {
            lifecycleRegistry = LifecycleRegistry(this)
        }
        return object : Controller.LifecycleListener() {
            override fun preContextUnavailable(
                controller: Controller,
                context: Context,
            ) {
            }

            override fun postAttach(
                controller: Controller,
                view: View,
            ) {
                // The name is logged before ON_RESUME is dispatched, so it is recorded even if an
                // observer throws.
                CrashReporter.log(controller.javaClass.simpleName)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }

            override fun postContextAvailable(
                controller: Controller,
                context: Context,
            ) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            }

            override fun postCreateView(
                controller: Controller,
                view: View,
            ) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            }

            override fun postDestroy(controller: Controller) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            }

            override fun preDestroyView(
                controller: Controller,
                view: View,
            ) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }

            override fun preDetach(
                controller: Controller,
                view: View,
            ) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            }
        }
    }

    private var viewCache: HashMap<Any, Any>? = null
    open val title: String? = null
    protected abstract val layoutId: Int
    open val toolbarType: ToolbarType = ToolbarType.DEFAULT
    open val toolbarColor: Int = R.color.white
    open val toolbarCloseColor: Int = R.color.white
    /**
     * This is used only when title is null, and the -1 default reaches setToolbar unchanged.
     */
    open val defaultTitleRes: Int = -1

    override val containerView: View? get() = view

    open fun injectAppComponent(component: AppComponent) {}

    open fun injectActivityComponent(component: ChargeComponent) {}

    /** Runs once a new view is set and the presenter is attached to it; subclasses use either name. */
    open fun onViewCreated(view: View) {}

    open fun onViewBound(view: View) {}

    private val presenterListener = MvpConductorLifecycleListener(this)

    private val viewBinder = object : Controller.LifecycleListener() {
        override fun postCreateView(controller: Controller, view: View) {
            onViewCreated(view)
            onViewBound(view)
        }
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onAttach(view: View) {
        // The toolbar is rebuilt from this controller's overridable properties each time onAttach runs.
        resetToolbar()
        super.onAttach(view)
    }

    // Uses the title string when set and shown, otherwise the default title resource.
    fun resetToolbar() {
        title?.let {
            updateToolbar(
                toolbarType = toolbarType,
                title = it,
                toolbarColor = toolbarColor,
                closeColor = toolbarCloseColor,
            )
        } ?: updateToolbarRes(toolbarType, defaultTitleRes, toolbarColor, toolbarCloseColor)
    }

    /**
     * The safe cast makes this a no-op returning null when activity is not a BaseActivity.
     */
    fun updateToolbarRes(
        toolbarType: ToolbarType,
        title: Int,
        @ColorRes toolbarColor: Int,
        @ColorRes toolbarCloseColor: Int,
    ) = (activity as? BaseActivity)?.setToolbar(toolbarType, title, toolbarColor, toolbarCloseColor)

    /**
     * The default colors are read from the overridable properties at call time, not at
     * construction.
     */
    fun updateToolbar(
        toolbarType: ToolbarType,
        title: String,
        @ColorRes toolbarColor: Int = this.toolbarColor,
        @ColorRes closeColor: Int = this.toolbarCloseColor,
    ) = (activity as? BaseActivity)?.configureToolbar(toolbarType, title, toolbarColor, closeColor)

    override fun onChangeEnded(
        changeHandler: ControllerChangeHandler,
        changeType: ControllerChangeType,
    ) {
        super.onChangeEnded(changeHandler, changeType)
        // This runs after the superclass handling on every change, so ActivityUtil holds whatever
        // activity returns at that moment.
        ActivityUtil.setActivity(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?,
    ): View {
        // Injection comes before inflation, so injected fields are set before the layout exists.
        // The activity component is injected only when the host is a BaseActivity with a non-null
        // component.
        injectAppComponent(App.shared.applicationComponent)
        (activity as? BaseActivity)?.component?.also { injectActivityComponent(it) }
        removeLifecycleListener(presenterListener)
        addLifecycleListener(presenterListener)
        // Moved behind the presenter's listener, so the view hooks find the presenter attached.
        removeLifecycleListener(viewBinder)
        addLifecycleListener(viewBinder)
        // With attachToRoot false, container supplies only layout params, and the caller adds the
        // view.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // The cache is cleared after the superclass call, and clearing a null cache does nothing.
        clearViewCache()
    }
}
