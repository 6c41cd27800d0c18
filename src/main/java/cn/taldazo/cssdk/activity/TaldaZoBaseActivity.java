package cn.taldazo.cssdk.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the SDK screens.
 */
public class TaldaZoBaseActivity extends FragmentActivity {
}
