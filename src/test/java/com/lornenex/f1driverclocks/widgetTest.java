/*
 * Tests the widget broadcast receiver by sending it update and delete broadcasts and then checking
 * the drawn views, the saved preferences and the app-lookup helper. Preferences are written
 * directly with config_face.saveFacePref, so these tests do not go through the setup screen.
 */
package com.lornenex.f1driverclocks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class widgetTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));

	/** The drawable resource that the widget view's clock dial was made from. */
	static int dialOf(View widgetView) {
		// The drawable comes from AnalogClock's private mDial field, read through reflection
		// because the view does not expose it.
		Drawable dial = ReflectionHelpers.getField(widgetView.findViewById(R.id.AnalogClock), "mDial");
		// Robolectric's drawable shadow keeps the resource id the drawable was loaded from, so
		// tests can compare it with R.drawable constants.
		return shadowOf(dial).getCreatedFromResId();
	}

	private void broadcast(Intent intent) {
		// setClass makes the intent explicit, so only the widget receiver gets it, and idle runs
		// its onReceive before the test continues.
		app.sendBroadcast(intent.setClass(app, widget.class));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void updateRedrawsEachWidgetFromItsSavedChoice() {
		// Both widgets start with the same layout, so any difference after the update comes from
		// the saved preferences.
		int[] ids = home.createWidgets(widget.class, R.layout.widget_senna, 2);
		config_face.saveFacePref(app, ids[0], 3, "com.example.alarm", "com.example.alarm.Alarm");
		broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
		// Face index 3 is expected to draw face_alonso.
		assertEquals(R.drawable.face_alonso, dialOf(home.getViewFor(ids[0])));
		// The second widget has no saved face and is expected to show face_webber.
		assertEquals(R.drawable.face_webber, dialOf(home.getViewFor(ids[1])));
		home.getViewFor(ids[0]).findViewById(R.id.AnalogClock).performClick();
		assertEquals("com.example.alarm/.Alarm", shadowOf(app).getNextStartedActivity().getComponent().flattenToShortString());
	}

	@Test
	public void deletedDropsTheSavedFace() {
		int id = home.createWidget(widget.class, R.layout.widget_webber);
		config_face.saveFacePref(app, id, 5, "com.example.alarm", "com.example.alarm.Alarm");
		broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		// After the delete broadcast, loading returns 0, the same value as for a widget that never
		// had a saved face.
		assertEquals(0, config_face.loadFacePref(app, id));
	}

	@Test
	public void intentIsAvailableOnlyWhenAnActivityHandlesIt() {
		// The custom action is registered with the DEFAULT category, so the first query matches
		// this activity and the second finds nothing.
		home_screen.addApp(app, "com.example.alarm/.Alarm", "Alarm", "com.example.SET_ALARM", Intent.CATEGORY_DEFAULT);
		assertTrue(widget.isIntentAvailable(app, "com.example.SET_ALARM"));
		assertFalse(widget.isIntentAvailable(app, "com.example.NOTHING"));
	}
}
