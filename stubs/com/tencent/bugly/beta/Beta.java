/*
 * Stand-in for Bugly's upgrade SDK (crashreport_upgrade). The served jar fails bytecode verification under
 * Robolectric, and the upgrade check asks Bugly's update service, which is not rebuilt here: the check finds
 * no upgrade.
 */
package com.tencent.bugly.beta;

public class Beta {

    public static void checkUpgrade() {
    }
}
