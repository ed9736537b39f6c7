/*
 * Parses a JSON array of recommended apps on a background coroutine and delivers the filtered list
 * to a callback on the main thread. Each entry becomes an AppInfo whose icon is a bundled drawable
 * for four known names, or else an existing file in an icon folder under the app's files
 * directory. cancelScope stops pending loads, and a cancelled load delivers no callback.
 */
package viet.dev.apps.hotgirloffline

import android.os.Build
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import viet.dev.apps.hotgirloffline.app.MyApplication

class RcmAppLoader {
    /**
     * SupervisorJob keeps one failed child from cancelling other loads in the same scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    fun cancelScope() {
        try {
            scope.cancel()
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    fun loadRcmApp(rcmApps: String, listener: ResultCallback<ArrayList<AppInfo>?>): Job {
        return scope.launch {
            try {
                var appInfo: ArrayList<AppInfo>? = null
                val mArray = JSONArray(rcmApps)
                // An empty array skips the loop, so the callback receives null rather than an
                // empty list.
                if (mArray.length() > 0) {
                    val path = File(MyApplication.getAppContext()!!.filesDir, "IconAppRecommend")
                    if (!path.exists()) path.mkdirs()
                    val openCount = ConfigStore.getInstance().getInt("pref_count_login", 1)
                    val enableAll = ConfigStore.getInstance().getBoolean("is_enable_all_function")
                    appInfo = ArrayList()
                    for (i in 0 until mArray.length()) {
                        // A cancelled load stops here, and the isActive check below then drops the
                        // partial list.
                        if (!isActive) {
                            break
                        }
                        val app = AppInfo(mArray.getJSONObject(i))
                        var drAvatar = 0
                        when (app.iconImgName) {
                            "atcwp.png" -> drAvatar = R.drawable.atcwp
                            "sghd2.png" -> drAvatar = R.drawable.sghd2
                            "lwp.png" -> drAvatar = R.drawable.lwp
                            "vwp.png" -> drAvatar = R.drawable.vwp
                        }
                        // A bundled drawable id goes into progress and takes priority; an icon
                        // file is attached only when there is no drawable and the file already
                        // exists.
                        if (drAvatar > 0) {
                            app.progress = drAvatar
                        } else {
                            val bFile = File(path, app.iconImgName)
                            if (bFile.exists()) {
                                app.file = bFile
                            }
                        }
                        app.ready = ConfigStore.getInstance().getBoolean("Installed" + app.packageName)
                        // For example, on SDK 30 an entry with requireSdkVer 26 and countToShow 3
                        // is kept at openCount 2 only if enableAll is true.
                        if (app.requireSdkVer <= Build.VERSION.SDK_INT && (enableAll || app.countToShow <= openCount)) {
                            appInfo.add(app)
                        }
                    }
                }
                if (isActive) {
                    withContext(Dispatchers.Main) {
                        listener.onResult(appInfo)
                    }
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
                if (isActive) {
                    withContext(Dispatchers.Main) {
                        listener.onResult(null)
                    }
                }
            }
        }

    }
}
