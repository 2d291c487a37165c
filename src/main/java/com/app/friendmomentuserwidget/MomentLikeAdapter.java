/*
 * A grid adapter of avatars for users who liked a moment, showing at most nine cells. Each cell
 * holds a circular image filled by ImageLoader, with the default avatar as placeholder.
 */
package com.app.friendmomentuserwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.app.activity.base.ImageLoader;
import com.app.model.protocol.bean.MomentLikeUserB;
import com.app.widget.CircleImageView;
import com.selvelin.main.R;

import java.util.List;

public class MomentLikeAdapter extends BaseAdapter {
    Context context;
	List<MomentLikeUserB> users;
	ImageLoader imageLoader ;
	private LayoutInflater inflater;

    public MomentLikeAdapter(Context context, List<MomentLikeUserB> list) {
        this.context = context;
		users = list;
        imageLoader = new ImageLoader(R.drawable.avatar_default);
		inflater = LayoutInflater.from(context);
    }


	@Override
	public int getCount() {
		// Example: 7 users give 7 cells, while 10 or more give 9; the list must not be null.
		return users.size() < 10 ? users.size() : 9;
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.gv_item_goods, null);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.gv_avatar);
			// The placeholder is set only when a cell is first created; recycled cells are just
			// given the new avatar url.
			holder.avatar.setImageResource(R.drawable.avatar_default);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
         imageLoader.displayImage(users.get(position).getAvatar_url(), holder.avatar);
		return convertView;
	}

	/**
	 * 图片框
	 */
	public class ViewHolder {
		CircleImageView avatar;
	}
}
