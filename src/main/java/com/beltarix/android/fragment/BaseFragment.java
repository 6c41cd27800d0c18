/*
 * Base for fragments that build their view once in onCreate through initData and return that
 * cached view from every onCreateView. It also owns at most one loading dialog and reports page
 * start and end to the analytics agent on resume and pause.
 */
package com.beltarix.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.beltarix.android.LoadingDialog;

public class BaseFragment extends Fragment implements View.OnClickListener {

    public View contentView;
    private LoadingDialog progressDialog;

    public BaseFragment() {

    }

    /**
     * Subclasses override this to inflate contentView; it runs from onCreate before any view is
     * requested, and onCreateView dereferences contentView, so a subclass that leaves it null
     * cannot show a view.
     */
    public void initData() {

    }

    /**
     * Inflates only the first time; later calls keep that first view whatever resource is passed.
     */
    public void inflateLayout(int resource) {
        if (contentView == null) {
            contentView = LinearLayout.inflate(getActivity(), resource, null);
        }
    }

    protected void showProgress(String title) {
        // Closes any earlier dialog first, so at most one is open and its reference is not lost.
        dismissProgress();

        progressDialog = new LoadingDialog(getActivity());
        progressDialog.setMessage(title);
        progressDialog.show();
    }

    public void reload() {

    }

    protected void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showProgress always builds a
        // new one.
        progressDialog = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view leaves the frame it was put in the last time before it is shown again.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
