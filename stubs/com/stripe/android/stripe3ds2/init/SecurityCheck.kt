// Stand-in for Stripe 3DS2's SecurityCheck (com.stripe:* is not usable here): each check looks at
// the device and gives its warning when it finds the risk.
package com.stripe.android.stripe3ds2.init

import android.os.Build
import android.os.Debug
import java.io.File

sealed class SecurityCheck(val warning: Warning) {
    abstract fun check(): Boolean

    class RootedCheck : SecurityCheck(Warning("SW01", "The device is jailbroken.", Warning.Severity.HIGH)) {
        override fun check() = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk")
            .any { File(it).exists() }
    }

    class Tampered : SecurityCheck(Warning("SW02", "The integrity of the SDK has been tampered.", Warning.Severity.HIGH)) {
        override fun check() = Build.TAGS?.contains("test-keys") == true
    }

    class Emulator : SecurityCheck(Warning("SW03", "An emulator is being used to run the App.", Warning.Severity.HIGH)) {
        override fun check() = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
    }

    class DebuggerAttached : SecurityCheck(Warning("SW04", "A debugger is attached to the App.", Warning.Severity.MEDIUM)) {
        override fun check() = Debug.isDebuggerConnected()
    }

    class UnsupportedOS : SecurityCheck(Warning("SW05", "The OS or the OS version is not supported.", Warning.Severity.HIGH)) {
        override fun check() = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
    }
}
