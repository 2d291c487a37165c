/*
 * Shows the gift catalogue and the user's red-bean balance, and sends a chosen gift. loadData asks
 * the presenter for the catalogue, which comes back through showGifts into the list that the grid
 * adapter reads. Tapping a cell opens a dialog whose plus and minus buttons set a count and show
 * the total price. Sending goes through the presenter, which calls onGiftSent and reloads the
 * catalogue on success, or calls showRechargePrompt when the balance is too low. The recipient
 * comes from the host's form, read when the dialog opens.
 */
package com.app.giftwidget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.activity.base.ImageLoader;
import com.app.model.form.Form;
import com.app.model.protocol.GiftListP;
import com.app.model.protocol.bean.GiftB;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift shop: the gifts with their prices and the user's red beans; a gift tapped opens the
 * send dialog, where the count is set and the gift is sent to the form's user.
 */
public class GiftShopWidget extends BaseWidget {
	private GiftShopPresenter presenter;
	/**
	 * The host screen, which supplies the form naming the recipient; it is set by setWidgetView
	 * and must implement GiftShopWidgetView.
	 */
	private GiftShopWidgetView host;
	private TextView balanceText;
	private GridView giftGrid;
	/**
	 * Shared by the adapter and the grid click handler; it is refilled in place, so both always
	 * read the same list.
	 */
	private final List<GiftB> gifts = new ArrayList<GiftB>();
	private final GiftAdapter adapter = new GiftAdapter();
	private final ImageLoader imageLoader = new ImageLoader(R.drawable.gift_nomal_icon);
	/**
	 * The dialog opened most recently; onGiftSent dismisses it once a send succeeds.
	 */
	private Dialog sendDialog;

	public GiftShopWidget(Context context) {
		super(context);
	}

	public GiftShopWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			presenter = new GiftShopPresenter(this);
		}
		return presenter;
	}

	@Override
	public void setWidgetView(BaseView view) {
		super.setWidgetView(view);
		host = (GiftShopWidgetView) view;
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.widget_gift);
		balanceText = (TextView) findViewById(R.id.tv_gift_balance);
		giftGrid = (GridView) findViewById(R.id.gv_gift_shop);
		giftGrid.setAdapter(adapter);
	}

	@Override
	protected void addListeners() {
		giftGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the same list the adapter draws from, so they match as long
				// as the list changes only together with notifyDataSetChanged.
				showSendDialog(gifts.get(position));
			}
		});
	}

	@Override
	protected void loadData() {
		// Uses the presenter field directly, so getPresenter must have run before the data is
		// loaded.
		presenter.loadGifts();
	}

	public void showGifts(GiftListP shop) {
		// The balance line is formatted with the red-bean count from this response.
		balanceText.setText(getContext().getString(R.string.gift_shop_balance, shop.getRed_beans()));
		gifts.clear();
		// A response with no list leaves the grid empty instead of throwing.
		if (shop.getList() != null) {
			gifts.addAll(shop.getList());
		}
		adapter.notifyDataSetChanged();
	}

	private void showSendDialog(final GiftB gift) {
		final Form form = host.getParamForm();
		// Without a form there is no recipient, so the tap does nothing.
		if (form == null) {
			return;
		}
		sendDialog = new Dialog(getContext());
		sendDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		sendDialog.setContentView(R.layout.dialog_gift_send);
		final TextView countText = (TextView) sendDialog.findViewById(R.id.tv_gift_send_num);
		final TextView totalText = (TextView) sendDialog.findViewById(R.id.tv_gift_send_total);
		((TextView) sendDialog.findViewById(R.id.tv_gift_send_name)).setText(gift.getName());
		imageLoader.displayImage(gift.getImage_url(), (ImageView) sendDialog.findViewById(R.id.iv_gift_send_pic));
		// A one-element array holds the count so the listeners below can change it; each dialog
		// starts at 1.
		final int[] count = {1};
		// Updates the count and the total together: a gift priced 20 with a count of 3 shows a
		// total of 60.
		final Runnable showCount = new Runnable() {
			@Override
			public void run() {
				countText.setText(String.valueOf(count[0]));
				totalText.setText(getContext().getString(R.string.gift_send_total, gift.getAmount() * count[0]));
			}
		};
		// Run once so the dialog opens showing a count of 1 and the price of a single gift.
		showCount.run();
		sendDialog.findViewById(R.id.btn_jia).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				count[0]++;
				showCount.run();
			}
		});
		sendDialog.findViewById(R.id.btn_jian).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The count never drops below 1; nothing here caps it from above.
				if (count[0] > 1) {
					count[0]--;
					showCount.run();
				}
			}
		});
		sendDialog.findViewById(R.id.dialog_btn_cancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendDialog.dismiss();
			}
		});
		sendDialog.findViewById(R.id.dialog_btn_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog stays open while the request runs and closes only in onGiftSent, so a
				// failed send leaves the chosen count in place.
				presenter.sendGift(form.getUid(), gift, count[0]);
			}
		});
		sendDialog.show();
	}

	public void onGiftSent(String msg) {
		// Null if no send dialog has been opened yet.
		if (sendDialog != null) {
			sendDialog.dismiss();
		}
		showToast(msg);
	}

	/** The red beans do not cover the gift: recharging is offered. */
	public void showRechargePrompt() {
		// The positive button passes on to the presenter's recharge step; the negative button only
		// closes the prompt.
		new AlertDialog.Builder(getContext())
				.setMessage(R.string.txt_no_redbean)
				.setPositiveButton(R.string.gift_recharge, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						presenter.openRecharge();
					}
				})
				.setNegativeButton(R.string.gift_cancel, null)
				.show();
	}

	private class GiftAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return gifts.size();
		}

		@Override
		public Object getItem(int position) {
			return gifts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.gift_item, parent, false);
			}
			GiftB gift = gifts.get(position);
			// Runs on every bind, including recycled rows, so each image view is given the gift at
			// its current position.
			imageLoader.displayImage(gift.getImage_url(), (ImageView) convertView.findViewById(R.id.iv_gift_item));
			((TextView) convertView.findViewById(R.id.tv_gift_item_name)).setText(gift.getName());
			((TextView) convertView.findViewById(R.id.tv_gift_item_price)).setText(getContext().getString(R.string.gift_shop_price, gift.getAmount()));
			return convertView;
		}
	}
}
