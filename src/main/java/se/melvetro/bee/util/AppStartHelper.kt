package se.melvetro.bee.util

import android.content.Context
import android.os.Build
import android.content.pm.PackageManager

class AppStartHelper(private val context: Context) {
    private val prefsName = "appstartutil"

    enum class StartType {
        FIRST_TIME, // app is launched the first time
        FIRST_TIME_VERSION, // app is launched the first time for this version
        NORMAL // app is launched not the first time for this build.
    }

    /**
     * @return the start type for the app and (optionally) saves the version to shared preferences
     * @param saveVersion if this is set to false, then the version will not be updated
     */
    fun getStartType(
        saveVersion: Boolean,
    ): StartType {
        // -1 marks an unknown version, the same sentinel getSavedAppVersion returns when nothing
        // is stored.
        var appVersion: Long = -1
        var result = StartType.NORMAL
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val lastVersion = getSavedAppVersion()
            // longVersionCode exists from API 28. Older devices only expose the int versionCode.
            appVersion =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    @Suppress("DEPRECATION")
                    packageInfo.versionCode.toLong()
                }
            result = determineStartType(appVersion, lastVersion)
        } catch (e: PackageManager.NameNotFoundException) {
            // version unknown: start type stays NORMAL
        } finally {
            // Runs in finally, so the version is written even when the package lookup fails.
            if (saveVersion) {
                saveAppVersion(appVersion)
            }
        }
        return result
    }

    fun getSavedAppVersion(): Long {
        val sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        return sharedPreferences.getLong("last_app_version", -1)
    }

    /**
     * saveVersion holds the stored version. For example, stored 41 and current 42 gives
     * FIRST_TIME_VERSION. Stored 43 and current 42 (a downgrade) gives NORMAL.
     */
    private fun determineStartType(
        appVersion: Long,
        saveVersion: Long,
    ): StartType {
        return when {
            saveVersion == -1L -> StartType.FIRST_TIME
            saveVersion < appVersion -> StartType.FIRST_TIME_VERSION
            saveVersion > appVersion -> StartType.NORMAL
            else -> StartType.NORMAL
        }
    }

    private fun saveAppVersion(appVersion: Long) {
        val sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putLong("last_app_version", appVersion)
        editor.apply()
    }
}
