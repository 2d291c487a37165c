/*
 * Bucket screen contract: the host callbacks plus showBuckets.
 */
package com.app.imgbuker;

public interface BucketView extends BucketWidgetView {

	public void showBuckets();
	
}
