/*
 * List adapter for the contact-us screen that turns each ContactInfoData into a row showing an
 * icon, a title and a hint. It looks up layouts, views, drawables and strings by name in the
 * package returned by TaldaZo.getAppName(). The adapter stores the row's contact type on each view
 * so that recycled views are reused only for rows of the same type. It attaches new click and
 * long-click listeners to every row.
 */
package cn.taldazo.cssdk.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldazo.cssdk.customer.TaldaZo;
import cn.taldazo.cssdk.model.ContactInfoData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends BaseAdapter{

	/**
	 * Static key, recomputed on each getView call as the resource id of the taldazo_chat_item
	 * layout, under which a row view's contact type is stored as a tag.
	 */
	public static int tagKey;
	private List<ContactInfoData> contacts = new ArrayList<ContactInfoData>();
	Activity activity;
	public ContactAdapter(Activity context) {
		activity = context;
	}
	public ContactInfoData getContact(int index){
		return contacts.get(index);
	}
	/**
	 * Replaces the backing list by reference; the list is not copied and no change notification is
	 * sent from here.
	 */
	public void setContacts(List<ContactInfoData> contacts) {
		this.contacts = contacts;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return getContact(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@TargetApi(11)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		tagKey = activity.getResources().getIdentifier("taldazo_chat_item", "layout", TaldaZo.getAppName());

		ContactInfoData contactInfoData = getContact(position);
		ContactViewHolder holder;
		// Inflates a fresh row when nothing is recycled or the recycled row was built for another
		// type, because the icon and hint below are set only while inflating and depend on the
		// type.
		if (convertView == null || Integer.valueOf(contactInfoData.type) != convertView.getTag(tagKey))
		{
			int identifier = activity.getResources().getIdentifier("taldazo_item_contact_us", "layout",
							TaldaZo.getAppName());
			convertView = LinearLayout.inflate(activity, identifier, null);

			holder = new ContactViewHolder(this);
			holder.iconView = ((ImageView) convertView.findViewById(activity.getResources().getIdentifier("taldazo_imageview_contact_us_label", "id",
					TaldaZo.getAppName())));
			holder.titleView = ((TextView) convertView.findViewById(activity.getResources().getIdentifier("taldazo_textview_contact_us_label", "id",
					TaldaZo.getAppName())));
			holder.contentView = ((TextView) convertView.findViewById(activity.getResources().getIdentifier("taldazo_textview_contact_us_text", "id",
					TaldaZo.getAppName())));
			holder.container = ((LinearLayout) convertView.findViewById(activity.getResources().getIdentifier("taldazo_linearlayout_contact", "id",
					TaldaZo.getAppName())));

			// With no icon URL, types 1, 2, 4 and 5 get a bundled drawable and a tip string; type
			// 3 gets a drawable and its hint is hidden; any other type keeps the layout defaults.
			if (TextUtils.isEmpty(contactInfoData.iconUrl)) {
				if (contactInfoData.type == 1) {
					int iconId = activity.getResources().getIdentifier("taldazo_icon_phone", "drawable",
							TaldaZo.getAppName());
					holder.iconView.setImageDrawable(activity.getResources().getDrawable(iconId));

					int tipId = activity.getResources().getIdentifier("taldazo_contact_tip_phone", "string",
							TaldaZo.getAppName());
					holder.contentView.setText(activity.getResources().getString(tipId));
				}else if(contactInfoData.type == 2){
					int iconId = activity.getResources().getIdentifier("taldazo_icon_qq", "drawable",
							TaldaZo.getAppName());
					holder.iconView.setImageDrawable(activity.getResources().getDrawable(iconId));

					int tipId = activity.getResources().getIdentifier("taldazo_contact_tip_qq", "string",
							TaldaZo.getAppName());
					holder.contentView.setText(activity.getResources().getString(tipId));
				}else if(contactInfoData.type == 3){
					int iconId = activity.getResources().getIdentifier("taldazo_icon_email", "drawable",
							TaldaZo.getAppName());
					holder.iconView.setImageDrawable(activity.getResources().getDrawable(iconId));

					holder.contentView.setVisibility(View.GONE);
				}else if(contactInfoData.type == 4){
					int iconId = activity.getResources().getIdentifier("taldazo_icon_sina", "drawable",
							TaldaZo.getAppName());
					holder.iconView.setImageDrawable(activity.getResources().getDrawable(iconId));

					int tipId = activity.getResources().getIdentifier("taldazo_contact_tip_weibo", "string",
							TaldaZo.getAppName());
					holder.contentView.setText(activity.getResources().getString(tipId));
				}else if(contactInfoData.type == 5){
					int iconId = activity.getResources().getIdentifier("taldazo_icon_weixin", "drawable",
							TaldaZo.getAppName());
					holder.iconView.setImageDrawable(activity.getResources().getDrawable(iconId));

					int tipId = activity.getResources().getIdentifier("taldazo_contact_tip_weixin", "string",
							TaldaZo.getAppName());
					holder.contentView.setText(activity.getResources().getString(tipId));
				}
			}else {
				// With an icon URL, each type 1 to 5 gets a fixed hint text or, for type 3, a
				// hidden hint, and the icon is then loaded from the URL instead of from bundled
				// drawables.
				if (contactInfoData.type == 1) {
					holder.contentView.setText("点击拨打");
				}else if(contactInfoData.type == 2){
					holder.contentView.setText("长按复制qq号");
				}else if(contactInfoData.type == 3){
					holder.contentView.setVisibility(View.GONE);
				}else if(contactInfoData.type == 4){
					holder.contentView.setText("长按复制微博名");
				}else if(contactInfoData.type == 5){
					holder.contentView.setText("长按复制微信公众号");
				}

				// Caches the image in memory, decodes it as RGB_565, applies EXIF orientation and
				// fades it in over 300 ms.
				DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
						.displayer(new FadeInBitmapDisplayer(300)).build();
				// Configures the shared ImageLoader with defaults for this activity before
				// displayImage, which needs a configured loader.
				ImageLoader.getInstance()
						.init(ImageLoaderConfiguration.createDefault(activity));
				ImageLoader.getInstance().displayImage(contactInfoData.iconUrl, holder.iconView, options);
			}

			// Stores the holder as the default tag and the type under tagKey; the type check above
			// and the reuse branch read these two tags back.
			convertView.setTag(holder);
			convertView.setTag(tagKey, Integer.valueOf(contactInfoData.type));

		}else {
			holder = (ContactViewHolder) convertView.getTag();
		}
		// Title and listeners are set for new rows and reused rows alike, so a recycled row shows
		// and acts on the contact at this position.
		holder.titleView.setText(contactInfoData.channelLabel);

		holder.container.setOnLongClickListener(new ContactLongClickListener(this, contactInfoData));
		holder.container.setOnClickListener(new ContactClickListener(this, contactInfoData));

		return convertView;
	}
}
