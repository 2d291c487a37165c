/*
 * Listens to the accelerometer between onResume and onPause and turns a reading above the
 * threshold into one ShakePresenter request. The shaking flag blocks further requests until the
 * presenter calls onShakeFinished, which restores the hint. A found user fills the pop view, and a
 * tap on it passes that user's uid to the presenter. Without an accelerometer no listener is
 * registered and the hint says so.
 */
package com.app.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.activity.base.ImageLoader;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

/**
 * Shake the phone to meet someone: a strong move of the accelerometer asks the server for a
 * random other user, shown in the pop view; tapping it opens the profile.
 */
public class ShakeWidget extends BaseWidget implements ShakeWidgetView, SensorEventListener {
	/** Acceleration (m/s²) on one axis that counts as a shake. */
	private static final float SHAKE_THRESHOLD = 15f;
	private ShakePresenter presenter;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	/**
	 * True from a detected shake until onShakeFinished, so one shake gives one request.
	 */
	private boolean shaking = false;
	private TextView hintText;
	private View popView;
	private UserSimpleB user;
	private ImageLoader imageLoader = new ImageLoader(R.drawable.avatar_default);

	public ShakeWidget(Context context) {
		super(context);
	}

	public ShakeWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShakeWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			presenter = new ShakePresenter(this);
		}
		return presenter;
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.shake_widget);
		hintText = (TextView) findViewById(R.id.txt_shake_hint);
		popView = findViewById(R.id.layout_shake_pop);
		sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		hintText.setText(accelerometer == null ? "此设备不支持摇一摇" : "摇一摇手机，找到有缘人");
	}

	@Override
	protected void addListeners() {
		popView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.openUser(user.getUid());
			}
		});
	}

	@Override
	public void onResume() {
		// getDefaultSensor gave null on a device without one, and registering is skipped then.
		if (accelerometer != null) {
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	public void onPause() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (shaking) {
			return;
		}
		// Checks the x, y and z axes. Gravity alone puts about 9.8 on a resting axis, which is
		// below the threshold, while a reading of -16.2 on any axis has an absolute value above 15
		// and counts.
		for (int i = 0; i < 3; i++) {
			if (Math.abs(event.values[i]) > SHAKE_THRESHOLD) {
				shaking = true;
				// Hides the previous result while the new search runs.
				popView.setVisibility(View.GONE);
				hintText.setText("正在搜寻同一时刻摇晃手机的人…");
				presenter.shake();
				return;
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onShakeFinished() {
		shaking = false;
		hintText.setText("摇一摇手机，找到有缘人");
	}

	@Override
	public void showUser(UserSimpleB found) {
		user = found;
		((TextView) findViewById(R.id.txt_shake_pop_nickname)).setText(found.getNickname());
		((TextView) findViewById(R.id.txt_shake_pop_info)).setText(found.getAge() > 0 ? found.getAge() + "岁" : "");
		imageLoader.displayImage(found.getSmall_avatar(), (ImageView) findViewById(R.id.img_shake_pop_avatar));
		popView.setVisibility(View.VISIBLE);
	}
}
