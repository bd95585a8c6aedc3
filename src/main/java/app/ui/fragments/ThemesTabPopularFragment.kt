/*
 * Offers four themes (ids 2, 4, 5 and 6) in the same way as the free tab: the chosen id is stored
 * in "APP_THEME" under "currentThemeId" and ActivityMain is restarted. The difference is a gate in
 * setSkin. It shows the paywall and stores nothing unless Premium.isPremium() or
 * AppIap.isBannedCurrency() is true. The hosting activity is finished after every press, whichever
 * branch ran.
 */
package app.ui.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.fragment.app.Fragment

import app.AppIap
import app.R
import app.ui.activity.ActivityMain

import shared.onboardPaywall.OnboardsPaywalls
import shared.premium.Premium

class ThemesTabPopularFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.themes_tab_popular_fragment, container, false)

        val skin2Button: ImageButton = rootView.findViewById(R.id.skin2button)
        val skin4Button: ImageButton = rootView.findViewById(R.id.skin4button)
        val skin5Button: ImageButton = rootView.findViewById(R.id.skin5button)
        val skin6Button: ImageButton = rootView.findViewById(R.id.skin6button)

        // finish runs even when setSkin only showed the paywall.
        skin2Button.setOnClickListener {
            setSkin(2)
            activity?.finish()
        }

        skin4Button.setOnClickListener {
            setSkin(4)
            activity?.finish()
        }

        skin5Button.setOnClickListener {
            setSkin(5)
            activity?.finish()
        }

        skin6Button.setOnClickListener {
            setSkin(6)
            activity?.finish()
        }

        return rootView
    }

    private fun setSkin(skinId: Int) {
        // Without a context the press does nothing except finish the activity.
        if (context != null) {
            // Проверяем, есть ли у пользователя премиум
            if (!Premium.isPremium() && !AppIap.isBannedCurrency()) {
                // Если премиума нет и валюта не заблокирована, показываем пейвол
                OnboardsPaywalls.showPaywall(requireContext())
                // Returning here skips both the preference write and the restart.
                return
            }

            // Изменяем значение SharedPreferences для текущей темы
            val sharedPreferences = context?.getSharedPreferences("APP_THEME", Context.MODE_PRIVATE)
            sharedPreferences?.edit()?.apply {
                putInt("currentThemeId", skinId)
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, unlike the commit used in ThemesTabFreeFragment.
                apply()
            }

            // Перезапускаем MainActivity
            val intent = Intent(context, ActivityMain::class.java)
            // The cleared task means ActivityMain is the only activity left after the restart.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }


}
