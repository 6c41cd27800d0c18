/*
 * Shows one banner image and, when it is tapped, opens a web view with the url and title read from
 * the banner's JSON content string. setBanner and setActivity must be called before the fragment
 * is created, because the base onCreate calls initData, which reads banner.picUrl and gives the
 * host activity to Picasso.
 */
package com.beltarix.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.beltarix.android.R;
import com.beltarix.android.activity.WebViewActivity;
import com.beltarix.android.model.Banner;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerFragment extends BaseFragment {

    private ImageView bannerImage;
    private Banner banner;
    private Activity hostActivity;

    @Override
    public void initData() {
        inflateLayout(R.layout.fragment_banner);
        bannerImage = (ImageView)contentView.findViewById(R.id.banner_image);
        // A null or empty picUrl leaves the image unset instead of handing Picasso an empty path.
        if (!TextUtils.isEmpty(banner.picUrl)) {
            Picasso.with(hostActivity).load(banner.picUrl).into(bannerImage);
        }
        bannerImage.setOnClickListener(this);
    }

    public void setActivity(Activity activity) {
        hostActivity = activity;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.banner_image:
                String contentJson = banner.content;
                try {
                    // content must be a JSON object with url and title keys; malformed text or a
                    // missing key throws JSONException, which is only printed, so the tap then
                    // does nothing.
                    JSONObject jsonObject = new JSONObject(contentJson);
                    String url = jsonObject.getString("url");
                    String title = jsonObject.getString("title");

                    Intent intent = new Intent();
                    intent.setClass(hostActivity, WebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    hostActivity.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
