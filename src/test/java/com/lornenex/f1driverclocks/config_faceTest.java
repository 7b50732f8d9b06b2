/*
 * Tests the widget setup screen under Robolectric by driving it with button clicks and view
 * selections, then reading back saved preferences, the activity result and the drawn widget. open
 * registers two launcher apps and starts config_face for a given widget id, and continueAndLoad
 * performs the first Continue click and advances the main looper. Continue has two phases: the
 * first click fills the launch spinner after a delay, and the second click saves the choices and
 * closes the screen. The last test checks that gallery thumbnails and widget faces line up by
 * index.
 */
package com.lornenex.f1driverclocks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.Spinner;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class config_faceTest {
	/**
	 * Robolectric gives each test a fresh application, so saved preferences and placed widgets do
	 * not carry over between tests.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The shadow manager records placed widgets and the RemoteViews applied to them, so tests can
	 * inspect the drawn view with getViewFor.
	 */
	private final ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));

	private config_face open(int widgetId) {
		// Both apps are registered for the MAIN action in the LAUNCHER category, which is the kind
		// of app the spinner is expected to list.
		home_screen.addApp(app, "com.example.alarm/.Alarm", "Alarm", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
		home_screen.addApp(app, "com.example.browser/.Browser", "Browser", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
		Intent start = new Intent(app, config_face.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		// setup takes the activity through create, start and resume, so the screen is fully laid
		// out before a test touches it.
		return Robolectric.buildActivity(config_face.class, start).setup().get();
	}

	private Spinner continueAndLoad(config_face screen) {
		screen.findViewById(R.id.btnContinue).performClick();
		// The spinner is expected to be filled only after this 100 ms of main looper time, so
		// skipping it would leave the list empty.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return screen.findViewById(R.id.spnLaunch);
	}

	@Test
	public void opensWithTheFacesAndTheLaunchChoiceHidden() {
		config_face screen = open(7);
		assertFalse(screen.isFinishing());
		// The gallery is expected to hold 24 faces, the same count as the thumbnail array checked
		// in the last test.
		assertEquals(24, ((Gallery) screen.findViewById(R.id.glrFaces)).getCount());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.spnLaunch).getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.txtConfigAction).getVisibility());
	}

	@Test
	public void firstContinueWaitsThenListsLauncherAppsInQueryOrder() {
		config_face screen = open(7);
		View go = screen.findViewById(R.id.btnContinue);
		go.performClick();
		assertEquals(app.getString(R.string.config_face_wait), ShadowToast.getTextOfLatestToast());
		// The button is disabled while the list loads and is expected to be enabled again once the
		// apps appear.
		assertFalse(go.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Spinner apps = screen.findViewById(R.id.spnLaunch);
		assertEquals(2, apps.getCount());
		// Items are compared with their labels, so the order here follows the order the apps were
		// registered.
		assertEquals("Alarm", apps.getItemAtPosition(0));
		assertEquals("Browser", apps.getItemAtPosition(1));
		assertEquals(View.VISIBLE, apps.getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.txtConfigAction).getVisibility());
		assertTrue(go.isEnabled());
	}

	@Test
	public void secondContinueSavesTheChoiceDrawsTheWidgetAndReturnsOk() {
		// A real widget id is needed so that getViewFor can return the view drawn after the second
		// Continue.
		int id = home.createWidget(widget.class, R.layout.widget_webber);
		config_face screen = open(id);
		Spinner apps = continueAndLoad(screen);
		((Gallery) screen.findViewById(R.id.glrFaces)).setSelection(2);
		apps.setSelection(1);
		screen.findViewById(R.id.btnContinue).performClick();
		// Gallery position 2 is saved as face index 2, and widget.faces index 2 is expected to
		// draw face_hamilton.
		assertEquals(2, config_face.loadFacePref(app, id));
		assertEquals("com.example.browser", config_face.loadpkgPref(app, id));
		// The class is stored fully qualified: the short form with a leading dot expands to the
		// package plus the class name.
		assertEquals("com.example.browser.Browser", config_face.loadclsPref(app, id));
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertTrue(screen.isFinishing());
		assertEquals(R.drawable.face_hamilton, widgetTest.dialOf(home.getViewFor(id)));
		// Tapping the clock should start the saved app, which shows that the click intent was
		// built from the stored package and class.
		home.getViewFor(id).findViewById(R.id.AnalogClock).performClick();
		assertEquals("com.example.browser/.Browser", shadowOf(app).getNextStartedActivity().getComponent().flattenToShortString());
	}

	@Test
	public void withoutAWidgetIdItFinishesAtOnceCanceled() {
		// The intent has no widget id extra, so the screen is expected to cancel and finish
		// without showing anything.
		config_face screen = Robolectric.buildActivity(config_face.class, new Intent(app, config_face.class)).setup().get();
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
	}

	@Test
	public void galleryThumbnailsAndWidgetFacesNameTheSameDriversInOrder() {
		Integer[] thumbs = open(7).mImageIds;
		assertEquals(thumbs.length, widget.faces.length);
		for (int i = 0; i < thumbs.length; i++) {
			// Removing the clock_ and widget_ prefixes leaves the driver part of each resource
			// name, so entry i of both arrays must name the same driver.
			String driver = app.getResources().getResourceEntryName(thumbs[i]).replace("clock_", "");
			assertEquals(driver, app.getResources().getResourceEntryName(widget.faces[i]).replace("widget_", ""));
		}
	}
}
