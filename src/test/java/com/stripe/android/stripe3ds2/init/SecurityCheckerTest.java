/*
 * Checks that SecurityChecker.Default reports one warning per failing check in the order the
 * checks were given, and none when the build passes its default checks.
 */
package com.stripe.android.stripe3ds2.init;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SecurityCheckerTest {
    @Test
    public void oneWarningPerFailingCheckInOrder() {
        // These build values make Emulator and Tampered fail; DebuggerAttached adds no warning, so
        // it is left out of the expected list.
        ShadowBuild.setTags("test-keys");
        ShadowBuild.setFingerprint("generic/sdk/x86");
        SecurityCheck tampered = new SecurityCheck.Tampered();
        SecurityCheck emulator = new SecurityCheck.Emulator();
        SecurityChecker checker = new SecurityChecker.Default(Arrays.asList(emulator, new SecurityCheck.DebuggerAttached(), tampered));
        assertEquals(Arrays.asList(emulator.getWarning(), tampered.getWarning()), checker.getWarnings());

        // With release-key tags and a different fingerprint, the default check list yields an
        // empty list.
        ShadowBuild.setTags("release-keys");
        ShadowBuild.setFingerprint("google/oriole/oriole");
        assertEquals(Collections.emptyList(), new SecurityChecker.Default().getWarnings());
    }
}
