/*
 * Lets the identity-card fragments hand photo picking, uploads, progress display and final
 * submission to their host; pickPhoto returns the path the fragment later decodes.
 */
package com.beltarix.android.fragment;

import android.app.Fragment;
import android.graphics.Bitmap;

/**
 * AuthenticationActivity回调
 */
public interface AuthCallback {

    String pickPhoto(Fragment fragment, int requestCode);

    void onVerified();

    void uploadPhoto(Bitmap bitMap, int docType);

    void showProgress(String message);

    void submitInfo();

    void hideProgress();
}
