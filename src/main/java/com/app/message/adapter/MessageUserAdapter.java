/*
 * Extends BaseListAdapter to show message users. Refresh and load-more from the base adapter are
 * forwarded to the Pager, and the pager's pages come back through showPage. Rows are inflated from
 * the layout passed in, so conversation and greeting lists share this adapter with their own row
 * files. getView fills each row's avatar, name, summary, time and unread badge.
 */
package com.app.message.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.ImageLoader;
import com.app.faceemoji.FaceEmojiParser;
import com.app.model.protocol.bean.MessageUserB;
import com.app.ui.BaseListAdapter;
import com.app.widget.CircleImageView;
import com.selvelin.main.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of users with their last message and unread count, in the row layout given.
 */
public class MessageUserAdapter extends BaseListAdapter<MessageUserB> {
	/** Who loads the pages. */
	public interface Pager {
		void loadFirstPage();

		void loadNextPage();
	}

	private final int layoutId;
	private final Pager pager;
	private final ImageLoader imageLoader = new ImageLoader(R.drawable.avatar_default);

	public MessageUserAdapter(ListView listView, int layoutId, Pager pager) {
		super(listView);
		this.layoutId = layoutId;
		this.pager = pager;
	}

	@Override
	protected void onRefresh() {
		pager.loadFirstPage();
	}

	@Override
	protected void onLoadMore() {
		pager.loadNextPage();
	}

	/** A page of rows: the first replaces the rows shown, the others follow them. */
	public void showPage(List<MessageUserB> users, boolean firstPage) {
		if (firstPage) {
			// The first page clears the rows, so a refresh does not append to what was shown
			// before.
			clearData();
		}
		for (MessageUserB user : users) {
			addItem(user);
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled rows are reused; any row layout passed in must contain every id looked up
			// below.
			convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
		}
		MessageUserB user = getItemAt(position);
		CircleImageView avatar = (CircleImageView) convertView.findViewById(R.id.img_widget_message_users_avatar);
		avatar.setRadius(5, 5);
		imageLoader.displayImage(user.getAvatar_url(), avatar);
		((TextView) convertView.findViewById(R.id.txt_widget_message_users_nickname)).setText(user.getNickname());
		((TextView) convertView.findViewById(R.id.txt_widget_message_users_info)).setText(summary(parent, user));
		((TextView) convertView.findViewById(R.id.txt_widget_message_last_time)).setText(
				user.getTime() == 0 ? "" : new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(user.getTime())));
		TextView unread = (TextView) convertView.findViewById(R.id.txt_widget_message_unread);
		unread.setVisibility(user.getUnread() > 0 ? View.VISIBLE : View.GONE);
		// Capped at 99, so 150 unread shows 99, and the badge is hidden at 0.
		unread.setText(String.valueOf(Math.min(user.getUnread(), 99)));
		return convertView;
	}

	/** The last message as a line: text with its emoji, other kinds by name. */
	private CharSequence summary(ViewGroup parent, MessageUserB user) {
		String type = user.getContent_type();
		if (TextUtils.isEmpty(type) || TextUtils.isEmpty(user.getContent())) {
			return "";
		} else if (type.endsWith("_burn")) {
			return parent.getContext().getString(R.string.message_summary_burn);
		} else if (type.startsWith("image")) {
			return parent.getContext().getString(R.string.message_summary_image);
		} else if (type.startsWith("sound")) {
			return parent.getContext().getString(R.string.message_summary_sound);
		} else if (type.equals("gift")) {
			return parent.getContext().getString(R.string.message_summary_gift);
		}
		// Only types matched by none of the branches, such as text, reach the emoji parser.
		return FaceEmojiParser.getInstance().parse(parent.getContext(), user.getContent());
	}
}
