/*
 * Holder for a rating row: title, subtitle, reason field, submit button, rating bar, and parallel
 * lists of star layouts, star images, star texts and tags. selectRating writes the chosen index
 * into the adapter and redraws the star images to match it.
 */
package cn.taldazo.cssdk.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.taldazo.cssdk.customer.TaldaZo;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价
 */
class RatingHolder
{
	final ChatMessageAdapter adapter;

	public TextView titleView;

	public TextView subtitleView;

	public LinearLayout reasonLayout;

	public EditText reasonEdit;

	public Button submitButton;

	/**
	 * Read together with starViews by index, so the two lists must be filled in the same order.
	 */
	public List<LinearLayout> starLayouts;
	public List<String> tags;

	public List<TextView> starTexts;

	public List<ImageView> starViews;
	public RatingBar ratingBar;


	RatingHolder(ChatMessageAdapter adapter)
	{
		super();
		this.adapter = adapter;
		starViews = new ArrayList<ImageView>();
		starLayouts = new ArrayList<LinearLayout>();
		starTexts = new ArrayList<TextView>();
		tags = new ArrayList<String>();
	}



	/**
	 * Marks only starViews[index] as selected and every other star as unselected. The loop runs
	 * over starLayouts.size(), so starViews needs at least that many entries. With 4 layouts and
	 * index 1, star 1 is selected, stars 0, 2 and 3 are not, and the reason field is hidden. An
	 * index outside the list leaves every star unselected but is still stored on the adapter.
	 */
	final void selectRating(int index)
	{
		adapter.selectedRating = index;
		for (int i = 0; i < starLayouts.size(); i++)
		{
			if (i == index)
			{
				int identifier = adapter.context.getResources().getIdentifier("taldazo_icon_comment_selected", "drawable",
								TaldaZo.getAppName());
				starViews.get(index).setImageDrawable(adapter.context.getResources().getDrawable(identifier));
			}
			else
			{
				int identifier = adapter.context.getResources().getIdentifier("taldazo_icon_comment_unselected", "drawable",
								TaldaZo.getAppName());
				starViews.get(i).setImageDrawable(adapter.context.getResources().getDrawable(identifier));
			}
		}
		// The reason field is shown only for index 3; reasonEdit must already be bound before this
		// is called.
		if (index == 3)
		{
			reasonEdit.setVisibility(View.VISIBLE);
		}
		else
		{
			reasonEdit.setVisibility(View.GONE);
		}
	}
}
