/*
 * Drives a recorder object and a MediaPlayer from two buttons: the record button alternates
 * between startRecording and stopRecording, and the play button replays the last file.
 * stopRecording keeps the file path and its length in whole seconds, which onRightClick passes to
 * the presenter, whose success ends in onVoiceSaved. The registering flag on the app context turns
 * on the guide behaviour: the title-button label, skipping when there is no recording, where the
 * widget goes after saving, and whether BACK leaves.
 */
package com.app.hellovoice;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.core.AppCore;
import com.app.model.AppContext;
import com.app.model.MaleGuide;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.buihha.audiorecorder.b_2;
import com.selvelin.main.R;

/**
 * Records a voice greeting with the recorder, plays it back and saves it on the server. In the
 * registration guide it may be skipped; saved or skipped, the guide goes on.
 */
public class HelloVoiceWidget extends BaseWidget {
	private HelloVoiceView voiceView;
	private HelloVoicePresenter presenter;
	private TextView stateText;
	private Button recordButton;
	private Button playButton;
	private b_2 recorder;
	private MediaPlayer player;
	/**
	 * True from a successful start until the next stop; both the record button and onRightClick
	 * check it.
	 */
	private boolean recording;
	private long recordStart;
	/**
	 * Null until a recording has been stopped successfully; onRightClick uploads only once it is
	 * set.
	 */
	private String voicePath;
	private int voiceSeconds;

	public HelloVoiceWidget(Context context) {
		super(context);
	}

	public HelloVoiceWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HelloVoiceWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setWidgetView(BaseView view) {
		super.setWidgetView(view);
		voiceView = (HelloVoiceView) view;
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			presenter = new HelloVoicePresenter(this);
		}
		return presenter;
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.hello_voice_widget);
		stateText = (TextView) findViewById(R.id.txt_hello_voice_state);
		recordButton = (Button) findViewById(R.id.btn_recoder);
		playButton = (Button) findViewById(R.id.btn_hello_voice_play);
		recorder = new b_2();
	}

	@Override
	protected void addListeners() {
		recordButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (recording) {
					stopRecording();
				} else {
					startRecording();
				}
			}
		});
		playButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				play();
			}
		});
	}

	private void startRecording() {
		// Any playback is stopped first and its player released before recording begins.
		stopPlaying();
		try {
			recorder.b();
		} catch (Exception e) {
			showToast(e.getMessage());
			// If the recorder fails to start, the state and buttons stay as they were and the
			// error message is shown.
			return;
		}
		recording = true;
		recordStart = System.currentTimeMillis();
		recordButton.setText(R.string.hello_voice_stop);
		playButton.setEnabled(false);
		stateText.setText(R.string.hello_voice_state_recording);
	}

	private void stopRecording() {
		// The flag and the button label are reset before the stop is tried, so a failed stop
		// leaves the widget idle with any earlier file kept.
		recording = false;
		recordButton.setText(R.string.hello_voice_record);
		try {
			recorder.c();
		} catch (Exception e) {
			showToast(e.getMessage());
			return;
		}
		voicePath = recorder.a();
		// The length is in whole seconds and at least 1: a 2.7-second take gives 2, and a
		// 0.4-second take gives 1.
		voiceSeconds = Math.max(1, (int) ((System.currentTimeMillis() - recordStart) / 1000));
		stateText.setText(getContext().getString(R.string.hello_voice_state_recorded, voiceSeconds));
		playButton.setEnabled(true);
		if (isGuide()) {
			// In the guide, the title button switches to its save label once a recording exists.
			voiceView.updateRightText("保存");
		}
	}

	private void play() {
		stopPlaying();
		try {
			player = new MediaPlayer();
			player.setDataSource(voicePath);
			player.prepare();
			player.start();
		} catch (Exception e) {
			// Releases a player that was only partly set up, so the next play starts from a fresh
			// one.
			stopPlaying();
			showToast(getString(R.string.hello_voice_play_fail));
		}
	}

	private void stopPlaying() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	private boolean isGuide() {
		return AppContext.getInstance().registering;
	}

	/** The title bar's right button: save the recording, or in the guide skip when there is none. */
	public void onRightClick() {
		// A recording still in progress is stopped first, so the file just recorded is the one
		// uploaded.
		if (recording) {
			stopRecording();
		}
		if (voicePath != null) {
			presenter.uploadVoice(voicePath, voiceSeconds);
		} else if (isGuide()) {
			finishGuide();
		} else {
			showToast(getString(R.string.hello_voice_no_record));
		}
	}

	void onVoiceSaved() {
		showToast(getString(R.string.hello_voice_saved));
		// In the guide, the guide process goes on to its next step; anywhere else the widget
		// closes.
		if (isGuide()) {
			finishGuide();
		} else {
			finish();
		}
	}

	private void finishGuide() {
		MaleGuide process = AppCore.getNavigator().getProcess();
		// When no guide process exists, the widget simply closes.
		if (process != null) {
			process.onVoiceGreetFinished();
		} else {
			finish();
		}
	}

	/** BACK leaves the screen, except in the guide, which goes on only by saving or skipping. */
	public void onBack() {
		if (!isGuide()) {
			finish();
		}
	}

	@Override
	public void onDestroy() {
		// An unfinished recording is stopped so the recorder is not left running; if that stop
		// fails the path is dropped, and playback is released either way.
		if (recording) {
			recording = false;
			try {
				recorder.c();
			} catch (Exception e) {
				voicePath = null;
			}
		}
		stopPlaying();
	}
}
