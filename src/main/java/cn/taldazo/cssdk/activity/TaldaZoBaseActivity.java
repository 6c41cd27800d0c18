package cn.taldazo.cssdk.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.taldazo.cssdk.customer.TaldaZo;

/**
 * Base of the SDK screens. The SDK is handed the context here too, so a screen restored on its
 * own still has it.
 */
public class TaldaZoBaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TaldaZo.getInstance(this);
        super.onCreate(savedInstanceState);
    }
}
