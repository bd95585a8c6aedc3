/*
 * Declares how onboarding data is looked up by type and optional id, either once or as a nullable
 * Flow, plus its view config, id and show check.
 */
package shared.onboardPaywall.data

import kotlinx.coroutines.flow.Flow

interface OnboardsDataRepo {
    fun getOnboardData(
        onboardType: String,
        id: Int?
    ): OnboardData?

    fun getOnboardDataFlow(type: String): Flow<OnboardData?>?
    fun getOnboardDataFlow(
        type: String,
        id: Int?
    ): Flow<OnboardData?>?

    fun getOnboardViewConfig(
        onboardType: String,
        onboardId: Int?
    ): OnboardViewConfigData?

    fun getOnboardId(onboardType: String): Int?

    fun isOnboardCanShow(data: OnboardData?): Boolean
}
