// Stand-in for the obfuscated toast library e.h.a.o (init b / init with style c / show i): shows
// an Android Toast on the main thread.
package e.h.a

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object o {
    private var app: Application? = null

    @JvmStatic
    fun b(application: Application) {
        app = application
    }

    @JvmStatic
    fun c(application: Application, strategy: Any?, style: Any?) {
        app = application
    }

    @JvmStatic
    fun i(text: CharSequence?) {
        val context = app ?: return
        if (text.isNullOrEmpty()) return
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
    }
}
