/*
 * Shows the selected images full screen in a swipeable pager with exit and delete buttons. The
 * presenter reads the app-wide selected-image list and a start index and passes them to
 * showImages, which copies them into the widget's list and builds the pager adapter over that same
 * list. A delete removes the current index from three places: the widget list, the app-wide list
 * and the adapter's view list, so all three must stay in step. Exit, and deleting the last image,
 * close the screen through the host view.
 */
package com.app.imagezoom;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.activity.base.BasePresenter;
import com.app.model.AppContext;
import com.app.momentwritewidget.R2;
import com.app.photo.ImageItem;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.activity.base.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ZoomImageWidget extends BaseWidget implements ZoomView {

	private ZoomWidgetView widgetView;
	private ZoomPresenter presenter;
	private Button exitButton;
	private Button deleteButton;
	private ViewPager viewPager;
	private PhotoPagerAdapter pagerAdapter;
	/**
	 * Shared with the pager adapter by reference, so removals here change its getCount directly.
	 * Its indexes mirror the app-wide selected list it was copied from.
	 */
	private List<ImageItem> images = new ArrayList<ImageItem>();
	/**
	 * Index of the page on screen. It is set from the start position in showImages and by
	 * onPageSelected on each swipe.
	 */
	private int currentPosition;
	private RelativeLayout relativeLayout;

	public ZoomImageWidget(Context context) {
		super(context);
	}
	
	public ZoomImageWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ZoomImageWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initView() {
		setContentLayout(R2.LayoutRes.act_zoom);
		relativeLayout = (RelativeLayout) findViewById(R2.IdRes.photo_relativeLayout);
		// semi-transparent black backdrop
		relativeLayout.setBackgroundColor(0x70000000);
		exitButton = (Button) findViewById(R2.IdRes.photo_bt_exit);
		deleteButton = (Button) findViewById(R2.IdRes.photo_bt_del);
		viewPager = (ViewPager) findViewById(R2.IdRes.viewpager);
		// Keeps currentPosition tracking the visible page, so delete acts on the image being
		// shown.
		viewPager.setOnPageChangeListener(pageListener);
	}

	@Override
	public void setWidgetView(BaseView view) {
		widgetView = (ZoomWidgetView) view;
	}

	@Override
	protected void loadData() {
		// presenter is assigned only in getPresenter, so getPresenter must have run before
		// loadData.
		presenter.loadImages();
	}

	@Override
	protected void addListeners() {
		exitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		deleteButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With one image left, clears both lists and closes instead of leaving an empty
				// pager.
				if (images.size() == 1) {
					clearImages();
					finish();
				} else {
					// Example: three images, viewing index 1. removeImage drops item 1 from both
					// lists and removePage drops view 1, leaving two items and two views. Clearing
					// the pager's children and notifying then rebuilds every page, because
					// getItemPosition reports POSITION_NONE.
					removeImage(currentPosition);
					viewPager.removeAllViews();
					pagerAdapter.removePage(currentPosition);
					pagerAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			presenter = new ZoomPresenter(this);
		}
		return presenter;
	}

	@Override
	public void finish() {
		// widgetView comes from setWidgetView and must be set before exit or delete is pressed.
		widgetView.finish();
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

	/**
	 * Holds one prebuilt ImageView per item, in the same order as the items.
	 */
	class PhotoPagerAdapter extends PagerAdapter {
		
		private List<ImageItem> images = new ArrayList<ImageItem>();
		private ArrayList<ImageView> views = new ArrayList<ImageView>();

		public PhotoPagerAdapter(List<ImageItem> dataList) {
			images = dataList;
			
			int size = dataList.size();
			// Creates every page's view up front, passing the loader no thumbnail path and only
			// the full image path.
			for(int i=0;i!=size;i++) {
				ImageView imageView = new ImageView(getContext());
				ImageLoader.getInstance(getContext()).displayThumbnail(imageView, null, dataList.get(i).imagePath);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				views.add(imageView);
			}
		}
		
		@Override
		public int getItemPosition(Object object) {
			// Reporting every page as gone makes notifyDataSetChanged drop and re-create all
			// pages, so index shifts after a delete are shown.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// The view itself is the page key, which isViewFromObject compares by identity.
			ImageView imageView = views.get(position);
			((ViewPager) container).addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			// Skips positions past the end of views, which can occur once removePage has shortened
			// the list.
			if (views.size() >= position+1)
				((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return images.size();
		}
		
		public void removePage(int position) {
			// An index outside the list is ignored instead of throwing.
			if (position+1 <= views.size())
				views.remove(position);
		}
		
	}
	
	private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) {
			currentPosition = position;
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}
	};
	
	@Override
	public void showImages(List<ImageItem> images, int position) {
		// Appends to the widget's list; the adapter is then built over this same list, not a copy.
		this.images.addAll(images);
		currentPosition = position;
		pagerAdapter = new PhotoPagerAdapter(this.images);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentPosition);
	}
	
	private void clearImages() {
		images.clear();
		// Clearing the app-wide list as well keeps it matching the now-empty widget list.
		AppContext.getInstance().getSelectedImages().clear();
	}
	
	private void removeImage(int location) {
		// Removing the same index from the app-wide list relies on showImages having copied its
		// items in that order. An index past the end changes neither list.
		if (location + 1 <= images.size()) {
			images.remove(location);
			AppContext.getInstance().getSelectedImages().remove(location);
		}
	}

}
