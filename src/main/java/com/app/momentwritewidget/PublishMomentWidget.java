/*
 * Hosts the moment-writing screen: a length-capped text field with a remaining-character counter,
 * and a grid of up to nine photos. Most view calls are forwarded to the host set through
 * setWidgetView. Selected photos live in AppContext's shared list, which the static selectedPhotos
 * field re-reads in initView and on resume. Tapping the add cell opens a camera/album popup, and
 * tapping a photo stores its position and asks the host to show loading. submit packs image paths
 * and text into a moment for the presenter, whose replies return through showActionDialog,
 * onPublishSuccess and the forwarding methods.
 */
package com.app.momentwritewidget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.core.ResultCallback;
import com.app.model.AppContext;
import com.app.model.protocol.bean.MoMentDetalsB;
import com.app.photo.ImageItem;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class PublishMomentWidget extends BaseWidget implements
        PublishMomentDisplay {

    /**
     * Static, so every instance shares it; it stays null until initView reads AppContext's list.
     */
    public static List<ImageItem> selectedPhotos = null;

    public int maxLength = 240;
	/**
	 * This is set from maxLength only when the field is initialized, so a later change to
	 * maxLength does not change the starting count.
	 */
	int remainingCount = maxLength;
	/**
	 * setWidgetView must set this before any forwarding method runs, or those calls throw
	 * NullPointerException.
	 */
	private PublishMomentControl publishView;
	private EditText input;
	private GridView gridView;
	private PublishImageAdapter adapter;
	/** The presenter. */
    private PublishMomentPresenter presenter;
    /** The text view of counting characters. */
	private TextView tv_can_input;
	/** The draft. */
	private String draft = "";
	
	public PublishMomentWidget(Context context) {
		super(context);
	}

	public PublishMomentWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PublishMomentWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initView() {
		setContentLayout(R2.LayoutRes.act_publish);

		selectedPhotos = AppContext.getInstance().getSelectedImages();

		gridView = (GridView) findViewById(R2.IdRes.gridview);

		input = (EditText) findViewById(R2.IdRes.et_publish);
		// The adapter gets the same list object, so photos added to AppContext's list show up once
		// notifyDataSetChanged is called.
		adapter = new PublishImageAdapter(getContext(), selectedPhotos);
		gridView.setAdapter(adapter);
		
        tv_can_input = (TextView) this.findViewById(R2.IdRes.tv_can_input_num);
        // Typed text is capped at maxLength.
        input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                maxLength) });
        input.addTextChangedListener(textWatcher);
	}

	@Override
	public void setWidgetView(BaseView wd_view) {
		publishView = (PublishMomentControl) wd_view;
	}

	@Override
	protected void loadData() {
		
	}

	@Override
	protected void addListeners() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				InputMethodManager imm = (InputMethodManager) getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden before either the popup or the loading step so it does
				// not cover them.
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				// This matches the adapter's add cell; with nine photos there is no add cell, so
				// every tap takes the else branch.
				if (position == getDataSize()) {

					new PhotoPickerPopup(getContext(), gridView);
				} else {
                    // The presenter is created only by getPresenter, so that must have run before
                    // a photo is tapped.
                    presenter.getAppController().setTempData(Constants.IMAGE_POSITION,
                            Integer.valueOf(position));
                    showLoading();
				}
			}

		});
	}

	private int getDataSize() {
        return selectedPhotos == null ? 0 : selectedPhotos.size();
    }
	
    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new PublishMomentPresenter(this);
        }
        return presenter;
    }

	@Override
	public void finish() {
	    // The shared selection is emptied so the next publishing screen starts with no photos.
	    AppContext.getInstance().getSelectedImages().clear();
		publishView.finish();
	}

    @Override
    public void choosePhotos() {
        // Limits the next album selection to the free slots; with 4 photos selected, 5 more are
        // allowed.
        AppContext.getInstance().setMaxSelectCount(getAvailableSize());
        publishView.choosePhotos();
    }
    
	@Override
	public void onNetworkUnavailable() {

	}

	@Override
	public void showNetworkUnavailable() {

	}

    @Override
    public void startRequestData() {
        publishView.startRequestData();
    }

    @Override
    public void requestDataFinish() {
        publishView.requestDataFinish();
    }

    @Override
    public void showToast(String msg) {
        publishView.showToast(msg);
    }

    private int getAvailableSize(){
        // If more than nine photos are somehow selected, the result is clamped to 0;
        // selectedPhotos must not be null here.
        int availSize = 9 - selectedPhotos.size();
        
        if(availSize < 0) availSize = 0;
        
        return availSize;
    }
    
    public void publishMoment(MoMentDetalsB moment) {
        // Depends on getPresenter having created the presenter beforehand.
        presenter.publishMoment(moment);
    }
    
    public void submit(){
        MoMentDetalsB moment =  new MoMentDetalsB();
        List<String> listPath = new ArrayList<String>();
        
        // Only each photo's full image path is sent; thumbnail paths are not included.
        for (ImageItem item : selectedPhotos) {
            listPath.add(item.imagePath);
        }
        
        moment.setImages(listPath);
        moment.setContent(input.getText().toString());
        
        publishMoment(moment);
    }
    
    /** The text watcher. */
    private TextWatcher textWatcher = new TextWatcher() {

        // Recomputes the remaining count from the input's whole text; for example, 200 characters
        // leaves 40.
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            remainingCount = maxLength - input.getText().length();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
            // This runs before onTextChanged recomputes the count, so it shows the value from the
            // previous edit; afterTextChanged then shows the new one.
            tv_can_input.setText(String.valueOf(remainingCount));

        }

        @Override
        public void afterTextChanged(Editable s) {
            tv_can_input.setText(String.valueOf(remainingCount));
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Picks up photos chosen elsewhere, such as in the album picker, when the screen returns.
        refreshPhotos();
    }
    
    public void refreshPhotos(){
        // The adapter keeps the list reference it received in initView and redraws from that list.
        selectedPhotos = AppContext.getInstance().getSelectedImages();
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows a dialog whose confirm button text and action depend on the action type.
     * 
     * @param msg
     *            The dialog content.
     * @param actionType
     *            0, 1 or 2; any other value leaves the confirm button without action
     */
	@Override
	public void showActionDialog(String msg, int actionType) {
        final Dialog dialog = new Dialog(getContext(), R2.StyleRes.dialog);

        View view = View.inflate(getContext(),
                R2.LayoutRes.dialog_layout_bg, null);
        dialog.setContentView(view);

        TextView tv_content = (TextView) view
                .findViewById(R2.IdRes.dialog_message);

        Button btn_cancle = (Button) view
                .findViewById(R2.IdRes.btn_cancle);
        Button btn_upload = (Button) view
                .findViewById(R2.IdRes.btn_upload);
        tv_content.setText(msg);

        btn_cancle.setText(R2.StringRes.txt_dialog_cancle);

        switch (actionType) {
            case 0:
                btn_upload.setText(R2.StringRes.txt_editMsg);
                break;
            case 1:
                btn_upload.setText(R2.StringRes.txt_upload_sure);
                break;
            case 2:
                btn_upload.setText(R2.StringRes.txt_bindphone);
                break;
            default:
                break;

        }

        // Tapping outside the dialog dismisses it without running any action.
        dialog.setCanceledOnTouchOutside(true);

        btn_upload.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The same actionType used for the button label also picks the screen the function
                // router opens, and the dialog closes afterwards in every case.
                switch (actionType) {
                    case 0:
                        presenter.getAppController().getFunctionRouter().openFeeGuide();
                        break;
                    case 1:
                        presenter.getAppController().getFunctionRouter().openUploadAvatar();
                        break;
                    case 2:
                        presenter.getAppController().getFunctionRouter().openBindPhone();
                        break;
                    default:
                        break;
                }

                dialog.cancel();
            }
        });

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
	}
	
    /**
     * The PhotoPickerPopup.
     * <p>
     * 
     * Pop-up window for adding photos to the moment.
     * <p>
     */
	public class PhotoPickerPopup extends PopupWindow {
	    
		/**
		 * Building the popup also shows it at the bottom of the anchor view, which is why the
		 * caller never keeps a reference to it.
		 */
		public PhotoPickerPopup(Context context, View v) {

			View view = View.inflate(context, R2.LayoutRes.item_popupwindow,
					null);

			view.startAnimation(AnimationUtils.loadAnimation(context, R2.AnimRes.fade_ins));
			LinearLayout ll_popup = (LinearLayout) view.findViewById(R2.IdRes.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R2.AnimRes.push_bottom_in_2));

			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			setFocusable(true);
			setOutsideTouchable(true);
            setContentView(view);
			showAtLocation(v, Gravity.BOTTOM, 0, 0);
			update();

			Button cameraButton = (Button) view
					.findViewById(R2.IdRes.item_popupwindows_camera);
			Button albumButton = (Button) view
					.findViewById(R2.IdRes.item_popupwindows_Photo);
			Button cancelButton = (Button) view
					.findViewById(R2.IdRes.item_popupwindows_cancel);

			cameraButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
                    pickPhoto(new ResultCallback<String>() {
                        @Override
                        public void onResult(String filePath) {
                            // A captured photo is dropped when nine are already selected;
                            // otherwise it is added to AppContext's list and the grid is
                            // refreshed.
                            if (PublishMomentWidget.selectedPhotos.size() < 9) {
                                ImageItem item = new ImageItem();
                                item.imagePath = filePath;
                                AppContext.getInstance().getSelectedImages().add(item);
                                refreshPhotos();
                            }
                        }
                    });
					// The popup closes at once; the callback above runs later, when the host
					// delivers the captured file path.
					dismiss();
				}
			});
			albumButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					choosePhotos();
					dismiss();
				}
			});
			cancelButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

		}

    }
	
    /** The back. */
    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        boolean result = false;
        // Back is consumed here: it only tells the host the request has finished, and the event is
        // not passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            publishView.requestDataFinish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;

    }

    @Override
    public void showLoading() {
        publishView.showLoading();
    }

    @Override
    public void pickPhoto(ResultCallback<String> callback) {
        publishView.pickPhoto(callback);
    }

    @Override
    public void onPublishSuccess(String msg) {
        showToast(msg);
        // finish also clears the shared photo selection before the host closes the screen.
        finish();
    }

}
