package shared.viewsUi.edgetoedge

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity

/** An activity whose window draws behind the system bars; Inset views keep content off them. */
open class ActivityEdgeToEdge : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
    }
}
