// Stand-in for the audio recorder library (com.buihha.audiorecorder, obfuscated names): a device.
// It records nothing; stopping it writes a silent WAV file as long as the recording lasted.
package com.buihha.audiorecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class b_2 {
	private static final int RATE = 8000;
	private long startTime;
	private String path;

	/** Starts recording. */
	public void b() throws IOException {
		startTime = System.currentTimeMillis();
		path = null;
	}

	/** Stops recording and writes the file. */
	public void c() throws IOException {
		if (startTime == 0) {
			return;
		}
		long millis = Math.max(100, System.currentTimeMillis() - startTime);
		startTime = 0;
		File file = File.createTempFile("record_", ".wav");
		int samples = (int) (RATE * millis / 1000);
		byte[] data = new byte[44 + samples];
		header(data, samples);
		for (int i = 44; i < data.length; i++) {
			data[i] = (byte) 0x80;
		}
		FileOutputStream out = new FileOutputStream(file);
		out.write(data);
		out.close();
		path = file.getPath();
	}

	/** The file of the last recording. */
	public String a() {
		return path;
	}

	/** An 8 kHz, 8-bit mono PCM header. */
	private static void header(byte[] d, int samples) {
		put(d, 0, "RIFF");
		int32(d, 4, 36 + samples);
		put(d, 8, "WAVEfmt ");
		int32(d, 16, 16);
		d[20] = 1;
		d[22] = 1;
		int32(d, 24, RATE);
		int32(d, 28, RATE);
		d[32] = 1;
		d[34] = 8;
		put(d, 36, "data");
		int32(d, 40, samples);
	}

	private static void put(byte[] d, int at, String text) {
		for (int i = 0; i < text.length(); i++) {
			d[at + i] = (byte) text.charAt(i);
		}
	}

	private static void int32(byte[] d, int at, int value) {
		for (int i = 0; i < 4; i++) {
			d[at + i] = (byte) (value >> (8 * i));
		}
	}
}
