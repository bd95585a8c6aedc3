package shared.onboardPaywall.ui.onboard

/**
 * Marker for every onboarding event (see OnboardEvents).
 */
interface OnboardEvent
