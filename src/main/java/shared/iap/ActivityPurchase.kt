/*
 * Test purchase screen opened with a product's SKU in its intent. Its two buttons report a
 * completed or a failed buy to Iap.inst().tryTestBuyComplete, and then close the screen.
 */
package shared.iap

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.R

/**
 * Test purchase screen: Iap opens it only while test purchases are on (never outside the tests).
 */
class ActivityPurchase : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the SKU extra, the screen finishes at once and builds no views.
        val productSku = intent.getStringExtra(EXTRA_SKU) ?: return finish()
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = productSku })
            addView(Button(context).apply {
                setText(R.string.iap_test_buy)
                setOnClickListener { complete(productSku, false) }
            })
            addView(Button(context).apply {
                setText(R.string.iap_test_fail)
                setOnClickListener { complete(productSku, true) }
            })
        })
    }

    /**
     * error is true for the fail button, which reports the buy as failed.
     */
    private fun complete(productSku: String, error: Boolean) {
        Iap.inst().tryTestBuyComplete(productSku, error)
        finish()
    }

    companion object {
        private const val EXTRA_SKU = "productSku"

        fun show(context: Context, product: IapProduct) {
            val intent = Intent(context, ActivityPurchase::class.java).putExtra(EXTRA_SKU, product.productSku)
            // startActivity from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
