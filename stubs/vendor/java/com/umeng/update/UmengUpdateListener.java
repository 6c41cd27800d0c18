// Stand-in for the Umeng update callback: told the status of an update check (the stand-in agent always reports 1, no update).
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
