package com.app.model;

import android.content.Context;

import com.app.core.AppCore;
import com.app.model.protocol.UserDetailP;
import com.app.photo.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide state: the launch config the application hands over at start, and the flags the
 * screens share while the app runs.
 */
public class AppContext {
	private static AppContext instance;

	/**
	 * Set only by init, and null before it.
	 */
	private Context context;

	/** Set while a new user goes through the registration guide. */
	public boolean registering = false;
	public boolean showHelloVoice = false;
	public boolean mainFinished = false;
	public boolean ringAnimating = false;
	public boolean rollShowing = false;

	public static synchronized AppContext getInstance() {
		if (instance == null) {
			instance = new AppContext();
		}
		return instance;
	}

	/**
	 * Every init resets the shared flags before the core starts, so a restart carries no old
	 * state.
	 */
	public void init(Context appContext, AppLaunchConfig config) {
		context = appContext;
		registering = false;
		showHelloVoice = false;
		mainFinished = false;
		ringAnimating = false;
		rollShowing = false;
		AppCore.getInstance().init(appContext, config);
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Read through AppCore on each call, so it reflects what AppCore holds now.
	 */
	public UserDetailP getCurrentUser() {
		return AppCore.getInstance().getCurrentUser();
	}

	public AppLaunchConfig getLaunchConfig() {
		return AppCore.getInstance().getLaunchConfig();
	}

	/** Set while the side menu is open over a tab. */
	public boolean menuShowing = false;

	/** The photos chosen for the moment being written, from the album or the camera. */
	private final List<ImageItem> selectedImages = new ArrayList<ImageItem>();
	/** How many more photos the album picker may add. */
	private int maxSelectCount = 9;

	/**
	 * This is the live list, not a copy; callers change the selection through it.
	 */
	public List<ImageItem> getSelectedImages() {
		return selectedImages;
	}

	public int getMaxSelectCount() {
		return maxSelectCount;
	}

	public void setMaxSelectCount(int count) {
		maxSelectCount = count;
	}

	/**
	 * Created once with FeatureConfig's defaults and never replaced; callers change its fields.
	 */
	private final FeatureConfig appConfig = new FeatureConfig();

	public FeatureConfig getAppConfig() {
		return appConfig;
	}
}
