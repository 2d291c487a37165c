/*
 * Binds sent-gift records to list rows: receiver avatar and nickname, gift image, name, quantity,
 * value and date, with a button that asks the presenter to open the gift shop for the receiver.
 * appendPage copies the presenter's stored sent page into the list after a successful reply, and
 * the refresh and load-more hooks call the presenter's send methods.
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
import com.app.model.protocol.bean.GiftSendItemB;
import com.app.ui.BaseListAdapter;
import com.app.util.DensityUtil;
import com.app.widget.CircleImageView;
import com.app.foundwidget.ResourceIds;

public class SendGiftAdapter extends BaseListAdapter<GiftSendItemB> implements GiftListAdapter{

	private GiftPresenter presenter;
	private Context context;

	private ImageLoader avatarLoader;

	public SendGiftAdapter(ListView listView, Context ctx,
			GiftPresenter presenter) {
		super(listView);
		this.context = ctx;
		this.presenter = presenter;
		avatarLoader = new ImageLoader(0);

	}

	@Override
	public void appendPage() {
		// A null or empty list changes nothing, and page 1 does not clear old rows here. The
		// second argument doubles per_page, for example 30 when per_page is 15.
		if (presenter.getSendData().getList() != null
				&& presenter.getSendData().getList().size() > 0) {
			this.setData(presenter.getSendData().getList(),
					presenter.getSendData().getPer_page() * 2);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are looked up again through ViewFinder on every bind, since no holder is stored in
		// the row.
		if (convertView == null) {
			convertView = View.inflate(context,
					ResourceIds.LayoutIds.send_gift_item, null);
		}
		CircleImageView avatar = ViewFinder.find(convertView,
				ResourceIds.ViewIds.iv_avatar);

		ImageView iv_gift = ViewFinder.find(convertView,
				ResourceIds.ViewIds.iv_item_gift);
		
		TextView tv_username=ViewFinder.find(convertView, ResourceIds.ViewIds.tv_username);
		
		TextView tv_giftname = ViewFinder.find(convertView,
				ResourceIds.ViewIds.tv_item_gift_name);

		TextView tv_giftcount = ViewFinder.find(convertView,
				ResourceIds.ViewIds.tv_item_gift_count);

		TextView tv_giftamount = ViewFinder.find(convertView,
				ResourceIds.ViewIds.tv_item_gift_amount);
		TextView tv_time = ViewFinder.find(convertView,
				ResourceIds.ViewIds.tv_time);
		
		Button btn_present=ViewFinder.find(convertView, ResourceIds.ViewIds.btn_present);

		
		// Final so the button listener refers to this row's record.
		final GiftSendItemB giftB = getItemAt(position);

		// Rows show the receiver's avatar and nickname, where the received list shows the
		// sender's.
		avatarLoader.displayImage(giftB.getReceiver_avatar_url(), avatar);
		avatarLoader.displayImage(giftB.getImage_url(), iv_gift);
		tv_time.setText(DensityUtil.formatDate(giftB.getCreated_at()));
		tv_username.setText(giftB.getReceiver_nickname());
		// For example a quantity of 2 shows as "x2".
		tv_giftcount.setText("x" + giftB.getQuantity());
		tv_giftamount.setText("价值"+giftB.getAmount()+"颗红豆");
		tv_giftname.setText(giftB.getName());
		
		// Set on each bind so a recycled row targets its new receiver.
		btn_present.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Another gift for the receiver: the host opens the gift shop for them.
				presenter.openGiftShop(giftB.getReceiver_uid());			
				
			}
		});

		return convertView;
	}
	
	@Override
	protected void onRefresh() {
		// Both hooks only forward to the presenter; rows change when appendPage runs with the
		// stored page.
		presenter.refreshSend();
	}
	
	@Override
	protected void onLoadMore() {
		presenter.loadMoreSend();
	}

}
