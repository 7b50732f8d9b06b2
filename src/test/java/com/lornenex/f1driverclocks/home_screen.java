/*
 * Runs the whole setup flow once as a JUnit method and prints each step instead of asserting. It
 * registers three launcher apps, reads the initial layout from the widget provider XML, places a
 * widget with it and starts config_face. It then clicks Continue twice, with a looper advance in
 * between. The face and app positions come from system properties, so different choices can be
 * tried without editing the code.
 */
package com.lornenex.f1driverclocks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.Spinner;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: plays the home screen under Robolectric and prints what a user would see. Not a test.
 * The phone's launcher apps below are stand-ins put into Robolectric's package manager.
 * Run: mvn -q test -Dtest=home_screen [-Dface=N] [-Dapp=M]
 */
@RunWith(RobolectricTestRunner.class)
public class home_screen {

	/** Installs a stand-in app whose activity handles the action in the category. */
	static void addApp(Application app, String component, String label, String action, String category) {
		// unflattenFromString expands a class name that starts with a dot by prefixing the
		// package, so the same string later reads back through flattenToShortString.
		ComponentName c = ComponentName.unflattenFromString(component);
		// The label set here is the text that the config screen's spinner shows for this app.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(c).nonLocalizedLabel = label;
		IntentFilter f = new IntentFilter(action);
		f.addCategory(category);
		// Without the filter the activity would exist but no query by action and category would
		// match it.
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, f);
	}

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// 1. The phone's launcher apps (stand-ins).
		addApp(app, "com.example.alarm/.Alarm", "Alarm", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
		addApp(app, "com.example.browser/.Browser", "Browser", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
		addApp(app, "com.example.calendar/.Calendar", "Calendar", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
		// 2. Place a widget with the initial layout that xml/widget_info names.
		XmlResourceParser info = app.getResources().getXml(R.xml.widget_info);
		// Skips the XML prolog so the parser rests on the root element, where the provider
		// attributes are read.
		while (info.next() != XmlResourceParser.START_TAG) { }
		// The attribute is looked up in the Android namespace, and the value is 0 if the attribute
		// is absent.
		int initial = info.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
		ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));
		// The widget starts with the same layout the provider XML names, as it would on a real
		// home screen before setup.
		int id = home.createWidget(widget.class, initial);
		System.out.println("Widget " + id + " placed with " + app.getResources().getResourceEntryName(initial));
		// 3. Start config_face for it.
		Intent start = new Intent(app, config_face.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		config_face screen = Robolectric.buildActivity(config_face.class, start).setup().get();
		System.out.println("Title: " + ((TextView) screen.findViewById(R.id.txtConfigTitle)).getText());
		Gallery gallery = screen.findViewById(R.id.glrFaces);
		System.out.println("Gallery faces: " + gallery.getCount());
		// 4. First Continue.
		screen.findViewById(R.id.btnContinue).performClick();
		// Only the most recent toast is read, which is the wait message shown by the first
		// Continue.
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		// Advances the main looper by 100 ms so the delayed app list is loaded before it is
		// printed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Spinner apps = screen.findViewById(R.id.spnLaunch);
		for (int i = 0; i < apps.getCount(); i++) System.out.println("App " + i + ": " + apps.getItemAtPosition(i));
		// 5. Choose a face and an app, second Continue.
		gallery.setSelection(Integer.getInteger("face", 0));
		apps.setSelection(Integer.getInteger("app", 0));
		screen.findViewById(R.id.btnContinue).performClick();
		Intent result = shadowOf(screen).getResultIntent();
		// Any result code other than RESULT_OK is printed as RESULT_CANCELED.
		System.out.println("Result: " + (shadowOf(screen).getResultCode() == config_face.RESULT_OK ? "RESULT_OK" : "RESULT_CANCELED")
				+ ", widget id " + result.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1) + ", finished " + screen.isFinishing());
		// The saved face index is used to look up widget.faces, so the printed name is the face
		// resource the widget was drawn with.
		System.out.println("Widget shows: " + app.getResources().getResourceEntryName(widget.faces[config_face.loadFacePref(app, id)]));
		home.getViewFor(id).findViewById(R.id.AnalogClock).performClick();
		// The printed component is the saved app, started by the clock's click intent.
		System.out.println("Tap on the clock starts: " + shadowOf(app).getNextStartedActivity().getComponent().flattenToShortString());
	}
}
