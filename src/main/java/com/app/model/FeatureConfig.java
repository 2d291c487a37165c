package com.app.model;

/**
 * Which of the app's optional features are on.
 */
public class FeatureConfig {
	/** Gifts can be sent (the chat's gift action shows). */
	public boolean giftEnabled = true;
}
