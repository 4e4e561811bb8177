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
import java.util.HashMap
import se.melvetro.bee.App
import se.melvetro.bee.R
import se.melvetro.bee.base2.BaseActivity
import se.melvetro.bee.injection.AppComponent
import se.melvetro.bee.injection.ChargeComponent
import se.melvetro.bee.analytics.CrashReporter
import se.melvetro.bee.util.ActivityUtil

abstract class BaseController<V : g.d.a.a.c, P : g.d.a.a.b<V>> : g.d.a.a.d.a<V, P>(), k.a.a.a, LifecycleOwner {
    /**
     * This is lateinit and created in K1, so reading lifecycle before K1 has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    // Forwards the controller's lifecycle callbacks to the lifecycle registry.
    override fun K1(): Controller.LifecycleListener {
        // The guard keeps a single registry if K1 runs more than once, so observers already added
        // stay attached.
        if (!::lifecycleRegistry.isInitialized) {
            lifecycleRegistry = LifecycleRegistry(this)
        }
        return object : Controller.LifecycleListener() {
            override fun p(
                controller: Controller,
                context: Context,
            ) {
            }

            override fun g(
                controller: Controller,
                view: View,
            ) {
                // The name is logged before ON_RESUME is dispatched, so it is recorded even if an
                // observer throws.
                CrashReporter.log(controller.javaClass.simpleName)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }

            override fun h(
                controller: Controller,
                context: Context,
            ) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            }

            override fun j(
                controller: Controller,
                view: View,
            ) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            }

            override fun r(controller: Controller) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            }

            override fun s(
                controller: Controller,
                view: View,
            ) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }

            override fun t(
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

    override fun P(): View? = N0()

    open fun injectAppComponent(component: AppComponent) {}

    open fun injectActivityComponent(component: ChargeComponent) {}

    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun Y0(view: View) {
        // The toolbar is rebuilt from this controller's overridable properties each time Y0 runs.
        resetToolbar()
        super.Y0(view)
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
     * The safe cast makes this a no-op returning null when z0() is not a BaseActivity.
     */
    fun updateToolbarRes(
        toolbarType: ToolbarType,
        title: Int,
        @ColorRes toolbarColor: Int,
        @ColorRes toolbarCloseColor: Int,
    ) = (z0() as? BaseActivity)?.setToolbar(toolbarType, title, toolbarColor, toolbarCloseColor)

    /**
     * The default colors are read from the overridable properties at call time, not at
     * construction.
     */
    fun updateToolbar(
        toolbarType: ToolbarType,
        title: String,
        @ColorRes toolbarColor: Int = this.toolbarColor,
        @ColorRes closeColor: Int = this.toolbarCloseColor,
    ) = (z0() as? BaseActivity)?.configureToolbar(toolbarType, title, toolbarColor, closeColor)

    override fun a1(
        changeHandler: ControllerChangeHandler,
        changeType: ControllerChangeType,
    ) {
        super.a1(changeHandler, changeType)
        // This runs after the superclass handling on every change, so ActivityUtil holds whatever
        // z0() returns at that moment.
        ActivityUtil.setActivity(z0())
    }

    override fun f1(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?,
    ): View {
        // Injection comes before inflation, so injected fields are set before the layout exists.
        // The activity component is injected only when the host is a BaseActivity with a non-null
        // component.
        injectAppComponent(App.instance().applicationComponent)
        (z0() as? BaseActivity)?.component?.also { injectActivityComponent(it) }
        n0(g.d.a.a.d.b.b(this))
        // With attachToRoot false, container supplies only layout params, and the caller adds the
        // view.
        return inflater.inflate(layoutId, container, false)
    }

    override fun h1(view: View) {
        super.h1(view)
        // The cache is cleared after the superclass call, and clearing a null cache does nothing.
        clearViewCache()
    }
}
