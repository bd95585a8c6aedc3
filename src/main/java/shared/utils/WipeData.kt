package shared.utils

import android.content.Context

// Deletes the contents of every directory inside the app's data directory
fun wipeDataWithoutClose(context: Context) {
    // Only entries one level down are removed; top-level files and the directories themselves
    // remain.
    context.filesDir.parentFile?.listFiles()?.forEach { dir ->
        dir.listFiles()?.forEach { file ->
            if (file.deleteRecursively()) return@forEach
            file.delete()
        }
    }
}
