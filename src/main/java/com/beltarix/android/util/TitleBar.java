/*
 * Wraps the title-bar views of an activity's layout. The constructor looks them up by id and wires
 * the title and subtitle areas to one click listener. The setters then change text, icons,
 * visibility and background. If the activity's current content lacks these ids, the lookups return
 * null and the constructor throws when it sets the listeners.
 */
package com.beltarix.android.util;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltarix.android.R;

public class TitleBar {

    public Activity activity;
    public TextView titleView;
    public TextView rightTextView;
    public TextView subtitleView;
    public ImageView rightIcon;

    public LinearLayout titleLayout;
    public LinearLayout subtitleLayout;
    public FrameLayout backgroundLayout;

    public ImageView subtitleIcon;


    /**
     * Must run after the activity has set its content view, since findViewById only searches the
     * current content.
     */
    public TitleBar(Activity activity, View.OnClickListener onClickListener) {
        this.activity = activity;
        titleLayout = (LinearLayout) activity.findViewById(R.id.title_layout);
        subtitleLayout = (LinearLayout) activity.findViewById(R.id.subtitle_layout);
        backgroundLayout = (FrameLayout) activity.findViewById(R.id.title_background);
        titleView = (TextView) activity.findViewById(R.id.title_text);
        subtitleView = (TextView) activity.findViewById(R.id.subtitle_text);
        rightTextView = (TextView) activity.findViewById(R.id.title_right_text);
        subtitleIcon = (ImageView) activity.findViewById(R.id.subtitle_icon);
        rightIcon = (ImageView) activity.findViewById(R.id.title_right_icon);

        titleLayout.setOnClickListener(onClickListener);
        subtitleLayout.setOnClickListener(onClickListener);
    }

    public void clearBackground() {
        // Removes the bar's background so whatever lies behind it shows through.
        backgroundLayout.setBackgroundResource(android.R.color.transparent);
    }

    public void setRightIcon(int resId) {
        rightIcon.setVisibility(View.VISIBLE);
        // The icon is made visible first so it appears even if the layout starts with it hidden.
        rightIcon.setImageDrawable(activity.getResources().getDrawable(resId));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void hideTitleLayout() {
        // INVISIBLE rather than GONE, so the hidden title still takes up its space in the bar.
        titleLayout.setVisibility(View.INVISIBLE);
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setVisibility(View.VISIBLE);
        // Showing subtitle text hides the subtitle icon, though INVISIBLE keeps its space.
        subtitleIcon.setVisibility(View.INVISIBLE);
        subtitleView.setText(subtitle);
    }

    public void setRightText(String rightText) {
        // Made visible whenever text is set; nothing in this class hides it again.
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(rightText);
    }
}
