/*
 * App widget provider that draws each clock from the settings config_face saved for its widget id.
 * The face index picks a layout from faces. The stored package and class form a launcher intent,
 * which is attached as the click action of the clock view. onUpdate does this for every id the
 * system passes, while updateFace does it for one id right after configuration. onDeleted clears
 * the stored face index of removed widgets.
 */
package com.lornenex.f1driverclocks;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.util.List;

public class widget extends AppWidgetProvider{

	/**
	 * Layouts in the same driver order as config_face.mImageIds; the saved gallery position
	 * indexes this array, so position 0 gives widget_webber.
	 */
	public static Integer[] faces = { 
        R.layout.widget_webber, R.layout.widget_button, 
        R.layout.widget_hamilton, R.layout.widget_alonso,
        R.layout.widget_vettel, R.layout.widget_kubica,
        R.layout.widget_massa, R.layout.widget_rosberg,
        R.layout.widget_schumacher,R.layout.widget_sutil,
        R.layout.widget_liuzzi, R.layout.widget_barrichello,
        R.layout.widget_petrov,R.layout.widget_alguersuari,
        R.layout.widget_buemi,R.layout.widget_kobayashi,
        R.layout.widget_hulkenberg,R.layout.widget_delarosa,
        R.layout.widget_kovalainen,R.layout.widget_chandhok,
        R.layout.widget_digrassi,R.layout.widget_trulli,
        R.layout.widget_senna,R.layout.widget_glock,
        };
			
	@Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        final int N = appWidgetIds.length;
        for (int i=0; i<N; i++) {
            config_face.deleteFacePref(context, appWidgetIds[i]);
        }
    }
	
	/**
	 * For a widget with no saved settings, index 0 picks the first layout and the component is
	 * built from two empty strings.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager mgr, int[] appWidgetIds) {
		Intent launchIntent;
		PendingIntent pendingIntentClick;
		final int N = appWidgetIds.length;
		for (int i=0; i<N;i++) {
			RemoteViews views = new RemoteViews(context.getPackageName(), faces[getIndex(context, appWidgetIds[i])]);        
			launchIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(new ComponentName(getpkg(context, appWidgetIds[i]), getcls(context, appWidgetIds[i])));	    
		    // Every widget shares request code 0; the intents differ by component, which keeps
		    // their pending intents apart when the targets differ.
		    pendingIntentClick = PendingIntent.getActivity(context, 0, launchIntent, 0);
		    views.setOnClickPendingIntent(R.id.AnalogClock, pendingIntentClick);			    		    
		    mgr.updateAppWidget(appWidgetIds[i], views);			
		}

	}
	/**
	 * Same steps as one pass of onUpdate's loop; it is static so config_face can call it with its
	 * own context before the system's next update.
	 */
	static void updateFace(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		Intent launchIntent;
		PendingIntent pendingIntentClick;
		RemoteViews views = new RemoteViews(context.getPackageName(), faces[getIndex(context, appWidgetId)]);        
		launchIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(new ComponentName(getpkg(context, appWidgetId), getcls(context, appWidgetId)));	    
	    pendingIntentClick = PendingIntent.getActivity(context, 0, launchIntent, 0);
	    views.setOnClickPendingIntent(R.id.AnalogClock, pendingIntentClick);			    		    
	    appWidgetManager.updateAppWidget(appWidgetId, views);
	}
	
	/**
	 * These three are thin readers over config_face's preferences, so the key layout lives in one
	 * class.
	 */
	static int getIndex(Context context, int appWidgetId) {
		return config_face.loadFacePref(context, appWidgetId);
	}
	static String getpkg(Context context, int appWidgetId) {
		return config_face.loadpkgPref(context, appWidgetId);
	}
	static String getcls(Context context, int appWidgetId) {
		return config_face.loadclsPref(context, appWidgetId);
	}
		
	private static void showToast(Context context, String text) {
		int toastDuration = 500;
		Toast.makeText(context, text, toastDuration).show();
	}
	
	/**
	 * Returns true when at least one activity handles the action as a default intent.
	 */
	public static boolean isIntentAvailable(Context context, String action)
	{
	    final PackageManager packageManager = context.getPackageManager();
	    final Intent intent = new Intent(action);
	    List<ResolveInfo> list =
	            packageManager.queryIntentActivities(intent,
	                    PackageManager.MATCH_DEFAULT_ONLY);
	    return list.size() > 0;
	}
	

}
