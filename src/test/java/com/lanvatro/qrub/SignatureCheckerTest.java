/*
 * Robolectric test that installs the app's own package with a substituted signature, runs the
 * signature check, and expects a main-looper task queued two to six seconds ahead.
 */
package com.lanvatro.qrub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignatureCheckerTest {
    @Test
    public void foreignSignatureExitsTwoToSixSecondsLater() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = context.getPackageName();
        info.signatures = new Signature[] {new Signature("0102")};
        // Later package-manager lookups of this package name now return the substituted signature.
        shadowOf(context.getPackageManager()).installPackage(info);

        SignatureChecker.checkSignature(context);

        // For example, a task queued for uptime 3500 ms, read at uptime 500 ms, gives a delay of
        // 3000, which passes.
        long delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
        assertTrue("delay " + delay, delay >= 2000 && delay <= 6000);
    }
}
