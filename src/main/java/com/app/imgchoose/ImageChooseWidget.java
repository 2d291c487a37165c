/*
 * Shows one bucket's images in a grid and lets the user toggle selection up to a maximum, then
 * appends the chosen images to the app-wide selected list. loadData takes the images, title and
 * maximum from the host's form. Each tap updates the ImageItem's selected flag and a map keyed by
 * imageId together, and the finish button label tracks the count. Toasts, the title and closing
 * are forwarded to the host view.
 */
package com.app.imgchoose;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.app.activity.base.BasePresenter;
import com.app.model.AppContext;
import com.app.model.form.ImageChooseForm;
import com.app.photo.ImageItem;
import com.selvelin.main.R;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageChooseWidget extends BaseWidget implements ChooseView {

	private ChooseWidgetView widgetView;
	private ChoosePresenter presenter;
	private GridView gridView;
	private ChooseAdapter adapter;
	private Button finishButton;
	private List<ImageItem> images = new ArrayList<ImageItem>();
	/**
	 * Keyed by imageId, so two items with the same id count once. Its size is the count checked
	 * against maxCount.
	 */
	private HashMap<String, ImageItem> selectedImages = new HashMap<String, ImageItem>();
	private int maxCount;
	
	public ImageChooseWidget(Context context) {
		super(context);
	}
	
	public ImageChooseWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ImageChooseWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.act_image_choose);
		gridView = (GridView) findViewById(R.id.gridview);
		// A transparent selector hides the default tap highlight; the adapter draws the selection
		// instead.
		gridView.setSelector(new ColorDrawable(0));
		adapter = new ChooseAdapter(getContext(), images);
		gridView.setAdapter(adapter);
		finishButton = (Button) findViewById(R.id.finish_btn);
	}
	
	@Override
	public void setWidgetView(BaseView view) {
		widgetView = (ChooseWidgetView) view;
	}

	@Override
	protected void loadData() {
		ImageChooseForm form = getform();
		if (form != null) {
			// images is the list the adapter reads, so copying into it and notifying fills the
			// grid.
			images.addAll(form.images);
			if (images != null && images.size() > 0) {
				adapter.notifyDataSetChanged();
			}
			if (!TextUtils.isEmpty(form.getTitle())) {
				setTitletxt(form.getTitle());
			}
			maxCount = form.getMaxCount();
			// The label shows chosen over maximum, for example (0/9) when nothing is chosen yet
			// and the form allows 9.
			finishButton.setText("完成(" + selectedImages.size() + "/" + maxCount + ")");
		}
	}

	@Override
	protected void addListeners() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ImageItem image = images.get(position);
				if (image.selected) {
					image.selected = false;
					selectedImages.remove(image.imageId);
				} else {
					// At the limit, tapping an unselected image only shows a toast and returns
					// before the label or grid change. For example, with maxCount 9 and 9 images
					// chosen, the tap is refused. A maxCount of 0 blocks every selection.
					if (selectedImages.size() >= maxCount) {
						showToast("最多选择" + maxCount + "张图片");
						return;
					} else {
						image.selected = true;
						selectedImages.put(image.imageId, image);
					}
				}
				finishButton.setText("完成(" + selectedImages.size() + "/" + maxCount + ")");
				adapter.notifyDataSetChanged();
			}
		});
		finishButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Map values come out in no set order, so the appended images need not follow grid
				// order. Nothing is appended when none are chosen, but the screen closes either
				// way.
				List<ImageItem> list = new ArrayList<ImageItem>(selectedImages.values());
				if (list.size() > 0)
					AppContext.getInstance().getSelectedImages().addAll(list);
				finish();
			}
		});
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			presenter = new ChoosePresenter(this);
		}
		return presenter;
	}

	@Override
	public ImageChooseForm getform() {
		return widgetView.getform();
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
		widgetView.showToast(msg);
	}

	@Override
	public void setTitletxt(String title) {
		widgetView.setTitletxt(title);
	}

	@Override
	public void finish() {
		widgetView.finish();
	}

}
