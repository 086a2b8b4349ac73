package com.stripe.android.stripe3ds2.init

/**
 * Checks the runtime environment for security risks.
 */
interface SecurityChecker {
    /**
     * @return a list of [Warning] if **any** are found. Otherwise, the list will be empty.
     */
    val warnings: List<Warning>

    /**
     * Any list of checks can be passed in to replace the default set.
     */
    class Default(
        private val securityChecks: List<SecurityCheck> = DEFAULT_CHECKS
    ) : SecurityChecker {
        // Every read re-runs all checks. It yields one warning per failing check, in list order.
        override val warnings: List<Warning>
            get() = securityChecks
                .filter { it.check() }
                .map { it.warning }

        private companion object {
            /**
             * Perform a basic check to catch common OS compromise types.
             */
            @Suppress("MagicNumber")
            private val DEFAULT_CHECKS = listOf(
                SecurityCheck.RootedCheck(),
                SecurityCheck.Tampered(),
                SecurityCheck.Emulator(),
                SecurityCheck.DebuggerAttached(),
                SecurityCheck.UnsupportedOS()
            )
        }
    }
}
