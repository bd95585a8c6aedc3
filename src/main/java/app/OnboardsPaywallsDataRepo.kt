/*
 * Builds the onboarding and paywall screen models for the shared onboarding/paywall module. It
 * draws on remote config values in AppRC, localized text bundles and the in-app products held by
 * AppIap. A screen id is chosen first, then show rules are checked (premium status and a banned
 * currency block paywalls). Each model combines orientation, a view config of texts and colors,
 * and a list of purchasable product entries. The flow methods wrap this assembly: paywall flows
 * rebuild the data every two seconds until isCorrectProducts returns true, and each product entry
 * carries a lambda that starts the purchase through IapProduct.tryBuy.
 */
package app

import android.content.Context
import android.graphics.Color
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import shared.iap.IapProduct
import shared.iap.IapProductData
import shared.onboardPaywall.data.OnboardData
import shared.onboardPaywall.data.OnboardViewConfigData
import shared.onboardPaywall.data.OnboardsDataRepo
import shared.onboardPaywall.data.PaywallData
import shared.onboardPaywall.data.PaywallProductData
import shared.onboardPaywall.data.PaywallViewConfigData
import shared.onboardPaywall.data.PaywallsDataRepo
import shared.onboardPaywall.data.ProductPeriod
import shared.premium.Premium
import shared.translates.Locales
import shared.utils.chance

/**
 * Serves both repository interfaces from one object. appContext is read only for the fallback
 * button strings in getPaywallViewConfig, and appIap supplies product1 to product3.
 */
class OnboardsPaywallsDataRepo(
    val appContext: Context,
    val appIap: AppIap
) : OnboardsDataRepo, PaywallsDataRepo {
    /**
     * The onboardType argument is ignored, so every onboarding type gets the same remotely
     * configured screen id.
     */
    override fun getOnboardId(onboardType: String): Int? {
        return AppRC.rcOnbScreen.get()
    }

    override fun getPaywallId(paywallType: String): Int? {
        // A banned currency, or any type containing "discount", yields no id, which also makes
        // getPaywallDataFlow(type) return null instead of a flow.
        if (AppIap.isBannedCurrency()) return null
        if (paywallType.contains("discount")) return null
        return AppRC.rcSubScreen.get()
    }

    /**
     * A safe call makes null data give false without a separate check.
     */
    override fun isOnboardCanShow(data: OnboardData?): Boolean {
        return data?.type != null
    }

    override fun isPaywallCanShow(data: PaywallData?): Boolean {
        // Premium users never get a paywall, whatever the data holds.
        if (Premium.isPremium()) return false
        return data?.type != null
    }

    override fun isPaywallCanShowInOnboard(data: PaywallData?, onboardData: OnboardData?): Boolean {
        if (data == null || onboardData == null) return false
        if (Premium.isPremium()) return false
        // Premium status and the presence of both objects are checked first, so the onboard's
        // showPaywallChance is only consulted for a paywall that could show anyway.
        if (isPaywallCanShow(data)) {
            return onboardData.showPaywallChance.chance()
        }
        return false
    }

    override fun getOnboardData(onboardType: String, id: Int?): OnboardData? {
        if (id == null) return null
        val onboardViewConfig = getOnboardViewConfig(onboardType, id)
        // Arguments are positional. The fourth is the negation of rcShowOnboard, so a config value
        // of true is passed as false.
        return OnboardData(
            onboardType,
            id,
            AppRC.rcOnbOrientation.get(),
            !AppRC.rcShowOnboard.get(),
            AppRC.rcShowPaywallChance.get(),
            onboardViewConfig,
        )
    }

    override fun getPaywallData(paywallType: String, id: Int?, source: String?): PaywallData? {
        // The currency check is repeated here because the id-taking flow and direct callers skip
        // getPaywallId.
        if (AppIap.isBannedCurrency()) return null
        if (id == null) return null
        // Any type containing "onboard", such as a paywall shown inside onboarding, reads its own
        // orientation key.
        val paywallOrientation = if (paywallType.contains("onboard")) {
            AppRC.rcOnboardPaywallOrientation.get()
        } else {
            AppRC.rcPaywallOrientation.get()
        }
        val products = getPaywallProducts(paywallType, id)
        // With a configured default of 1, the selected index passed below becomes 0, the first
        // product.
        val paywallViewConfig = getPaywallViewConfig(paywallType, id)
        // Remote config counts products from 1
        return PaywallData(
            paywallType,
            id,
            paywallOrientation,
            paywallViewConfig,
            products,
            AppRC.rcDefaultSelectedProduct.get() - 1,
            source
        )
    }

    override fun getOnboardDataFlow(type: String): Flow<OnboardData?>? {
        // The id is looked up once, when the flow is created, and the flow emits a single value.
        getOnboardId(type)?.let {
            return flow {
                emit(getOnboardData(type, it))
            }
        }
        return null
    }

    override fun getPaywallDataFlow(type: String): Flow<PaywallData?>? {
        // This early check only decides whether a flow is returned. Inside the loop the id is read
        // again each pass, so an id that later turns null makes getPaywallData emit null, and the
        // loop keeps going.
        getPaywallId(type) ?: return null
        return flow {
            // Re-emit every 2 seconds until the products are loaded
            while (true) {
                val id = getPaywallId(type)
                val data = getPaywallData(type, id)
                emit(data)
                // The loop ends only once the products are accepted. Otherwise it runs until the
                // collector cancels, and each new collector restarts it.
                if (data?.isCorrectProducts() == true) {
                    break
                }
                delay(2000)
            }
        }
    }

    /**
     * Uses the caller's id as given, with no remote config lookup.
     */
    override fun getOnboardDataFlow(type: String, id: Int?): Flow<OnboardData?>? {
        id ?: return null
        return flow {
            emit(getOnboardData(type, id))
        }
    }

    override fun getPaywallDataFlow(type: String, id: Int?, source: String?): Flow<PaywallData?>? {
        id ?: return null
        // The first value is emitted before any delay, so the UI gets data at once and is then
        // refreshed every 2000 ms until isCorrectProducts returns true.
        return flow {
            var data = getPaywallData(type, id, source)
            emit(data)
            while (data?.isCorrectProducts() != true) {
                delay(2000)
                data = getPaywallData(type, id, source)
                emit(data)
            }
        }
    }

    override fun getPaywallProducts(type: String, id: Int?): List<PaywallProductData> {
        val products = ArrayList<PaywallProductData>()
        // Discount types always get an empty product list.
        if (type.contains("discount")) return products
        val productsNumber = AppRC.rcPaywallProductsCount.get()
        // A count of 3 gives products 1 to 3 and 2 gives 1 and 2. Any other value, such as 0, 1 or
        // 5, falls back to product1 alone.
        val iapProducts = when (productsNumber) {
            3 -> listOf(
                appIap.product1,
                appIap.product2,
                appIap.product3,
            )

            2 -> listOf(
                appIap.product1,
                appIap.product2,
            )

            else -> listOf(
                appIap.product1,
            )
        }
        for (product in iapProducts) {
            // Products that cannot be converted are skipped, so the list can be shorter than the
            // configured count.
            iapProductDataToProductData(type, id, product)?.let {
                products.add(it)
            }
        }

        return products
    }

    private fun iapProductDataToProductData(
        type: String,
        id: Int?,
        product: IapProduct,
        productOld: IapProduct? = null
    ): PaywallProductData? {
        // Products whose store data has not loaded yet are dropped.
        val productData = product.data ?: return null
        // A one-time purchase, or a subscription with an unlisted duration, is treated as forever.
        val period = if (productData.isSubs) {
            when (productData.subsDuration) {
                IapProductData.durationWeek -> ProductPeriod.week
                IapProductData.durationMonth -> ProductPeriod.month
                IapProductData.durationYear -> ProductPeriod.year
                else -> ProductPeriod.forever
            }
        } else {
            ProductPeriod.forever
        }
        // Each return null inside the arguments discards the whole entry when price text, amount
        // or currency is missing. Amounts are divided by a million, so 4990000 becomes 4.99.
        return PaywallProductData(
            sku = product.productSku,
            priceString = productData.price ?: return null,
            price = (productData.priceAmount ?: return null) / 1_000_000.0,
            currencyCode = productData.currency ?: return null,
            period = period,
            daysFree = productData.trialDurationDays ?: 0,
            purchasePriceString = productOld?.data?.price,
            priceOld = productOld?.data?.priceAmount?.let { it / 1_000_000.0 },
            purchaseAction = { activity, source, onComplete ->
                if (activity != null) {
                    // Nothing happens when activity is null, and onComplete is then never invoked.
                    // The source argument is not used.
                    product.tryBuy(activity) { isSuccess, isRestored ->
                        onComplete.invoke(isSuccess, isRestored)
                    }
                }
            }
        )
    }

    override fun getOnboardViewConfig(
        onboardType: String,
        onboardId: Int?
    ): OnboardViewConfigData {
        // The locale is read once, so every text in this config uses the same language.
        val locale = Locales.getCurrentLocale()
        var titles: List<String?>? = null
        var subtitles: List<String?>? = null
        var mainButtonTitle: String? = null
        var buttonAcceptTitle: String? = null
        // Without a remote text bundle, the titles, subtitles and both button texts stay null.
        AppRC.onboardPaywallTexts?.let { strings ->
            titles = listOf(
                strings.getString("onb_page1_title", locale),
                strings.getString("onb_page2_title", locale),
                strings.getString("onb_page3_title", locale),
                strings.getString("onb_page4_title", locale),
            )
            subtitles = listOf(
                strings.getString("onb_page1_subtitle", locale),
                strings.getString("onb_page2_subtitle", locale),
                strings.getString("onb_page3_subtitle", locale),
                strings.getString("onb_page4_subtitle", locale),
            )
            mainButtonTitle = strings.getString("onb_button", locale)
            buttonAcceptTitle = strings.getString("onb_buttonAccept", locale)
        }
        // The third argument is passed as null.
        return OnboardViewConfigData(
            titles,
            subtitles,
            null,
            buttonText = mainButtonTitle,
            buttonAcceptText = buttonAcceptTitle,
            buttonColor = try {
                // Color.parseColor throws on an unparsable string. For example "#FF0000" parses
                // but "abc" does not, so each color falls back to null instead of failing the
                // whole config.
                Color.parseColor(AppRC.rcOnbButtonColor.get())
            } catch (e: Exception) {
                null
            },
            buttonTextColor = try {
                Color.parseColor(AppRC.rcOnbButtonTextColor.get())
            } catch (e: Exception) {
                null
            },
            buttonAnimate = AppRC.rcOnboardButtonAnimate.get(),
            buttonAnimateColor = try {
                Color.parseColor(AppRC.rcOnboardButtonAnimateColor.get())
            } catch (e: Exception) {
                null
            },
            closeVisible = AppRC.rcOnboardCross.get(),
            closeCrossTransparency = AppRC.rcOnboardCrossTransparency.get(),
            showTermsPage = AppRC.rcShowOnbTerms.get()
        )
    }

    override fun getPaywallViewConfig(
        paywallType: String,
        paywallId: Int?
    ): PaywallViewConfigData {
        val locale = Locales.getCurrentLocale()
        val strings = AppRC.onboardPaywallTexts
        // The remote "button" text wins. Only when the bundle or that key is missing does
        // rcButtonSubText choose a bundled string (1 to 4); any other value leaves the button text
        // null.
        val mainButtonTitle: String? = strings?.getString("button", locale)
            ?: when (AppRC.rcButtonSubText.get()) {
                1 -> appContext.getString(R.string.t_continue)
                2 -> appContext.getString(R.string.paywall_subscribe)
                3 -> appContext.getString(R.string.paywall_start_free_period)
                4 -> appContext.getString(R.string.start)
                else -> null
            }
        val titles = listOf(
            strings?.getString("title", locale),
        )
        // The list always has nine entries, each possibly null, whether or not the bundle exists.
        val features = listOf(
            strings?.getString("feature1", locale),
            strings?.getString("feature2", locale),
            strings?.getString("feature3", locale),
            strings?.getString("feature4", locale),
            strings?.getString("feature5", locale),
            strings?.getString("feature6", locale),
            strings?.getString("feature7", locale),
            strings?.getString("feature8", locale),
            strings?.getString("feature9", locale),
        )

        // There are three slots each for product texts and price texts, matching the most products
        // getPaywallProducts can return.
        val productsTexts = listOf(
            strings?.getString("product1_text", locale),
            strings?.getString("product2_text", locale),
            strings?.getString("product3_text", locale),
        )

        val productsPriceTexts = listOf(
            strings?.getString("product1_price_text", locale),
            strings?.getString("product2_price_text", locale),
            strings?.getString("product3_price_text", locale),
        )

        val smallText = strings?.getString("smallText", locale)
        return PaywallViewConfigData(
            titles = titles,
            features = features,
            productsTexts = productsTexts,
            productsPriceTexts = productsPriceTexts,
            smallText = smallText,
            buttonText = mainButtonTitle,
            buttonColor = try {
                // Uses the same parse-or-null fallback as the onboarding colors, applied to the
                // paywall keys.
                Color.parseColor(AppRC.rcButtonColor.get())
            } catch (e: Exception) {
                null
            },
            buttonTextColor = try {
                Color.parseColor(AppRC.rcButtonTextColor.get())
            } catch (e: Exception) {
                null
            },
            buttonAnimate = AppRC.rcPaywallButtonAnimate.get(),
            buttonAnimateColor = try {
                Color.parseColor(AppRC.rcPaywallButtonAnimateColor.get())
            } catch (e: Exception) {
                null
            },
            priceTransparency = AppRC.rcPaywallPriceTransparency.get(),
            priceSize = AppRC.rcPaywallPriceSize.get(),
            closeCrossTimeSec = AppRC.rcPaywallCrossTime.get(),
            closeCrossTransparency = AppRC.rcPaywallCrossTransparency.get(),
            closeCrossSizePercent = AppRC.rcPaywallCrossSize.get(),
        )
    }
}
