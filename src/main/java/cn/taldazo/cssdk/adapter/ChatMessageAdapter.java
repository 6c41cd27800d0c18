/*
 * Turns a list of ChatModel into chat rows of six view types, chosen by chatType and by whether
 * the user sent the message. getView dispatches on getItemViewType to one builder per type; each
 * builder reuses its recycled row through a holder kept in the view tag, except the rating row,
 * which is inflated on every bind. State that must outlive a row, the rating choice and the static
 * voice player, lives on the adapter, and pictures load through the ImageLoader singleton that the
 * constructor initialises once. Clicks go to listener classes, most of them built with this
 * adapter.
 */
package cn.taldazo.cssdk.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.taldazo.cssdk.customer.TaldaZo;
import cn.taldazo.cssdk.model.ChatModel;
import cn.taldazo.cssdk.model.ChatURLModel;
import cn.taldazo.cssdk.record.VoiceRecorder;
import cn.taldazo.cssdk.utils.AudioPlayer;
import cn.taldazo.cssdk.utils.JsonUtils;
import cn.taldazo.cssdk.view.DropdownListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chat screen's message rows: texts, pictures and voice clips on the user's side (right) or
 * the service's (left), the robot's answer with its suggested questions, the rating card and the
 * session card.
 */
public class ChatMessageAdapter extends BaseAdapter {
	/**
	 * The six values 0 to 5 must stay below getViewTypeCount, because the list view uses them as
	 * indexes of its recycling pools.
	 */
	private static final int TYPE_TEXT = 0;
	private static final int TYPE_MEDIA = 1;
	private static final int TYPE_ROBOT = 2;
	private static final int TYPE_RATING = 3;
	private static final int TYPE_CARD = 4;
	private static final int TYPE_EMPTY = 5;

	/**
	 * A digit, then at least five digits or hyphens, then a digit, so a match has seven or more
	 * characters and neither starts nor ends with a hyphen; "010-1234567" matches, "123456" does
	 * not.
	 */
	private static final Pattern PHONE_PATTERN = Pattern.compile("\\d[\\d-]{5,}\\d");

	// One player per chat screen; the screen releases it when it closes.
	public static AudioPlayer voicePlayer;

	/**
	 * Both fields hold the same activity, set by the constructor.
	 */
	Activity context;
	Activity activity;
	List<ChatModel> models = new ArrayList<ChatModel>();
	// The rating card's typed reason and chosen level (0 best .. 4 worst; -1 none).
	String editReason;
	/**
	 * One value for the whole adapter, so every rating row shows the same choice; getRatingView
	 * applies it on each bind.
	 */
	int selectedRating = -1;
	// Width a received or sent picture is shown at: half the screen.
	int screenWidth;

	private DropdownListView listView;
	/**
	 * Minute precision in the default locale and time zone, used for the time line of every row.
	 */
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

	public ChatMessageAdapter(Activity activity) {
		this.context = activity;
		this.activity = activity;
		// Each new adapter replaces the static player, so the most recently created adapter owns
		// it.
		voicePlayer = new AudioPlayer();
		// For example, a screen 1080 pixels wide gives 540.
		screenWidth = activity.getResources().getDisplayMetrics().widthPixels / 2;
		// The singleton is initialised only on first use; a later adapter reuses the existing
		// configuration.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
		}
	}

	/**
	 * Both getters return the adapter's own list, not a copy, so changes made through them show on
	 * the next notifyDataSetChanged.
	 */
	public List<ChatModel> getList() {
		return models;
	}

	public List<ChatModel> getChatList() {
		return models;
	}

	/**
	 * The list is kept by reference, and the caller still has to call notifyDataSetChanged.
	 */
	public void setList(List<ChatModel> list) {
		this.models = list;
	}

	public void setListView(DropdownListView listView) {
		this.listView = listView;
	}

	public ListView getListView() {
		return listView;
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when rows are inserted above.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 6;
	}

	@Override
	public int getItemViewType(int position) {
		// chatType 1 is a robot row only when it has a faqList and is not the user's own;
		// otherwise it is plain text, like 10. Types 2 and 4 are media, 5 is rating, 7 is card,
		// and any other value is an empty placeholder. Example: chatType 1 with fromUser 0 and an
		// empty but non-null faqList gives a robot row without suggestions.
		ChatModel model = models.get(position);
		switch (model.chatType) {
			case 1:
				return model.faqList != null && !isMine(model) ? TYPE_ROBOT : TYPE_TEXT;
			case 10:
				return TYPE_TEXT;
			case 2:
			case 4:
				return TYPE_MEDIA;
			case 5:
				return TYPE_RATING;
			case 7:
				return TYPE_CARD;
			default:
				return TYPE_EMPTY;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatModel model = models.get(position);
		switch (getItemViewType(position)) {
			case TYPE_TEXT:
				return getTextView(position, model, convertView);
			case TYPE_MEDIA:
				return getMediaView(position, model, convertView, parent);
			case TYPE_ROBOT:
				return getRobotView(model, convertView);
			case TYPE_RATING:
				// The rating builder takes no convertView, so a recycled rating row is dropped.
				return getRatingView(position, model);
			case TYPE_CARD:
				return getCardView(model, convertView);
			default:
				if (convertView == null) {
					// An unknown type becomes a bare view, so the list still has one row per
					// model.
					convertView = new View(context);
					convertView.setTag(new EmptyHolder());
				}
				return convertView;
		}
	}

	private int id(String name) {
		return context.getResources().getIdentifier(name, "id", TaldaZo.getAppName());
	}

	private int drawable(String name) {
		return context.getResources().getIdentifier(name, "drawable", TaldaZo.getAppName());
	}

	private String string(String name) {
		return context.getResources().getString(
				context.getResources().getIdentifier(name, "string", TaldaZo.getAppName()));
	}

	private View inflate(String layout) {
		return LinearLayout.inflate(context,
				context.getResources().getIdentifier(layout, "layout", TaldaZo.getAppName()), null);
	}

	private boolean isMine(ChatModel model) {
		// Any value other than 1 counts as the service's side.
		return model.fromUser == 1;
	}

	/**
	 * A number in the text opens the call dialog when the text is tapped.
	 */
	private void bindPhone(TextView textView, String text) {
		// A null text is matched as empty, and only the first match is used: in "call 400-123-4567
		// or 010-7654321" the tap uses 400-123-4567.
		Matcher matcher = PHONE_PATTERN.matcher(text == null ? "" : text);
		if (matcher.find()) {
			textView.setOnClickListener(new UrlClickListener(this, matcher.group()));
		} else {
			// Clearing both undoes a listener left from the row this view showed before, since
			// setting a click listener also makes a view clickable.
			textView.setOnClickListener(null);
			textView.setClickable(false);
		}
	}

	/**
	 * Reuses the recycled row's holder. Gravity, bubble background and status mark are set on
	 * every bind, because a recycled row may have belonged to the other side or to another
	 * message.
	 */
	private View getTextView(int position, ChatModel model, View convertView) {
		ItemViewHolder holder;
		if (convertView == null) {
			convertView = inflate("taldazo_chat_item_text");
			holder = new ItemViewHolder(this);
			holder.timeView = (TextView) convertView.findViewById(id("taldazo_textview_chat_item_time"));
			holder.contentView = (TextView) convertView.findViewById(id("taldazo_textview_chat_item_content"));
			holder.statusView = (TextView) convertView.findViewById(id("taldazo_textview_chat_item_status"));
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		((LinearLayout) convertView).setGravity(isMine(model) ? Gravity.RIGHT : Gravity.LEFT);
		holder.timeView.setText(timeFormat.format(new Date(model.createTime)));
		holder.contentView.setText(model.chatContent);
		holder.contentView.setBackgroundResource(drawable(isMine(model) ? "taldazo_icon_my_chat_bg"
				: "taldazo_icon_other_chat_bg"));
		holder.contentView.setOnLongClickListener(new MessageLongClickListener(this, model.chatContent));
		bindPhone(holder.contentView, model.chatContent);
		// A text that did not reach the server gets a mark; tapping it sends the text again.
		if (isMine(model) && !model.isSubmitSuccess) {
			holder.statusView.setVisibility(View.VISIBLE);
			holder.statusView.setOnClickListener(new TextResendClickListener(this, model, position));
		} else {
			holder.statusView.setVisibility(View.GONE);
		}
		return convertView;
	}

	private View getMediaView(int position, ChatModel model, View convertView, ViewGroup parent) {
		ChatItemHolder holder;
		if (convertView == null) {
			convertView = inflate("taldazo_chat_item_media");
			holder = new ChatItemHolder(this);
			holder.timeView = (TextView) convertView.findViewById(id("taldazo_textview_chat_item_time"));
			holder.actionButton = (Button) convertView.findViewById(id("taldazo_button_chat_item_resend"));
			holder.loadingBar = (ProgressBar) convertView.findViewById(id("taldazo_progressbar_chat_item_sending"));
			holder.imageLayout = (LinearLayout) convertView.findViewById(id("taldazo_linearlayout_chat_item_image"));
			holder.imageView = (ImageView) convertView.findViewById(id("taldazo_imageview_chat_item_image"));
			holder.progressBar = (ProgressBar) convertView.findViewById(id("taldazo_progressbar_chat_item_image"));
			holder.bubbleLayout = (LinearLayout) convertView.findViewById(id("taldazo_linearlayout_chat_item_voice"));
			holder.playIcon = (ImageView) convertView.findViewById(id("taldazo_imageview_chat_item_voice"));
			holder.durationView = (TextView) convertView.findViewById(id("taldazo_textview_chat_item_duration"));
			convertView.setTag(holder);
		} else {
			holder = (ChatItemHolder) convertView.getTag();
		}
		((LinearLayout) convertView).setGravity(isMine(model) ? Gravity.RIGHT : Gravity.LEFT);
		holder.timeView.setText(timeFormat.format(new Date(model.createTime)));
		// The loading bar is hidden on every bind, and the button's old listener is cleared before
		// each branch sets its own, so a recycled row cannot resend another message.
		holder.loadingBar.setVisibility(View.GONE);
		holder.actionButton.setVisibility(isMine(model) && !model.isSubmitSuccess ? View.VISIBLE : View.GONE);
		holder.actionButton.setOnClickListener(null);
		String background = isMine(model) ? "taldazo_icon_my_chat_bg" : "taldazo_icon_other_chat_bg";
		// Type 2 is a picture; the other media type, 4, is treated as voice.
		if (model.chatType == 2) {
			holder.bubbleLayout.setVisibility(View.GONE);
			holder.imageLayout.setVisibility(View.VISIBLE);
			holder.imageLayout.setBackgroundResource(drawable(background));
			if (model.bitmap != null) {
				// The user's own picture, shown from memory; a failed one can be sent again.
				holder.progressBar.setVisibility(View.GONE);
				holder.imageView.setImageBitmap(model.bitmap);
				holder.imageView.setOnClickListener(new ImageClickListener(this, model, parent));
				holder.actionButton.setOnClickListener(new ImageResendClickListener(this, model, position, holder));
			} else {
				holder.progressBar.setVisibility(View.VISIBLE);
				// Clearing the drawable keeps a recycled row from showing the previous picture
				// while the new one loads.
				holder.imageView.setImageDrawable(null);
				ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
				// ThumbnailSizeLoadListener receives the holder, the view's layout params and the
				// height-to-width ratio taken from attr.
				ImageLoader.getInstance().displayImage(model.chatContent, holder.imageView,
						new ThumbnailSizeLoadListener(this, holder, params, sizeRatio(model.attr)));
				holder.imageView.setOnClickListener(new ShowImageClickListener(this, model.chatContent, parent));
			}
		} else {
			holder.imageLayout.setVisibility(View.GONE);
			holder.bubbleLayout.setVisibility(View.VISIBLE);
			holder.bubbleLayout.setBackgroundResource(drawable(background));
			// The attr field wins over the content; attr "12" shows 12''.
			String seconds = model.attr != null ? model.attr : model.chatContent;
			holder.durationView.setText(seconds + "''");
			// A local clip plays from the recorder's file path; any other plays from the URL held
			// in chatContent.
			String source = model.isLocal ? VoiceRecorder.getVoicePath(model.voiceFileName) : model.chatContent;
			holder.bubbleLayout.setOnClickListener(new VoicePlayClickListener(this, source));
			holder.actionButton.setOnClickListener(new VoiceResendClickListener(model, position, holder));
		}
		return convertView;
	}

	/**
	 * Height over width of a picture whose attr is "width,height"; square when unknown.
	 */
	private double sizeRatio(String attr) {
		try {
			// "800,600" gives 600 / 800 = 0.75; a null attr, a single number or a non-numeric part
			// throws, and the result is 1.
			String[] size = attr.split(",");
			return Double.parseDouble(size[1]) / Double.parseDouble(size[0]);
		} catch (Exception e) {
			return 1;
		}
	}

	/**
	 * The robot's answer, the questions it suggests (a tap asks one) and a quick choice to reach
	 * a person.
	 */
	private View getRobotView(ChatModel model, View convertView) {
		ContactHolder holder;
		if (convertView == null) {
			convertView = inflate("taldazo_chat_item_robot");
			holder = new ContactHolder(this);
			holder.timeView = (TextView) convertView.findViewById(id("taldazo_textview_chat_item_time"));
			holder.contentView = (TextView) convertView.findViewById(id("taldazo_textview_chat_item_content"));
			holder.titleView = (TextView) convertView.findViewById(id("taldazo_textview_chat_item_robot_tip"));
			holder.container = (LinearLayout) convertView.findViewById(id("taldazo_linearlayout_chat_item_faq"));
			holder.detailView = (TextView) convertView.findViewById(id("taldazo_textview_chat_item_transfer_tip"));
			holder.actionButton = (Button) convertView.findViewById(id("taldazo_button_chat_item_transfer"));
			convertView.setTag(holder);
		} else {
			holder = (ContactHolder) convertView.getTag();
		}
		holder.timeView.setText(timeFormat.format(new Date(model.createTime)));
		holder.contentView.setText(model.chatContent);
		holder.contentView.setOnLongClickListener(new LongPressActionListener(this, model.chatContent));
		bindPhone(holder.contentView, model.chatContent);
		// Suggestions left from the row this view showed before are removed first.
		holder.container.removeAllViews();
		// faqList is non-null here, since getItemViewType returns TYPE_ROBOT only when it is set.
		boolean hasFaqs = !model.faqList.isEmpty();
		holder.titleView.setVisibility(hasFaqs ? View.VISIBLE : View.GONE);
		holder.titleView.setText(string("taldazo_chat_robot_tip"));
		if (hasFaqs) {
			// A throwaway ChatFaqAdapter, also given this adapter, builds one view per suggestion;
			// the views are added straight into the layout with no recycling.
			ChatFaqAdapter faqAdapter = new ChatFaqAdapter(activity);
			faqAdapter.setChatAdapter(this);
			faqAdapter.setFaqs(model.faqList);
			for (int i = 0; i < faqAdapter.getCount(); i++) {
				holder.container.addView(faqAdapter.getView(i, null, holder.container));
			}
		}
		holder.detailView.setText(string("taldazo_chat_transfer_tip"));
		String transfer = string("taldazo_chat_transfer_to_service");
		holder.actionButton.setText(transfer);
		// The listener gets the button's own label and the model.
		holder.actionButton.setOnClickListener(new ChatClickListener(this, transfer, model));
		return convertView;
	}

	/**
	 * The service asks for a rating: five levels, a reason for the fourth, submit. Built anew on
	 * each bind, since the reason box's watcher belongs to one row.
	 */
	private View getRatingView(int position, ChatModel model) {
		View view = inflate("taldazo_chat_item_rating");
		RatingHolder holder = new RatingHolder(this);
		holder.titleView = (TextView) view.findViewById(id("taldazo_textview_chat_comment_title"));
		holder.reasonEdit = (EditText) view.findViewById(id("taldazo_edittext_chat_comment_reason"));
		holder.submitButton = (Button) view.findViewById(id("taldazo_button_chat_comment_submit"));
		holder.titleView.setText(string("taldazo_chat_comment_title1"));
		// Star ids run from 1 to 5, while the index passed to the listener runs from 0 to 4,
		// matching selectedRating.
		for (int i = 0; i < 5; i++) {
			LinearLayout starLayout = (LinearLayout) view.findViewById(id("taldazo_linearlayout_chat_comment_star" + (i + 1)));
			ImageView starView = (ImageView) view.findViewById(id("taldazo_imageview_chat_comment_star" + (i + 1)));
			TextView starText = (TextView) view.findViewById(id("taldazo_textview_chat_comment_star" + (i + 1)));
			starText.setText(string("taldazo_chat_comment_level" + (i + 1)));
			starLayout.setOnClickListener(new RatingStarClickListener(holder, i));
			holder.starLayouts.add(starLayout);
			holder.starViews.add(starView);
			holder.starTexts.add(starText);
		}
		holder.selectRating(selectedRating);
		holder.reasonEdit.setHint(string("taldazo_chat_comment_inquire_other_tip"));
		// The saved reason is put back before the watcher is added, so restoring it does not fire
		// the watcher.
		holder.reasonEdit.setText(model.tempEditReason);
		holder.reasonEdit.addTextChangedListener(new EditReasonWatcher(this, holder, position));
		holder.submitButton.setOnClickListener(new RatingSubmitClickListener(this, model));
		view.setTag(holder);
		return view;
	}

	/**
	 * The card the session opened with; a tap opens its page.
	 */
	private View getCardView(ChatModel model, View convertView) {
		MessageHolder holder;
		if (convertView == null) {
			convertView = inflate("taldazo_chat_item_card");
			holder = new MessageHolder();
			holder.timeView = (TextView) convertView.findViewById(id("taldazo_textview_chat_item_time"));
			holder.bodyLayout = (LinearLayout) convertView.findViewById(id("taldazo_linearlayout_chat_item_card"));
			holder.iconView = (ImageView) convertView.findViewById(id("taldazo_imageview_chat_item_card"));
			holder.titleView = (TextView) convertView.findViewById(id("taldazo_textview_chat_item_card_title"));
			holder.subtitleView = (TextView) convertView.findViewById(id("taldazo_textview_chat_item_card_content"));
			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}
		holder.timeView.setText(timeFormat.format(new Date(model.createTime)));
		// A null content skips parsing, and a failed parse gives null; both fall back to an empty
		// card, whose null title and content show as empty text.
		ChatURLModel card = model.chatContent == null ? null
				: (ChatURLModel) JsonUtils.parseJson(ChatURLModel.class, model.chatContent);
		if (card == null) {
			card = new ChatURLModel();
		}
		holder.titleView.setText(card.title);
		holder.subtitleView.setText(card.content);
		// Without a picture URL the icon is hidden, so a recycled row does not keep its old icon.
		if (card.picUrl != null && card.picUrl.length() > 0) {
			holder.iconView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(card.picUrl, holder.iconView,
					new FallbackImageListener(this, holder.iconView));
		} else {
			holder.iconView.setVisibility(View.GONE);
		}
		// The tap listener is set even when the card has no url.
		holder.bodyLayout.setOnClickListener(new OpenPageClickListener(this, card.url, card.title));
		return convertView;
	}
}
