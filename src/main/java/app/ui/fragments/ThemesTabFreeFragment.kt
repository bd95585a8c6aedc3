/*
 * Lets the user switch between two themes at no cost. A button press stores its theme id under
 * "currentThemeId" in the "APP_THEME" preferences. It then starts ActivityMain in a cleared task
 * and finishes the hosting activity.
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

import app.R
import app.ui.activity.ActivityMain

class ThemesTabFreeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.themes_tab_free_fragment, container, false)

        // Найдем кнопки по ID и добавим OnClickListener
        val skin1Button: ImageButton = rootView.findViewById(R.id.skin1button)
        val skin3Button: ImageButton = rootView.findViewById(R.id.skin3button)

        // Buttons map to fixed theme ids: skin1button to 1, skin3button to 3.
        skin1Button.setOnClickListener {
            setSkin(1)
            activity?.finish()
        }

        skin3Button.setOnClickListener {
            setSkin(3)
            activity?.finish()
        }

        return rootView
    }

    private fun setSkin(skinId: Int) {
        // Изменяем значение SharedPreferences для текущей темы
        val sharedPreferences = context?.getSharedPreferences("APP_THEME", Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.apply {
            putInt("currentThemeId", skinId)
            // commit writes synchronously, so the id is stored before the restart below begins.
            commit()
        }

        // Перезапускаем MainActivity
        val intent = Intent(context, ActivityMain::class.java)
        // CLEAR_TASK with NEW_TASK drops the task's existing activities before ActivityMain
        // starts, so no screen built with the old theme is kept.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

}
