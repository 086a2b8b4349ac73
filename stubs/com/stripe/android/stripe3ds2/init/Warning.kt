// Stand-in for Stripe 3DS2's Warning (com.stripe:* is not usable here): one finding of a security check.
package com.stripe.android.stripe3ds2.init

data class Warning(
    val id: String,
    val message: String,
    val severity: Severity
) {
    enum class Severity { LOW, MEDIUM, HIGH }
}
