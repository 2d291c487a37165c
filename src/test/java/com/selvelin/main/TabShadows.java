/*
 * Drives embedded tab activities through Robolectric's ActivityController. LocalActivities keeps
 * two maps keyed by tab id: one holds each child's controller and the other its lifecycle state.
 * It also keeps the current tab id and whether the host is resumed. startActivity builds and
 * starts a child once per id and pauses the tab shown before it. The host's dispatchResume,
 * dispatchPause, dispatchStop and dispatchDestroy calls then move the children along. A child
 * started before the host resumes stays paused until dispatchResume reaches it.
 */
package com.selvelin.main;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lets a TabActivity's tabs run under Robolectric. Robolectric's own shadows of TabHost, its
 * TabSpec, TabActivity and ActivityGroup keep tabs in lists and never start their activities; the
 * pass-through shadows below put the real classes back. Robolectric cannot launch embedded
 * activities either (its ActivityThread has no path for them), so the LocalActivityManager
 * shadow runs each tab's activity with Robolectric's controllers: created once, resumed while its
 * tab shows and its host is resumed, and following the host through pause, stop and destroy.
 */
public class TabShadows {
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(LocalActivityManager.class)
	public static class LocalActivities {
		/**
		 * There is no created-only state: a stored child has always been created, started and
		 * post-created, so PAUSED also covers "never resumed yet".
		 */
		private enum State { PAUSED, RESUMED, STOPPED }

		@RealObject
		private LocalActivityManager realManager;
		/**
		 * The LinkedHashMap keeps the order in which tabs were first started, and dispatchStop and
		 * removeAllActivities walk the children in that order.
		 */
		private final Map<String, ActivityController<? extends Activity>> children = new LinkedHashMap<String, ActivityController<? extends Activity>>();
		/**
		 * Has the same keys as children; destroyActivity removes an id from both maps.
		 */
		private final Map<String, State> states = new HashMap<String, State>();
		private String currentId;
		/**
		 * Starts false, so tabs started while the host is being created wait for dispatchResume.
		 */
		private boolean hostResumed;

		@SuppressWarnings("unchecked")
		@Implementation
		protected Window startActivity(String id, Intent intent) {
			ActivityController<? extends Activity> controller = children.get(id);
			// The same id given an intent for another activity class replaces the old child. If
			// that id was current, destroyActivity clears currentId, so the check below does not
			// pause the destroyed child.
			if (controller != null && !controller.get().getComponentName().equals(intent.getComponent())) {
				destroyActivity(id, true);
				controller = null;
			}
			// Pausing the previous tab before the new one resumes keeps at most one child RESUMED.
			if (currentId != null && !currentId.equals(id)) {
				pause(currentId);
			}
			if (controller == null) {
				try {
					// The activity class is loaded by the name in the intent's component. A name
					// that cannot be loaded ends in IllegalStateException.
					controller = Robolectric.buildActivity(
							(Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
				controller.create();
				Activity host = ReflectionHelpers.getField(realManager, "mParent");
				// The manager's parent activity is written into the child's mParent after
				// create(), because attaching the child during create sets that field itself.
				// Activity.getParent() then gives the tab host.
				ReflectionHelpers.setField(Activity.class, controller.get(), "mParent", host);
				controller.start().postCreate(null);
				children.put(id, controller);
				states.put(id, State.PAUSED);
			}
			currentId = id;
			// Otherwise the child stays PAUSED until dispatchResume resumes the current tab.
			if (hostResumed) {
				resume(id);
			}
			return controller.get().getWindow();
		}

		/**
		 * A STOPPED child is restarted before it is resumed, and an already RESUMED child is left
		 * alone. For example, after dispatchStop and then dispatchResume, the current tab goes
		 * restart then resume.
		 */
		private void resume(String id) {
			ActivityController<? extends Activity> controller = children.get(id);
			if (states.get(id) == State.STOPPED) {
				controller.restart();
			}
			if (states.get(id) != State.RESUMED) {
				controller.resume();
				states.put(id, State.RESUMED);
			}
		}

		/**
		 * Only a RESUMED child is paused; PAUSED and STOPPED children are left unchanged.
		 */
		private void pause(String id) {
			if (states.get(id) == State.RESUMED) {
				children.get(id).pause();
				states.put(id, State.PAUSED);
			}
		}

		/**
		 * Children are built only in startActivity, and the saved bundle is not read.
		 */
		@Implementation
		protected void dispatchCreate(Bundle state) {
		}

		@Implementation
		protected void dispatchResume() {
			hostResumed = true;
			if (currentId != null) {
				resume(currentId);
			}
		}

		@Implementation
		protected void dispatchPause(boolean finishing) {
			hostResumed = false;
			if (currentId != null) {
				pause(currentId);
			}
		}

		/**
		 * Every child is stopped, not only the current one. Each is paused first if resumed, and
		 * one already STOPPED is skipped. A non-current child stopped here is restarted only when
		 * startActivity selects it again.
		 */
		@Implementation
		protected void dispatchStop() {
			for (String id : children.keySet()) {
				pause(id);
				if (states.get(id) == State.PAUSED) {
					children.get(id).stop();
					states.put(id, State.STOPPED);
				}
			}
		}

		/**
		 * Nothing is retained across configuration changes.
		 */
		@Implementation
		protected HashMap<String, Object> dispatchRetainNonConfigurationInstance() {
			return null;
		}

		@Implementation
		protected void dispatchDestroy(boolean finishing) {
			removeAllActivities();
		}

		/**
		 * No child state is saved, so nothing is restored later.
		 */
		@Implementation
		protected Bundle saveInstanceState() {
			return null;
		}

		@Implementation
		protected Activity getCurrentActivity() {
			// destroyActivity clears currentId when it removes the current child, so a non-null id
			// here names a stored child.
			return currentId == null ? null : children.get(currentId).get();
		}

		@Implementation
		protected String getCurrentId() {
			return currentId;
		}

		@Implementation
		protected Activity getActivity(String id) {
			ActivityController<? extends Activity> controller = children.get(id);
			return controller == null ? null : controller.get();
		}

		@Implementation
		protected Window destroyActivity(String id, boolean finish) {
			ActivityController<? extends Activity> controller = children.remove(id);
			// An unknown id gives null and changes nothing.
			if (controller == null) {
				return null;
			}
			pause(id);
			states.remove(id);
			if (id.equals(currentId)) {
				currentId = null;
			}
			// The finish flag is not read.
			controller.destroy();
			return controller.get().getWindow();
		}

		@Implementation
		protected void removeAllActivities() {
			// The keys are copied first because destroyActivity removes entries from children.
			// Iterating the live key set while it shrinks would throw
			// ConcurrentModificationException.
			for (String id : children.keySet().toArray(new String[0])) {
				destroyActivity(id, true);
			}
		}
	}
}
