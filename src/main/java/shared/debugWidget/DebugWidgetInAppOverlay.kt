/*
 * Keeps one draggable, expandable Compose debug panel on top of the most recently started
 * ComponentActivity by adding a full-screen FrameLayout to that activity's decor root view.
 * start() registers lifecycle callbacks. On each activity start they remove the previous overlay
 * and post its creation to the main thread. If creation throws, they schedule delayed retries.
 * createDebugWindow and removeDebugWindow share activityWithOverlay and overlayView, so at most
 * one activity holds the overlay at a time. Open state and drag position live on this object, so
 * they carry over when the panel moves to another activity.
 */
package shared.debugWidget

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import shared.compose.FloatingExpandable

// 应用内的浮动遮罩
@SuppressLint("StaticFieldLeak")
class DebugWidgetInAppOverlay(val app: Application) {
    /**
     * The activity whose root view holds overlayView now, or null if none. createDebugWindow also
     * uses it to skip an activity that already has the overlay.
     */
    private var activityWithOverlay: ComponentActivity? = null
    /**
     * Created minus destroyed ComponentActivities. Other activity types never change it.
     */
    private var activityCount = 0
    /**
     * Replaced on every createDebugWindow call that gets past its guards. It is unset until the
     * first one, so removeDebugWindow checks isInitialized first.
     */
    lateinit var overlayView: FrameLayout
    /**
     * Main-looper handler, so posted creation runs on the UI thread after the current lifecycle
     * callback returns.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Shared by every instance. If it is set to null, the expanded panel shows no tools, because
     * invoke is null-safe.
     */
    companion object {
        // 允许外部自定义调试工具布局
        var customToolsLayout: (@Composable ColumnScope.() -> Unit)? = { defaultToolsLayout() }
    }

    /**
     * Only an explicit false result blocks the overlay. A null callback or true allows it.
     */
    private var moderateAllowShowInActivityCallback: ((Activity) -> Boolean)? = null

    // 要求控制某个 Activity 是否允许显示悬浮窗
    fun moderateAllowShowInActivity(moderateCode: ((Activity) -> Boolean)? = null) {
        // Applies from the next creation attempt. An overlay already shown stays.
        this.moderateAllowShowInActivityCallback = moderateCode
    }

    // 调试浮动窗口的展开和位置状态
    var expanded: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Sum of all drag deltas, starting at zero.
     */
    var dragPosition: MutableState<Offset> = mutableStateOf(Offset.Zero)

    fun start() {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is ComponentActivity) {
                    activityCount++
                }
            }

            override fun onActivityStarted(activity: Activity) {
                if (activity is ComponentActivity) {
                    // The runnable reads this field when it runs, so delayed retries always target
                    // the latest started activity.
                    startedActivity = activity

                    // Cancels retries still pending for the previous activity and detaches its
                    // overlay before anything new is scheduled.
                    handler.removeCallbacks(createDebugWindowRunnable)
                    removeDebugWindow()


                    // 防抖：将重试与清理统一放到 post
                    handler.post {
                        // Two quick starts post two blocks. Both rebuild for the latest activity,
                        // and the second block removes the first block's overlay, leaving exactly
                        // one.
                        handler.removeCallbacks(createDebugWindowRunnable)
                        removeDebugWindow()
                        try {
                            createDebugWindow(startedActivity)
                        } catch (_: Exception) {
                            // Retries at 100, 500, 1200 and 3000 ms. After one succeeds, later
                            // ones return early because the activity already equals
                            // activityWithOverlay.
                            handler.postDelayed(createDebugWindowRunnable, 100)
                            handler.postDelayed(createDebugWindowRunnable, 500)
                            handler.postDelayed(createDebugWindowRunnable, 1200)
                            handler.postDelayed(createDebugWindowRunnable, 3000)
                        }
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
            }

            // For example, create A, create B, then destroy both: the count goes 1, 2, 1, 0, and
            // only at 0 is the overlay removed.
            override fun onActivityDestroyed(activity: Activity) {
                if (activity is ComponentActivity) {
                    activityCount--
                    if (activityCount == 0) {
                        removeDebugWindow()
                    }
                }
            }
        })

    }

    private lateinit var startedActivity: ComponentActivity
    /**
     * Clearing the record on failure lets the next scheduled retry try the same activity again,
     * instead of returning at the same-activity guard.
     */
    val createDebugWindowRunnable = Runnable {
        try {
            createDebugWindow(startedActivity)
        } catch (_: Exception) {
            activityWithOverlay = null // 创建失败时清除记录
        }
    }

    // 创建浮动调试窗口
    private fun createDebugWindow(activity: ComponentActivity) {
        // Prevents a second overlay on the same activity and skips activities that are finishing
        // or destroyed.
        if (activity == activityWithOverlay || activity.isFinishing || activity.isDestroyed) return

        if (moderateAllowShowInActivityCallback?.invoke(activity) == false) return

        activityWithOverlay = activity

        // 创建容器
        overlayView = FrameLayout(activity)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // The content lambda is built once and used by both attach branches. Providing the
        // activity as ViewModelStoreOwner scopes view models created inside the tools layout to
        // that activity.
        val debugWindowContent: @Composable () -> Unit = {
            // 为 Composable 树提供 ViewModelStoreOwner
            CompositionLocalProvider(
                LocalViewModelStoreOwner provides activity
            ) {
                // 显示调试浮动窗口
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .systemBarsPadding()
                        .padding(horizontal = 20.dp)
                        .imePadding(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Delegating to the shared MutableState makes header clicks and drags write
                    // back to the instance fields. That triggers recomposition and keeps the
                    // values for the next activity.
                    var expanded by this@DebugWidgetInAppOverlay.expanded
                    var dragPosition by this@DebugWidgetInAppOverlay.dragPosition
                    FloatingExpandable(
                        label = "Debug",
                        expanded = expanded,
                        offset = dragPosition,
                        onClickHeader = {
                            expanded = !expanded // 切换展开/收缩
                        },
                        onDrag = {
                            dragPosition += it
                        }
                    ) {
                        // Passes the content lambda's receiver as the ColumnScope that
                        // customToolsLayout requires.
                        customToolsLayout?.invoke(this@FloatingExpandable)
                    }
                }
            }
        }

        // 将遮罩容器添加到根视图
        val rootView =
            activity.window.decorView.rootView as? ViewGroup ?: return
        // An attached root gets the overlay at once. Otherwise the work waits for the attach
        // event.
        if (rootView.isAttachedToWindow) {
            rootView.addView(overlayView, params)
            // 创建 ComposeView 并设置内容
            ComposeView(activity).apply {
                // 生命周期绑定
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnDetachedFromWindow
                )
                // DisposeOnDetachedFromWindow disposes the composition when removeDebugWindow
                // takes the overlay off the root view.
                setContent(debugWindowContent)
            }.let {
                overlayView.addView(it)
            }
        } else {
            // 根视图尚未附加到窗口，延迟到附加后执行
            rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself first, so the overlay is added at most once per
                    // attach.
                    rootView.removeOnAttachStateChangeListener(this)
                    (v as? ViewGroup)?.apply {
                        addView(overlayView, params)
                    }
                    // 创建 ComposeView 并设置内容
                    ComposeView(activity).apply {
                        // 生命周期绑定
                        setViewCompositionStrategy(
                            ViewCompositionStrategy.DisposeOnDetachedFromWindow
                        )
                        setContent(debugWindowContent)
                    }.let {
                        overlayView.addView(it)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
    }

    // 移除浮动调试窗口
    private fun removeDebugWindow() {
        // Returns with nothing to remove if no overlay has been created yet or the last one is
        // already removed.
        if (!::overlayView.isInitialized || activityWithOverlay == null) return
        (activityWithOverlay!!.window.decorView.rootView as? ViewGroup).apply {
            this?.removeView(overlayView)
        }
        // Clearing the record lets a later createDebugWindow for the same activity go ahead.
        activityWithOverlay = null
    }
}
