/*
 * Turns face indexes into bracketed text codes, and text back into pictures. code maps a
 * zero-based index to the code numbered index + 1. parse scans a text for codes and covers each
 * one numbered from 1 to FACES.length with an image span, leaving the characters themselves
 * unchanged.
 */
package com.app.faceemoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.selvelin.main.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emoji of messages: each is written as a code ("[表情1]" .. "[表情30]") and shown as its
 * picture.
 */
public class FaceEmojiParser {
	/**
	 * Thirty drawables; position i holds the picture for the code numbered i + 1.
	 */
	public static final int[] FACES = { R.drawable.emoji_1, R.drawable.emoji_2, R.drawable.emoji_3, R.drawable.emoji_4,
			R.drawable.emoji_5, R.drawable.emoji_6, R.drawable.emoji_7, R.drawable.emoji_8, R.drawable.emoji_9,
			R.drawable.emoji_10, R.drawable.emoji_11, R.drawable.emoji_12, R.drawable.emoji_13, R.drawable.emoji_14,
			R.drawable.emoji_15, R.drawable.emoji_16, R.drawable.emoji_17, R.drawable.emoji_18, R.drawable.emoji_19,
			R.drawable.emoji_20, R.drawable.emoji_21, R.drawable.emoji_22, R.drawable.emoji_23, R.drawable.emoji_24,
			R.drawable.emoji_25, R.drawable.emoji_26, R.drawable.emoji_27, R.drawable.emoji_28, R.drawable.emoji_29,
			R.drawable.emoji_30 };
	/**
	 * Group 1 captures the digits between the prefix and the closing bracket.
	 */
	private static final Pattern CODE = Pattern.compile("\\[表情(\\d+)\\]");
	private static FaceEmojiParser instance;

	/**
	 * Creates the one shared instance on first use; it is synchronized so two threads cannot each
	 * create one.
	 */
	public static synchronized FaceEmojiParser getInstance() {
		if (instance == null) {
			instance = new FaceEmojiParser();
		}
		return instance;
	}

	/** The code of the emoji at index (0 for the first). */
	public String code(int index) {
		// Index 4 gives the code numbered 5, which parse maps back to FACES[4].
		return "[表情" + (index + 1) + "]";
	}

	public SpannableString parse(Context context, String text) {
		// A null text gives an empty result instead of throwing.
		SpannableString spannable = new SpannableString(text == null ? "" : text);
		Matcher matcher = CODE.matcher(spannable);
		// Each picture is 20 density-independent pixels square; at a display density of 2.0 that
		// is 40 pixels.
		int size = (int) (20 * context.getResources().getDisplayMetrics().density);
		while (matcher.find()) {
			int number = Integer.parseInt(matcher.group(1));
			// Codes numbered 0 or higher than the table's size get no span and stay plain text.
			if (number >= 1 && number <= FACES.length) {
				Drawable face = context.getResources().getDrawable(FACES[number - 1]);
				face.setBounds(0, 0, size, size);
				spannable.setSpan(new ImageSpan(face), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}
}
