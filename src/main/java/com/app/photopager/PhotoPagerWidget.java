/*
 * Reads the PhotoForm the host activity was opened with, takes the photo list AppCore keeps for
 * its uid and shows each photo's big image on its own pager page. The counter text is set once in
 * loadData and again on each page selection. It has no presenter, so initWidget goes straight from
 * views and listeners to loadData.
 */
package com.app.photopager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.activity.base.ImageLoader;
import com.app.core.AppCore;
import com.app.model.form.PhotoForm;
import com.app.model.protocol.bean.AlbumPhotoB;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the photos kept for the form's uid, starting at the form's index, with "n/total"
 * above them.
 */
public class PhotoPagerWidget extends BaseWidget {
	private ViewPager pager;
	private TextView indexText;
	/**
	 * Starts empty so the adapter and counter still work when AppCore keeps no list for the uid.
	 */
	private List<AlbumPhotoB> photos = new ArrayList<AlbumPhotoB>();
	private final ImageLoader imageLoader = new ImageLoader(0);

	public PhotoPagerWidget(Context context) {
		super(context);
	}

	public PhotoPagerWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.photo_pager_widget);
		pager = (ViewPager) findViewById(R.id.vp_wdiget_photo_page);
		indexText = (TextView) findViewById(R.id.txt_photo);
	}

	@Override
	protected void addListeners() {
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
	}

	@Override
	protected void loadData() {
		PhotoForm form = (PhotoForm) getParamForm();
		List<AlbumPhotoB> kept = AppCore.getInstance().getPhotos(form.getUid());
		// A null list leaves the empty one in place, giving a pager with no pages.
		if (kept != null) {
			photos = kept;
		}
		pager.setAdapter(new PhotoAdapter());
		// Clamps the form's index into the list: with 5 photos an index of 9 gives 4 and -2 gives
		// 0; with no photos min gives -1 and max lifts it to 0.
		int index = Math.max(0, Math.min(form.getIndex(), photos.size() - 1));
		pager.setCurrentItem(index);
		showIndex(index);
	}

	private void showIndex(int position) {
		// Pages count from zero but the counter counts from one, so page 0 of 3 reads 1/3; with no
		// photos the text is empty.
		indexText.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
	}

	private class PhotoAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = LayoutInflater.from(getContext()).inflate(R.layout.photo_pager_item, container, false);
			imageLoader.displayImage(photos.get(position).getBig(), (ImageView) page.findViewById(R.id.img_widget_photo_page));
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
