package com.selvelin.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): runs the app from its launcher through the splash to the first
 * screen a user sees, prints that screen's class and texts, and writes a picture of it to
 * target/start-screen.png. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {
	@Test
	public void start() throws Exception {
		System.out.println("server stand-in at " + server.url());
		// setup runs create, start and resume, as a launch would.
		Robolectric.buildActivity(SplashActivity.class).setup();
		// Runs the app's clock 2000 ms so the splash's delayed work fires and asks for the next
		// screen.
		advance(2000);
		Activity screen = openNext();
		System.out.println("screen: " + screen.getClass().getName());
		for (String text : texts(screen)) {
			System.out.println("  " + text);
		}
		View root = screen.getWindow().getDecorView();
		// The decor view has its laid-out size here. Real pixels need the NATIVE graphics mode set
		// on the class.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		File file = new File("target/start-screen.png");
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality of 100 has no effect.
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("picture: " + file.getAbsolutePath());
	}
}
