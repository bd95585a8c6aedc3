package shared.onboardPaywall.ui

// Binding adapters called by the themed paywall *BindingImpl classes.

fun _setButtonColor(view: PaywallProductView, color: Int) = view.setButtonColor(color)

fun _setTextColor(view: PaywallProductView, color: Int) = view.setTextColor(color)

fun _setCheckColor(view: PaywallProductView, color: Int) = view.setCheckColor(color)
