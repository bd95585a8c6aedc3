package shared.viewsUi.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.R

/**
 * A full-window dialog shown through a DialogFragment of the activity. Subclasses set their
 * content (setContent) before tryShow; it is placed in rootView when the fragment creates its view.
 * The fragment is not kept over a recreation of the activity: a restored one dismisses itself.
 */
open class CustomDialog {

    private var fragment: Host? = null
    private var content: View? = null

    /** The dialog's window while it is shown. */
    val window: Window? get() = fragment?.dialog?.window

    /** The frame that holds the content while it is shown. */
    var rootView: ViewGroup? = null
        private set

    open fun setContent(view: View) {
        content = view
        rootView?.let { attach(it, view) }
    }

    open fun tryShow(activity: Activity, tag: String? = null) {
        val manager = (activity as? FragmentActivity)?.supportFragmentManager ?: return
        if (fragment != null || activity.isFinishing || activity.isDestroyed || manager.isStateSaved) return
        fragment = Host().also {
            it.owner = this
            it.show(manager, tag)
        }
    }

    fun tryDismiss() {
        fragment?.let { if (it.isAdded) it.dismissAllowingStateLoss() }
    }

    open fun onCreateView(dialogFragment: DialogFragment, context: Context, savedInstanceState: Bundle?): View? {
        val root = FrameLayout(context)
        rootView = root
        content?.let { attach(root, it) }
        return root
    }

    open fun onStart() {}

    open fun onDismiss() {}

    open fun onDestroy() {}

    private fun attach(root: ViewGroup, view: View) {
        root.removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        root.addView(view)
    }

    class Host : DialogFragment() {
        internal var owner: CustomDialog? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setStyle(STYLE_NORMAL, R.style.ViewsUiDialog)
            if (owner == null) dismissAllowingStateLoss()
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            super.onCreateDialog(savedInstanceState).also { dialog ->
                dialog.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
            }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            owner?.onCreateView(this, inflater.context, savedInstanceState)

        override fun onStart() {
            super.onStart()
            owner?.onStart()
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            owner?.onDismiss()
        }

        override fun onDestroy() {
            super.onDestroy()
            owner?.let {
                it.fragment = null
                it.rootView = null
                it.onDestroy()
            }
            owner = null
        }
    }
}
