package viet.dev.apps.hotgirloffline.secrets

import android.app.Activity
import android.content.Context
import android.util.Base64
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import viet.dev.apps.hotgirloffline.ConfigKey
import viet.dev.apps.hotgirloffline.ConfigStore
import viet.dev.apps.hotgirloffline.app.MyApplication

class SecretUtils {
    private var ivSpec: IvParameterSpec? = null
    private var keySpec: SecretKeySpec? = null
    private var testDeviceId: String? = null

    private var cachedPrefix: String? = null
    private var cachedKeyC: String? = null
    private var cachedSuffixE: String? = null
    private var cachedSuffixF: String? = null
    private var cachedTokenG: String? = null
    private var cachedTokenH: String? = null
    private var cachedTokenI2: String? = null
    private var cachedKeyO: String? = null
    private var cachedKeyK: String? = null
    private var cachedKeyL: String? = null
    private var cachedKeyM: String? = null
    private var cachedKeyN: String? = null
    private var cachedValueR: String? = null
    private var cachedTokenI: String? = null
    private var cachedKeyJ: String? = null
    private var cachedKeyD: String? = null
    private var adgLocationId: String? = null
    private var appLovinSdkKey: String? = null
    private var unityGameId: String? = null
    private var rcmData: String? = null

    private var IS_TEST_DEVICE = -1

    fun updateTestDeviceId(id: String?): Boolean {
        if (!id.isNullOrEmpty() && id != getTestDeviceId()) {
            testDeviceId = id
            IS_TEST_DEVICE = -1
            return true
        }
        return false
    }

    // Test device ids are separated by '$'; entries containing '_' are skipped
    fun isTestDevice(context: Context): Boolean {
        if (IS_TEST_DEVICE == -1) {
            IS_TEST_DEVICE = 0
            getTestDeviceId()?.takeIf { it.isNotEmpty() }?.split("\\$".toRegex())?.let {
                if (it.isNotEmpty()) {
                    it.forEach { id ->
                        if (!id.contains("_") && decryptText(context, id, false) == MyApplication.getAndroidId()) {
                            IS_TEST_DEVICE = 1
                            return@let
                        }
                    }
                }
            }
        }
        return IS_TEST_DEVICE == 1
    }

    // Loads the IV and key from native code; exits the app when they are unavailable
    private fun initKeys(context: Context) {
        if (ivSpec == null || keySpec == null) {
            f(context, StandardCharsets.UTF_8, -1, null).let { params ->
                if (params != null && params.size == 2) {
                    val iv = params[0]
                    val key = params[1]
                    if (iv is IvParameterSpec) {
                        ivSpec = iv
                    }
                    if (key is SecretKeySpec) {
                        keySpec = key
                    }
                } else {
                    exitX(context)
                }
            }
        }
    }

    fun isEmptyDecryption(context: Context, key: String, size: Int, firstChar: String): Boolean {
        return when {
            size == 0xFFFFFFFF.toInt() && firstChar.isEmpty() -> decrypt(context, key)
            else -> {
                f(context, StandardCharsets.UTF_8, size, firstChar.ifEmpty { null }).let { params ->
                    if (params != null && params.size == 2 && params[0] is IvParameterSpec && params[1] is SecretKeySpec) {
                        var result: ByteArray? = null
                        try {
                            val byteStr = Base64.decode(key, Base64.DEFAULT)
                            result = g(
                                byteStr,
                                params[1] as SecretKeySpec,
                                params[0] as IvParameterSpec,
                                2
                            )
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        result?.let { String(it, Charsets.UTF_8) }
                        ?: ""
                    } else {
                        exitX(context)
                        ""
                    }
                }
            }
        }.isEmpty()
    }

    fun warmUp(context: Context) {
        decrypt(context, "")
    }

    fun decrypt(context: Context, text: String): String {
        return decryptText(context, text, true)
    }

    fun decryptText(context: Context, text: String, exit: Boolean): String {
        return try {
            initKeys(context)
            ivSpec.let { iv ->
                keySpec.let { key ->
                    if (iv != null && key != null) {
                        g(
                            Base64.decode(text, Base64.DEFAULT),
                            key,
                            iv, 2
                        )?.let { String(it, Charsets.UTF_8) } ?: run {
                            if (exit) exitX(context)
                            ""
                        }
                    } else ""
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            if (exit) {
                exitX(context)
            }
            ""
        }
    }

    // Closes the activity and terminates the process
    private fun exitX(context: Context) {
        try {
            context.let {
                if (it is Activity) {
                    it.finish()
                    System.exit(0)
                } else {
                    System.exit(0)
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun getNativeValue(context: Context): String = d(context)

    fun getCachedPrefix(context: Context): String {
        if (cachedPrefix.isNullOrEmpty()) {
            cachedPrefix = decrypt(
                context,
                ""
            )
        }
        return cachedPrefix ?: ""
    }

    fun getCachedSuffixE(context: Context): String {
        if (cachedSuffixE.isNullOrEmpty()) {
            cachedSuffixE = decrypt(
                context,
                ""
            )
        }
        return cachedSuffixE ?: ""
    }

    fun getCachedSuffixF(context: Context): String {
        if (cachedSuffixF.isNullOrEmpty()) {
            cachedSuffixF = decrypt(
                context,
                ""
            )
        }
        return cachedSuffixF ?: ""
    }

    fun getCachedTokenG(context: Context): String {
        if (cachedTokenG.isNullOrEmpty()) {
            cachedTokenG = decrypt(
                context,
                ""
            )
        }
        return cachedTokenG ?: ""
    }

    fun getCachedTokenH(context: Context): String {
        if (cachedTokenH.isNullOrEmpty()) {
            cachedTokenH = decrypt(
                context,
                ""
            )
        }
        return cachedTokenH ?: ""
    }

    fun getCachedTokenI(context: Context): String {
        if (cachedTokenI.isNullOrEmpty()) {
            cachedTokenI = decrypt(context, "")
        }
        return cachedTokenI ?: ""
    }

    fun getCachedTokenI2(context: Context): String {
        if (cachedTokenI2.isNullOrEmpty()) {
            cachedTokenI2 = decrypt(
                context,
                ""
            )
        }
        return cachedTokenI2 ?: ""
    }

    fun getCachedKeyC(context: Context): String {
        if (cachedKeyC.isNullOrEmpty()) {
            cachedKeyC = decrypt(
                context,
                ""
            )
        }
        return cachedKeyC ?: ""
    }

    fun getCachedKeyJ(context: Context): String {
        if (cachedKeyJ.isNullOrEmpty()) {
            cachedKeyJ = decrypt(context, "")
        }
        return cachedKeyJ ?: ""
    }

    fun getCachedKeyK(context: Context): String {
        if (cachedKeyK.isNullOrEmpty()) {
            cachedKeyK = decrypt(
                context, ""
            )
        }
        return cachedKeyK ?: ""
    }

    fun getCachedKeyL(context: Context): String {
        if (cachedKeyL.isNullOrEmpty()) {
            cachedKeyL = decrypt(
                context, ""
            )
        }
        return cachedKeyL ?: ""
    }

    fun getCachedKeyM(context: Context): String {
        if (cachedKeyM.isNullOrEmpty()) {
            cachedKeyM = decrypt(
                context, ""
            )
        }
        return cachedKeyM ?: ""
    }

    fun getCachedKeyN(context: Context): String {
        if (cachedKeyN.isNullOrEmpty()) {
            cachedKeyN = decrypt(
                context, ""
            )
        }
        return cachedKeyN ?: ""
    }

    fun getCachedKeyO(context: Context): String {
        if (cachedKeyO.isNullOrEmpty()) {
            cachedKeyO = decrypt(
                context,
                ""
            )
        }
        return cachedKeyO ?: ""
    }

    fun getCachedValueR(context: Context): String {
        if (cachedValueR.isNullOrEmpty()) {
            cachedValueR = decrypt(
                context,
                ""
            )
        }
        return cachedValueR ?: ""
    }

    fun getCachedKeyD(context: Context): String {
        if (cachedKeyD.isNullOrEmpty()) {
            cachedKeyD = decrypt(context, "")
        }
        return cachedKeyD ?: ""
    }

    fun getAdgLocationId(context: Context): String {
        if (adgLocationId.isNullOrEmpty()) {
            adgLocationId = decrypt(context, "")
        }
        return adgLocationId ?: ""
    }

    fun getAppLovinSdkKey(context: Context): String {
        if (appLovinSdkKey.isNullOrEmpty()) {
            appLovinSdkKey = decrypt(context, "")
        }
        return appLovinSdkKey ?: ""
    }

    fun getUnityGameId(context: Context): String {
        if (unityGameId.isNullOrEmpty()) {
            unityGameId = decrypt(context, "")
        }
        return unityGameId ?: ""
    }

    fun getRcmData(context: Context): String {
        if (rcmData.isNullOrEmpty()) {
            rcmData = decrypt(context, "")
        }
        return rcmData ?: ""
    }

    fun getTestDeviceId(): String? {
        if (testDeviceId == null) {
            try {
                testDeviceId = ConfigStore.getInstance().getString(ConfigKey.ERC_ID_TEST_DEVICE)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        return testDeviceId
    }

    fun buildKey(context: Context, addMore: Boolean): String {
        val prefix = getCachedPrefix(context)
        return "$prefix${if (addMore) getCachedSuffixF(context) else getCachedSuffixE(context)}"
    }

    companion object {
        @Volatile
        private var instance: SecretUtils? = null

        init {
            try {
                System.loadLibrary("native-helper")
            } catch (t: Throwable) { /* ignored */
            }
        }

        @JvmStatic
        fun getInstance(): SecretUtils {
            if (instance == null) {
                synchronized(SecretUtils::class.java) {
                    if (instance == null) {
                        instance = SecretUtils()
                    }
                }
            }
            return instance ?: SecretUtils()
        }

        @JvmStatic
        private external fun d(context: Context): String

        @JvmStatic
        private external fun f(
            context: Context,
            charset: Charset,
            xIndex: Int,
            commonSuffix: String?
        ): Array<Any?>?

        @JvmStatic
        private external fun g(
            data: ByteArray,
            keySpec: SecretKeySpec,
            ivSpec: IvParameterSpec,
            mode: Int
        ): ByteArray?
    }
}
