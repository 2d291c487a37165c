/*
 * Adapter for the saved-account list in the login popup. Each row shows a uid and a delete icon.
 * The adapter handles clicks on both itself, using the row position stored in each view's tag to
 * find the user. Selecting a row fills the login form through the view. Deleting removes the row
 * locally and then asks the view to delete the account.
 */
package com.app.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.model.protocol.UserDetailP;
import com.selvelin.main.R;

import java.util.List;

/**
 * 用户列表对应的适配器类
 */
public class UserListAdapter extends BaseAdapter implements View.OnClickListener {

	private List<UserDetailP> users = null;// 数据源
	private Context context = null;
	private LayoutInflater inflater = null;
	private LoginAccountView view;

	public UserListAdapter(List<UserDetailP> users, Context context, LoginAccountView iview) {
		this.users = users;
		this.context = context;
		view = iview;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setUsers(List<UserDetailP> users) {

		// The new list replaces the old one and the rows are redrawn.
		this.users = users;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return users.size();
	}

	@Override
	public Object getItem(int arg0) {

		return users.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {

		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A new row gets its holder and both click listeners once. Recycled rows reuse them and
		// only rebind the text and tags.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.login_user_list_item, null);
			holder = new ViewHolder();
			holder.uidView = (TextView) convertView
					.findViewById(R.id.txt_login_user_list_uid);
			holder.deleteView = (ImageView) convertView
					.findViewById(R.id.imgView_login_user_delete);
			convertView.setTag(holder);
			
			holder.uidView.setOnClickListener(this);
			holder.deleteView.setOnClickListener(this);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.uidView.setText(users.get(position).getUid());//设定数据源
		
		// The position tag is rewritten on every bind, so a click on a recycled row resolves to
		// the user it now shows.
		holder.uidView.setTag(position);
		holder.deleteView.setTag(position);
		
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// 根据不同的ID来对应不同的操作
		int id = v.getId();
		
		Object tag = v.getTag();
		UserDetailP user = null;
		int index = -1;
		if(tag != null) {
			// The tag is the Integer set in getView, read back through its text form.
			index = Integer.parseInt(tag.toString());
			user = users.get(index);
		}
		
		if(id == R.id.txt_login_user_list_uid){
			view.setAccount(user);
		}else if(id == R.id.imgView_login_user_delete) {
			// The row is removed from the adapter's list and redrawn before the view deletes the
			// account, so the popup updates immediately.
			users.remove(index);
			notifyDataSetChanged();
			view.deleteAccount(user);
		}
	}

	/**
	 * 控制类
	 */
	private class ViewHolder {

		TextView uidView;//用户id
		ImageView deleteView;//删除按钮

	}

}
