/*
 * Shows one drawable resource as a page image; setDrawableRes must be called before creation,
 * because the base onCreate calls initData, which loads drawableRes at once.
 */
package com.beltarix.android.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.beltarix.android.R;

public class ImageFragment extends BaseFragment {

    private ImageView imageView;
    private Activity hostActivity;
    private int drawableRes;

    @Override
    public void initData() {
        inflateLayout(R.layout.fragment_guide);
        imageView = (ImageView) contentView.findViewById(R.id.image);
        // A drawableRes left at 0 is not a valid resource id, so getDrawable throws
        // Resources.NotFoundException.
        imageView.setImageDrawable(getResources()
                .getDrawable(drawableRes));
        imageView.setOnClickListener(this);
    }

    public void setActivity(Activity activity) {
        hostActivity = activity;
    }

    public void setDrawableRes(int resource) {
        drawableRes = resource;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
