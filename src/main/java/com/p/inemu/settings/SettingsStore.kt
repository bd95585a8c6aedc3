/*
 * Wraps a named private SharedPreferences that the typed settings values read through; release
 * nulls it.
 */
package com.p.inemu.settings

import android.content.Context
import android.content.SharedPreferences

class SettingsStore(val preferenceName: String){

    var prefs: SharedPreferences? = null

    fun init(context: Context) {
        // Later init calls keep the first instance.
        if (prefs == null){
            prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        }
    }

    fun release(){
        prefs = null
    }

}
