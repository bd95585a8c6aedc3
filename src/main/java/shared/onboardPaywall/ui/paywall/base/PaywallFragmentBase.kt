/*
 * onCreateView gives the view model the activity and the arguments before content builds the view.
 * onViewCreated binds the view only if it is a PaywallViewBase. Each data emission and each change
 * in visibility runs sendShowed, so both reports go out as soon as there is data and a visible
 * view.
 */
package shared.onboardPaywall.ui.paywall.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import shared.onboardPaywall.ui.paywall.PaywallEvents

/**
 * Hosts a paywall view (a PaywallViewBase made by content) and joins it to its view model, as
 * OnboardFragmentBase does for onboarding.
 */
abstract class PaywallFragmentBase : Fragment() {
    abstract val viewModel: PaywallViewModelBase
    abstract val content: (Context) -> View

    val params: Bundle?
        get() = arguments

    fun applyParams(block: Bundle.() -> Unit): Fragment {
        arguments = (arguments ?: Bundle()).apply(block)
        return this
    }

    private var contentView: PaywallViewBase? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.activityWeak = WeakReference(requireActivity())
        viewModel.applyParams(params)
        return content(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val v = view as? PaywallViewBase ?: return
        contentView = v
        v.setEventHandler(viewModel::handleEvent)
        // The collectors use the view lifecycle's scope, so they stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.state.collect { v.setState(it) } }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.data.collect {
                v.setData(it)
                // Data can arrive after the view is shown, so every emission checks the reports
                // again.
                sendShowed()
            }
        }
        updateShown()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateShown()
    }

    private val isShown: Boolean
        get() = !isHidden && parentFragment?.isHidden != true

    private fun updateShown() {
        val v = contentView ?: return
        if (isShown) {
            v.show()
            sendShowed()
        } else v.hide()
    }

    private fun sendShowed() {
        val data = viewModel.data.value ?: return
        if (contentView == null || !isShown) return
        // The state is read once. For example, with both flags false and correct products, one
        // call sends both Showed and ProductsShowed. The base view model sets each flag
        // synchronously in handleEvent, so a later call does not resend them.
        val state = viewModel.state.value
        if (!state.showed) viewModel.handleEvent(PaywallEvents.Showed(data))
        // ProductsShowed waits until data.isCorrectProducts() is true, so it can come in a later
        // data emission than Showed.
        if (!state.productsShowed && data.isCorrectProducts()) viewModel.handleEvent(PaywallEvents.ProductsShowed(data))
    }

    override fun onDestroyView() {
        // The view is released before its reference is dropped.
        contentView?.release()
        contentView = null
        super.onDestroyView()
    }
}
