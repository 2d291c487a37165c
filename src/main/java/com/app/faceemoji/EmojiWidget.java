/*
 * Builds the chat input bar from a layout and wires three buttons so that at most one panel is
 * open below the text field at a time. The emoji grid lists every face from FaceEmojiParser plus a
 * final delete cell. Tapping a face inserts its text code at the cursor and re-renders the whole
 * text with pictures. The delete cell removes either a whole code or one character before the
 * cursor. The text field always holds the codes themselves, and the picture spans only change how
 * they are drawn.
 */
package com.app.faceemoji;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvelin.main.R;

/**
 * The chat's input panel: the text line with its buttons, and below it one of three panels,
 * opened by its button: the emoji (a tap writes its code into the text), the actions (album,
 * camera, yuanfen, gift) and the voice recorder.
 */
public class EmojiWidget extends LinearLayout {
	private EditText editText;
	private GridView faceGrid;
	private View actionPanel;
	private View soundPanel;

	public EmojiWidget(Context context) {
		super(context);
		init();
	}

	public EmojiWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Runs from both constructors; the layout is inflated into this view itself, so each
	 * findViewById below works only after the inflate.
	 */
	private void init() {
		setOrientation(VERTICAL);
		LayoutInflater.from(getContext()).inflate(R.layout.face_emoji_widget, this, true);
		editText = (EditText) findViewById(R.id.edtTxt_face_moji_content);
		faceGrid = (GridView) findViewById(R.id.gv_face_moji);
		actionPanel = findViewById(R.id.layout_chat_actions);
		soundPanel = findViewById(R.id.layout_chat_sound);
		faceGrid.setAdapter(new FaceAdapter());
		faceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions 0 to FACES.length - 1 are faces; the single extra cell that
				// FaceAdapter adds at the end is the delete key.
				if (position < FaceEmojiParser.FACES.length) {
					insertFace(position);
				} else {
					deleteBack();
				}
			}
		});
		findViewById(R.id.imgBtn_face_moji_face).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle(faceGrid);
			}
		});
		findViewById(R.id.btn_fase_moji_more_action).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle(actionPanel);
			}
		});
		findViewById(R.id.imgBtn_setmode_chat).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle(soundPanel);
			}
		});
	}

	/** Shows the panel, or hides it when it is open; the others close. */
	private void toggle(View panel) {
		// Visibility is read before the three panels are hidden, or the chosen panel would always
		// look closed and a second tap could never shut it.
		boolean open = panel.getVisibility() != View.VISIBLE;
		faceGrid.setVisibility(View.GONE);
		actionPanel.setVisibility(View.GONE);
		soundPanel.setVisibility(View.GONE);
		panel.setVisibility(open ? View.VISIBLE : View.GONE);
	}

	private void insertFace(int index) {
		String code = FaceEmojiParser.getInstance().code(index);
		// getSelectionStart can return -1 when the field has no cursor, so the insertion point is
		// clamped to 0.
		int at = Math.max(0, editText.getSelectionStart());
		Editable text = editText.getText();
		text.insert(at, code);
		// Resetting the text converts every code to a picture, including ones typed earlier, and
		// moves the cursor, so the cursor is put back after the new code: with the cursor at 3 and
		// a five-character code it ends at 8.
		editText.setText(FaceEmojiParser.getInstance().parse(getContext(), text.toString()));
		editText.setSelection(at + code.length());
	}

	/** Deletes the emoji or the character before the cursor. */
	private void deleteBack() {
		int at = editText.getSelectionStart();
		// At 0 there is nothing before the cursor, and -1 means no cursor, so both return without
		// deleting.
		if (at <= 0) {
			return;
		}
		String before = editText.getText().toString().substring(0, at);
		int start = at - 1;
		// If the text before the cursor ends with a closing bracket and contains the code prefix,
		// everything from the last prefix to the cursor is removed in one tap; otherwise only one
		// character is.
		if (before.endsWith("]") && before.lastIndexOf("[表情") >= 0) {
			start = before.lastIndexOf("[表情");
		}
		editText.getText().delete(start, at);
	}

	/** The emoji, then the delete key. */
	private class FaceAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// One cell more than there are faces, for the delete key drawn last.
			return FaceEmojiParser.FACES.length + 1;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.faceemoji_item_face, parent, false);
			}
			ImageView face = (ImageView) convertView.findViewById(R.id.iv_face_item);
			face.setImageResource(position < FaceEmojiParser.FACES.length ? FaceEmojiParser.FACES[position]
					: R.drawable.faceemoji_face_del_icon);
			return convertView;
		}
	}
}
