/*
 * Shows a ranking list whose kind is fixed by the wealth flag. initView picks the explanation text
 * and builds the adapter, loadData asks the presenter for the matching rank, and showRank swaps in
 * the users list that the adapter reads. Taps go to the host view set through setWidgetView, which
 * opens the explanation or the tapped user's profile.
 */
package com.app.charmrankwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.activity.base.ImageLoader;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Users ranked by the value of the gifts they received (charm) or, set to wealth, sent; a row
 * opens the user's profile and the link above the list the explanation.
 */
public class CharmRankWidget extends BaseWidget implements CharmRankWidgetView {
	private CharmRankPresenter presenter;
	private CharmRankView rankView;
	private boolean wealth = false;
	/**
	 * showRank replaces this list rather than filling it. The adapter and the row click both read
	 * this field, so it always matches what the list shows.
	 */
	private List<UserSimpleB> users = new ArrayList<UserSimpleB>();
	private RankAdapter adapter;
	private ImageLoader imageLoader = new ImageLoader(R.drawable.avatar_default);

	public CharmRankWidget(Context context) {
		super(context);
	}

	public CharmRankWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CharmRankWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Ranks by gifts sent instead of gifts received; set before initWidget. */
	public void setWealth(boolean wealth) {
		this.wealth = wealth;
	}

	@Override
	public BasePresenter getPresenter() {
		// The presenter is created on the first call. loadData uses the field directly, so
		// getPresenter must run before it.
		if (presenter == null) {
			presenter = new CharmRankPresenter(this);
		}
		return presenter;
	}

	@Override
	public void setWidgetView(BaseView view) {
		super.setWidgetView(view);
		// The host must implement CharmRankView or this cast throws. Both click listeners call it.
		rankView = (CharmRankView) view;
	}

	@Override
	protected void initView() {
		// The about text below is chosen from wealth only once, here, so setWealth must come
		// before this to change it.
		setContentLayout(R.layout.layout_list_charm);
		((TextView) findViewById(R.id.txt_charm_about)).setText(wealth ? R.string.what_is_wealth : R.string.what_is_charm);
		adapter = new RankAdapter();
		((ListView) findViewById(R.id.lv_charm_rank)).setAdapter(adapter);
	}

	@Override
	protected void addListeners() {
		findViewById(R.id.txt_charm_about).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rankView.openAbout();
			}
		});
		((ListView) findViewById(R.id.lv_charm_rank)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter maps each position straight to users in order, so the same index
				// gives the tapped row's user.
				rankView.openUserDetails(users.get(position).getUid());
			}
		});
	}

	@Override
	protected void loadData() {
		presenter.loadRank(wealth);
	}

	@Override
	public void showRank(List<UserSimpleB> list) {
		// A null list becomes an empty one so getCount and getView stay valid. Notifying is enough
		// because the adapter reads the field itself.
		users = list == null ? new ArrayList<UserSimpleB>() : list;
		adapter.notifyDataSetChanged();
	}

	private class RankAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return users.size();
		}

		@Override
		public Object getItem(int position) {
			return users.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are recycled, so every field below is set again on each call.
				convertView = View.inflate(getContext(), R.layout.item_charm, null);
			}
			// The rank shown is the 1-based position: the first row, at position 0, shows 1.
			UserSimpleB user = users.get(position);
			((TextView) convertView.findViewById(R.id.txt_charm_rank)).setText(String.valueOf(position + 1));
			((TextView) convertView.findViewById(R.id.txt_charm_nickname)).setText(user.getNickname());
			((TextView) convertView.findViewById(R.id.txt_charm_value)).setText((wealth ? "财富值 " : "魅力值 ") + user.getValue());
			imageLoader.displayImage(user.getSmall_avatar(), (ImageView) convertView.findViewById(R.id.img_charm_avatar));
			return convertView;
		}
	}
}
