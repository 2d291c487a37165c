/*
 * Two overlaid dialogs, one for writing and one for a picked bottle, are shown and hidden by the
 * buttons. The presenter sends throws and picks and calls back onBottleThrown and showBottle. The
 * host given to setWidgetView closes the screen.
 */
package com.app.bottle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.bean.BottleB;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

/**
 * The sea: throw a bottle (written in the bottle dialog) or pick one up and reply to it. BACK
 * closes an open dialog first, then the screen.
 */
public class BottleWidget extends BaseWidget implements BottleWidgetView, View.OnClickListener {
	private BottlePresenter presenter;
	/**
	 * The same object as the widget's view, cast so BACK can close the screen; a host that is not
	 * a BottleView makes setWidgetView throw ClassCastException.
	 */
	private BottleView bottleView;
	private View writeDialog;
	private View pickedDialog;
	private EditText writeEdit;
	private TextView fromText;
	private TextView contentText;
	/**
	 * The last bottle shown; reply takes its thrower's uid from here.
	 */
	private BottleB picked;

	public BottleWidget(Context context) {
		super(context);
	}

	public BottleWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BottleWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			presenter = new BottlePresenter(this);
		}
		return presenter;
	}

	@Override
	public void setWidgetView(BaseView view) {
		super.setWidgetView(view);
		bottleView = (BottleView) view;
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.bottle_widget);
		writeDialog = findViewById(R.id.layout_bottle_dialog);
		pickedDialog = findViewById(R.id.layout_bottle_picked);
		writeEdit = (EditText) findViewById(R.id.edit_write_bottle);
		fromText = (TextView) findViewById(R.id.txt_bottle_from);
		contentText = (TextView) findViewById(R.id.txt_bottle_content);
	}

	@Override
	protected void addListeners() {
		findViewById(R.id.btn_bottle_throw).setOnClickListener(this);
		findViewById(R.id.btn_bottle_pick).setOnClickListener(this);
		findViewById(R.id.btn_throw_bottle).setOnClickListener(this);
		findViewById(R.id.btn_dialog_quxiao_bottle).setOnClickListener(this);
		findViewById(R.id.btn_bottle_reply).setOnClickListener(this);
		findViewById(R.id.btn_bottle_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_bottle_throw) {
			pickedDialog.setVisibility(View.GONE);
			// The text is cleared each time the write dialog opens, so an earlier draft is
			// dropped.
			writeEdit.setText("");
			writeDialog.setVisibility(View.VISIBLE);
		} else if (id == R.id.btn_bottle_pick) {
			writeDialog.setVisibility(View.GONE);
			// The write dialog closes first, so the picked bottle shows alone when it arrives.
			presenter.pickBottle();
		} else if (id == R.id.btn_throw_bottle) {
			// The content is trimmed. The write dialog stays open until onBottleThrown closes it,
			// so it remains after a failed throw.
			presenter.throwBottle(writeEdit.getText().toString().trim());
		} else if (id == R.id.btn_dialog_quxiao_bottle) {
			writeDialog.setVisibility(View.GONE);
		} else if (id == R.id.btn_bottle_reply) {
			pickedDialog.setVisibility(View.GONE);
			presenter.reply(picked.getUid());
		} else if (id == R.id.btn_bottle_close) {
			pickedDialog.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBottleThrown(String msg) {
		writeDialog.setVisibility(View.GONE);
		showToast(msg);
	}

	@Override
	public void showBottle(BottleB bottle) {
		picked = bottle;
		// The heading names the thrower by nickname.
		fromText.setText("来自 " + bottle.getNickname() + " 的瓶子");
		contentText.setText(bottle.getContent());
		pickedDialog.setVisibility(View.VISIBLE);
	}

	public void onBackKey() {
		// The write dialog is checked before the picked one, so when both show, BACK closes the
		// write dialog first.
		if (writeDialog.getVisibility() == View.VISIBLE) {
			writeDialog.setVisibility(View.GONE);
		} else if (pickedDialog.getVisibility() == View.VISIBLE) {
			pickedDialog.setVisibility(View.GONE);
		} else {
			bottleView.closeActivity();
		}
	}
}
