/*
 * Stand-in for the audio recorder device, com.buihha.audiorecorder.b_2 (a library shipped under an
 * obfuscated name): b() starts a recording, c() stops it and writes it out, a() gives its file.
 * No microphone is used here: the file is a short silent WAV as long as the recording lasted.
 */
package com.buihha.audiorecorder;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class b_2 {
	private static final int RATE = 8000;
	private File file;
	private long startTime;
	private boolean recording;

	/** Starts recording into a new file. */
	public void b() throws IOException {
		file = File.createTempFile("record", ".wav");
		startTime = System.currentTimeMillis();
		recording = true;
	}

	/** Stops recording and writes the file: 8 kHz, 8-bit mono silence. */
	public void c() throws IOException {
		if (!recording) {
			return;
		}
		recording = false;
		int samples = (int) Math.min(RATE * 60L, RATE * (System.currentTimeMillis() - startTime) / 1000);
		DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
		out.writeBytes("RIFF");
		out.writeInt(Integer.reverseBytes(36 + samples));
		out.writeBytes("WAVEfmt ");
		out.writeInt(Integer.reverseBytes(16));
		out.writeShort(Short.reverseBytes((short) 1));
		out.writeShort(Short.reverseBytes((short) 1));
		out.writeInt(Integer.reverseBytes(RATE));
		out.writeInt(Integer.reverseBytes(RATE));
		out.writeShort(Short.reverseBytes((short) 1));
		out.writeShort(Short.reverseBytes((short) 8));
		out.writeBytes("data");
		out.writeInt(Integer.reverseBytes(samples));
		byte[] silence = new byte[samples];
		Arrays.fill(silence, (byte) 0x80);
		out.write(silence);
		out.close();
	}

	/** The file of the last recording. */
	public String a() {
		return file == null ? null : file.getAbsolutePath();
	}
}
