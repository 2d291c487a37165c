/*
 * Binds received-gift records to list rows: sender avatar and nickname, gift image, name,
 * quantity, value and date, with a button that asks the presenter to open the gift shop for the
 * sender. appendPage copies the presenter's stored received page into the list after a successful
 * reply, and the refresh and load-more hooks call the presenter's receive methods.
 */
package com.app.giftreceive;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.ImageLoader;
import com.app.model.ViewFinder;
import com.app.model.protocol.bean.ReceiverGiftB;
import com.app.ui.BaseListAdapter;
import com.app.util.DensityUtil;
import com.app.widget.CircleImageView;
import com.app.foundwidget.ResourceIds;

public class ReceiveGiftAdapter extends BaseListAdapter<ReceiverGiftB>
		implements GiftListAdapter {

	private GiftPresenter presenter;
	private Context context;

	private ImageLoader avatarLoader;

	public ReceiveGiftAdapter(ListView listView, Context ctx,
			GiftPresenter presenter) {
		super(listView);
		this.context = ctx;
		this.presenter = presenter;
		avatarLoader = new ImageLoader(0);

	}

	@Override
	public void appendPage() {
		// A null or empty list leaves the rows as they are; no page-1 clear is done here. The
		// second argument is per_page doubled, for example 20 when per_page is 10.
		if (presenter.getReceiveData().getList() != null
				&& presenter.getReceiveData().getList().size() > 0) {
			this.setData(presenter.getReceiveData().getList(),
					presenter.getReceiveData().getPer_page() * 2);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No holder is kept: each bind looks the views up through ViewFinder, on new and recycled
		// rows alike.
		if (convertView == null) {
			convertView = View.inflate(context,
					ResourceIds.LayoutIds.receive_gift_item, null);
		}
		CircleImageView avatar = ViewFinder.find(convertView, ResourceIds.ViewIds.iv_avatar);

		ImageView iv_gift = ViewFinder.find(convertView, ResourceIds.ViewIds.iv_item_gift);

		TextView tv_username = ViewFinder.find(convertView, ResourceIds.ViewIds.tv_username);

		TextView tv_giftname = ViewFinder.find(convertView, ResourceIds.ViewIds.tv_item_gift_name);

		TextView tv_giftcount = ViewFinder.find(convertView, ResourceIds.ViewIds.tv_item_gift_count);

		TextView tv_giftamount = ViewFinder.find(convertView, ResourceIds.ViewIds.tv_item_gift_amount);

		TextView tv_time = ViewFinder.find(convertView, ResourceIds.ViewIds.tv_time);

		Button btn_present = ViewFinder.find(convertView, ResourceIds.ViewIds.btn_present);

		// Final so the button listener keeps this row's record.
		final ReceiverGiftB giftB = getItemAt(position);

		avatarLoader.displayImage(giftB.getSender_avatar_url(), avatar);
		// The same loader also fetches the gift image.
		avatarLoader.displayImage(giftB.getImage_url(), iv_gift);
		tv_time.setText(DensityUtil.formatDate(giftB.getCreated_at()));
		tv_username.setText(giftB.getSender_nickname());
		// For example a quantity of 3 shows as "x3".
		tv_giftcount.setText("x" + giftB.getQuantity());
		tv_giftamount.setText("价值" + giftB.getAmount() + "颗红豆");
		tv_giftname.setText(giftB.getName());

		// A new listener replaces the recycled row's previous one on each bind.
		btn_present.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// As the button's name says, the sender gets a gift back: the host opens the gift
				// shop for them.
				presenter.openGiftShop(giftB.getSender_uid());

			}
		});

		return convertView;
	}

	@Override
	protected void onRefresh() {
		presenter.refreshReceive();
	}

	@Override
	protected void onLoadMore() {
		presenter.loadMoreReceive();
	}

}
