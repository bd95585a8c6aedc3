/*
 * Base for typed settings, holding a key and a deduplicated listener list that notifyOnChange
 * calls in order.
 */
package com.p.inemu.settings

abstract class SettingsValue(){

    open val key: String = ""
    var listeners: MutableList<SettingsValueListener> = mutableListOf()

    fun notifyOnChange(value: Any){
        // Iterates a snapshot so listeners can unregister during callbacks.
        listeners.toList().forEach { it.onChanged(value) }
    }

    fun addListener(listener: SettingsValueListener){
        if(!listeners.contains(listener)){
            listeners.add(listener)
        }
    }

    fun removeListener(listener: SettingsValueListener){
        listeners.remove(listener)
    }

    fun release(){
        listeners.clear()
    }

}
