/*
 * Lists the device's image buckets and, on a tap, marks the tapped bucket as selected and opens
 * the image chooser for it. The adapter is built over the widget's own bucket list, so showBuckets
 * fills that list and notifies the adapter to redraw. A tap builds an ImageChooseForm from the
 * app-wide maximum selection count, the bucket name and the bucket's images, then hands it to the
 * host view.
 */
package com.app.imgbuker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.activity.base.BasePresenter;
import com.app.model.AppContext;
import com.app.model.form.ImageChooseForm;
import com.app.photo.ImageBucket;
import com.selvelin.main.R;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.util.AlbumHelper;

import java.util.ArrayList;
import java.util.List;

public class ImageBucketWidget extends BaseWidget implements BucketView {

	private BucketWidgetView widgetView;
	private BucketPresenter presenter;
	private ListView bucketList;
	private BucketAdapter adapter;
	/**
	 * Shared with the adapter by reference, so items added here are shown after a notify.
	 */
	private List<ImageBucket> buckets = new ArrayList<ImageBucket>();
	private AlbumHelper albumHelper;

	public ImageBucketWidget(Context context) {
		super(context);
	}
	
	public ImageBucketWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ImageBucketWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.act_image_bucket_choose);
		bucketList = (ListView) findViewById(R.id.listview);
		adapter = new BucketAdapter(getContext(), buckets);
		bucketList.setAdapter(adapter);
		albumHelper = AlbumHelper.getInstance(getContext());
	}
	
	@Override
	public void setWidgetView(BaseView view) {
		widgetView = (BucketWidgetView) view;
	}

	@Override
	protected void loadData() {
		// presenter is set only by getPresenter, which must have run first.
		presenter.loadData();
	}

	@Override
	protected void addListeners() {
		bucketList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectBucket(position);
				ImageChooseForm form = new ImageChooseForm();
				form.setMaxCount(AppContext.getInstance().getMaxSelectCount());
				form.setTitle(buckets.get(position).bucketName);
				form.setImages(buckets.get(position).imageList);
				navigateTo(form);
			}
		});
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			presenter = new BucketPresenter(this);
		}
		return presenter;
	}

	@Override
	public void showProgress() {
		
	}

	@Override
	public void hideProgress() {
		
	}

	@Override
	public void onNetworkUnavailable() {
		
	}

	@Override
	public void onRequestFailed() {
		
	}

	@Override
	public void showToast(String msg) {
		
	}
	
	@Override
	public void showBuckets() {
		// Adds to what the list already holds rather than replacing it.
		buckets.addAll(albumHelper.getImageBuckets(false));
		adapter.notifyDataSetChanged();
	}

	private void selectBucket(int position) {
		int size = buckets.size();
		// Example: tapping row 2 of 4 sets selected on bucket 2 and clears it on buckets 0, 1 and
		// 3.
		for (int i=0; i!=size; i++) {
			if (i == position) {
				buckets.get(i).selected = true;
			} else {
				buckets.get(i).selected = false;
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void navigateTo(ImageChooseForm form) {
		widgetView.navigateTo(form);
	}

}
