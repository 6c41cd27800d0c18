package cn.taldazo.cssdk.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import cn.taldazo.cssdk.customer.TaldaZo;

/**
 * The SDK screens' title bar. Wraps views that the screen's layout already contains, looked up by
 * name, so construct it after the content view is set. backButton and backView are the same view.
 */
public class TitleBar {

    public TextView titleView;
    public View backButton;
    public View backView;

    /**
     * The listener goes to the title text; screens set their own listener on the back view.
     */
    public TitleBar(Activity activity, View.OnClickListener onClickListener) {
        Resources resources = activity.getResources();
        int titleId = resources.getIdentifier("taldazo_textview_title", "id", TaldaZo.getAppName());
        int backId = resources.getIdentifier("taldazo_button_title_back", "id", TaldaZo.getAppName());
        titleView = (TextView) activity.findViewById(titleId);
        backButton = activity.findViewById(backId);
        backView = backButton;

        titleView.setOnClickListener(onClickListener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
