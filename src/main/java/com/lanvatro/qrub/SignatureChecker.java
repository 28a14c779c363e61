/*
 * Reads the app's first signing signature from the package manager, hashes its character form and,
 * if that differs from a fixed value, schedules the process to exit on the main looper after a
 * delay.
 */
package com.lanvatro.qrub;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

public class SignatureChecker {
    public static void checkSignature(Context context) {
        // Stays null when the lookup throws, so the check below is skipped and nothing is
        // scheduled.
        Signature[] signatures = null;
        try {
            signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        } catch (Exception e) {
        }

        if (signatures != null && signatures[0] != null) {
            String sig = signatures[0].toCharsString();

            int originalHashcode = Integer.valueOf("1064545897").intValue();

            // Compares the String.hashCode of the signature's character form, not a cryptographic
            // digest.
            if (sig != null && sig.hashCode() != originalHashcode) {
                // signature mismatch: exit after a random delay of 2-6 seconds
                Handler handler = new Handler(Looper.getMainLooper());

                int delay = new Random().nextInt(5) + 2;

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, delay * 1000);
            }
        }
    }
}
