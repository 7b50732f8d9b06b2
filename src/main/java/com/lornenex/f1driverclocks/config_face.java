/*
 * Configuration screen for a home-screen clock widget: the user picks a clock face from a gallery
 * and an app to launch from a spinner. The choice is stored in shared preferences under keys
 * ending in the widget id. The Continue button works in two passes. The first press, with the
 * spinner still empty, schedules prepList to fill and reveal the spinner. The next press saves the
 * face index, package and class through saveFacePref, redraws the widget through widget.updateFace
 * and returns RESULT_OK. The static load and delete helpers are the read side that widget uses.
 */
package com.lornenex.f1driverclocks;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class config_face extends Activity {

	/**
	 * Every helper below uses this one preferences file, with up to three keys per widget:
	 * config_<id> for the face index, and config_pkg_<id> and config_cls_<id> for the launch
	 * target.
	 */
	private static final String PREFS_NAME = "com.lornenex.f1driverclocks";
	private static final String PREF_PREFIX_KEY = "config_";
	/**
	 * Stays INVALID_APPWIDGET_ID unless the launching intent carries an id; onCreate finishes in
	 * that case.
	 */
	int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	int toastDuration = Toast.LENGTH_SHORT;
	final List<ResolveInfo> pkgAppsList = null;
	private Handler mHandler = new Handler();
	/**
	 * Gallery images in the same driver order as widget.faces, so a gallery position doubles as
	 * the index into faces; reordering one array without the other puts the wrong layout on the
	 * widget.
	 */
	public Integer[] mImageIds = { 
        R.drawable.clock_webber, R.drawable.clock_button, 
        R.drawable.clock_hamilton, R.drawable.clock_alonso,
        R.drawable.clock_vettel, R.drawable.clock_kubica,
        R.drawable.clock_massa, R.drawable.clock_rosberg,
        R.drawable.clock_schumacher,R.drawable.clock_sutil,
        R.drawable.clock_liuzzi, R.drawable.clock_barrichello,
        R.drawable.clock_petrov,R.drawable.clock_alguersuari,
        R.drawable.clock_buemi,R.drawable.clock_kobayashi,
        R.drawable.clock_hulkenberg,R.drawable.clock_delarosa,
        R.drawable.clock_kovalainen,R.drawable.clock_chandhok,
        R.drawable.clock_digrassi,R.drawable.clock_trulli,
        R.drawable.clock_senna,R.drawable.clock_glock,
        };
		 
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.config_face);
        // Set before anything else so that leaving the screen without pressing Continue reports
        // the configuration as cancelled.
        setResult(RESULT_CANCELED);
        // The spinner and its label start hidden and empty; prepList shows them once the spinner
        // is filled.
        hideApps();
        Gallery g = (Gallery) findViewById(R.id.glrFaces);
        g.setAdapter(new ImageAdapter(this));
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}		
		// finish() does not return from onCreate, so the button listener below is still attached.
		if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
		}
		findViewById(R.id.btnContinue).setOnClickListener(mOnClickListener);
	}
	
	View.OnClickListener mOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			final Context context = config_face.this;
			Spinner s= (Spinner) config_face.this.findViewById(R.id.spnLaunch);
			if (s.getCount() <= 0) {
				// app list not filled yet: load it shortly and keep the button disabled until then
				showToast(context.getString(R.string.config_face_wait));
				findViewById(R.id.btnContinue).setEnabled(false);
				// Dropping any pending run first keeps repeated presses within the 100 ms from
				// queuing prepList more than once.
				mHandler.removeCallbacks(prepList);
				mHandler.postDelayed(prepList, 100);				
			} else {
			Gallery g = (Gallery) findViewById(R.id.glrFaces);
			// ImageAdapter returns the position as the item id, so picking the third image gives
			// 2, which widget later maps to faces[2].
			int id = (int) g.getSelectedItemId();
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		    // This is a fresh query rather than the list that filled the spinner. The spinner
		    // position indexes it correctly only while the package manager returns launcher
		    // activities in the same order as in listApps.
		    List<ResolveInfo> pkgAppsList = context.getPackageManager().queryIntentActivities(mainIntent, 0);
		    String pkg = pkgAppsList.get(s.getSelectedItemPosition()).activityInfo.applicationInfo.packageName;		    
		    String cls = pkgAppsList.get(s.getSelectedItemPosition()).activityInfo.name;	
			// The preferences are committed before updateFace runs, because updateFace reads them
			// back to choose the layout and the click target.
			saveFacePref(context, mAppWidgetId, id, pkg, cls);
			widget.updateFace(context, appWidgetManager, mAppWidgetId);
			Intent resultValue = new Intent();
			resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
			setResult(RESULT_OK, resultValue);
	        finish();
			}
		}
	};
	
	private void hideApps() {
		final TextView t= (TextView) findViewById(R.id.txtConfigAction);
		final Spinner s= (Spinner) findViewById(R.id.spnLaunch);
		s.setVisibility(View.INVISIBLE);
		t.setVisibility(View.INVISIBLE);		
	}
	
	private void showApps() {
		final TextView t= (TextView) findViewById(R.id.txtConfigAction);
		final Spinner s= (Spinner) findViewById(R.id.spnLaunch);
		s.setVisibility(View.VISIBLE);
		t.setVisibility(View.VISIBLE);
	}
	
	static void saveFacePref(Context context, int appWidgetId, int face, String pkg, String cls) {
		SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		prefs.putInt(PREF_PREFIX_KEY + appWidgetId, face);
		prefs.putString(PREF_PREFIX_KEY + "pkg" + "_" + appWidgetId , pkg);
		prefs.putString(PREF_PREFIX_KEY + "cls" + "_" + appWidgetId , cls);
		prefs.commit();
	}
		
	/**
	 * Returns 0 when nothing is stored, which selects the first face.
	 */
	static int loadFacePref(Context context, int appWidgetId) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return prefs.getInt(PREF_PREFIX_KEY + appWidgetId, 0);
	}
		
	/**
	 * Returns an empty string when unset, as loadclsPref does.
	 */
	static String loadpkgPref(Context context, int appWidgetId) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return prefs.getString(PREF_PREFIX_KEY + "pkg" + "_" + appWidgetId, "");
	}
	
	static String loadclsPref(Context context, int appWidgetId) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return prefs.getString(PREF_PREFIX_KEY + "cls" + "_" + appWidgetId, "");
	}
	
	/**
	 * Called from widget.onDeleted for each removed widget id.
	 */
	static void deleteFacePref(Context context, int appWidgetId) {
		SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		prefs.remove(PREF_PREFIX_KEY + appWidgetId);
		prefs.commit();
	}
	
	public class ImageAdapter extends BaseAdapter {
        private Context mContext;

        public ImageAdapter(Context c) {
                mContext = c;
        }

        public int getCount() {
            return mImageIds.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
                return position;
        }

        /**
         * Builds a new 100x167 view on every call, stretching the drawable to that size with
         * FIT_XY.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
        		ImageView i = new ImageView(mContext);
        		i.setImageResource(mImageIds[position]);
        		i.setLayoutParams(new Gallery.LayoutParams(100, 167));
        		i.setScaleType(ImageView.ScaleType.FIT_XY);
        		return i;
        }
	}
		
	/**
	 * Fills the spinner with the labels of all launcher activities in query order; onClick relies
	 * on that order to map a position back to a package and class.
	 */
	private void listApps(Context c) {
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
	    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
	    List<ResolveInfo> pkgAppsList = c.getPackageManager().queryIntentActivities(mainIntent, 0);
	    Spinner m_myDynamicSpinner;
		ArrayAdapter<CharSequence> m_adapterForSpinner;
	    m_myDynamicSpinner = (Spinner)findViewById(R.id.spnLaunch);
	    m_adapterForSpinner = new ArrayAdapter<CharSequence>(this,android.R.layout.simple_spinner_item);
	    m_adapterForSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    m_myDynamicSpinner.setAdapter(m_adapterForSpinner);
	    final int N = pkgAppsList.size();
	    for (int x=0;x<N;x++) {
	    	 m_adapterForSpinner.add(pkgAppsList.get(x).loadLabel(getPackageManager()).toString());
	    }
	}
	
	/**
	 * Runs on the UI thread through mHandler, so it can touch views directly. It re-enables the
	 * button only after the spinner has entries, so the next press takes the save branch.
	 */
	private Runnable prepList = new Runnable() {
		public void run() {
		listApps(getBaseContext());
		showApps();
		findViewById(R.id.btnContinue).setEnabled(true);	
		}
	};

	private void showToast(String text) {
		Toast.makeText(getBaseContext(), text, toastDuration).show();
	}
}
