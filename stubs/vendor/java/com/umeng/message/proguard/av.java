// Stand-in for the Umeng push task runner that AgooBaseReceiver hands its work to: runs the task.
package com.umeng.message.proguard;

public class av {

    public static void a(Runnable task) {
        task.run();
    }
}
