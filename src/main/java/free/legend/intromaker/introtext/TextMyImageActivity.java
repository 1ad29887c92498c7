/*
 * Lists the GIF or MP4 files saved in a folder named after the app at the root of external
 * storage, and shows them in a grid. onCreate reads the wanted type from the "extention" extra,
 * sets the title and starts LoadFilesTask. That task fills imagePaths off the UI thread through
 * loadFiles, then builds the adapter back on the UI thread. A tap records the position in
 * selectedPosition and opens a viewer for a result. When the viewer reports a deletion,
 * onActivityResult drops that entry from the adapter's list.
 */
package free.legend.intromaker.introtext;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import free.legend.textanimationmaker.gifmaker.R;
import com.google.android.gms.ads.AdView;

import core.app.ui.gallery.ImageGridAdapter;
import core.app.util.common.ads.AdManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class TextMyImageActivity extends AppCompatActivity {
	/**
	 * Static, so the latest folder listing is shared by every instance of this activity; each
	 * loadFiles call overwrites it.
	 */
	public static File[] files;
	public ImageGridAdapter adapter;
	public AdManager adManager;
	/**
	 * Either "gif" or "mp4". Any other value leaves the title unset and the grid empty, because
	 * loadFiles then adds nothing.
	 */
	public String fileType;
	public GridView gridView;
	public ArrayList<String> imagePaths;
	/**
	 * -1 means no entry is open in a viewer. It is set on a tap and reset after a removal.
	 */
	public int selectedPosition;
	public TextView titleView;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The viewers set RESULT_OK only after deleting the file. 111 and 112 are the
		// request codes sent from GridItemClickListener. Resetting to -1 stops a later result from
		// removing a second entry.
		if (resultCode == RESULT_OK && this.selectedPosition != -1 && (requestCode == 111 || requestCode == 112)) {
			ImageGridAdapter imageGridAdapter = this.adapter;
			imageGridAdapter.imagePaths.remove(this.selectedPosition);
			imageGridAdapter.notifyDataSetChanged();
			this.selectedPosition = -1;
		}
	}

	/**
	 * loadFiles appends without clearing, so the list has to start empty here for the grid to hold
	 * one listing only.
	 */
	public TextMyImageActivity() {
		this.selectedPosition = -1;
		this.imagePaths = new ArrayList<>();
		this.imagePaths.clear();
	}

	/**
	 * Runs on a background thread from LoadFilesTask and scans only the top level of the folder,
	 * keeping paths in the order listFiles returns them. Matching is a substring test on the whole
	 * path, not a suffix test. With fileType "gif", both "clip.gif" and "clip.gif.bak" are added
	 * and "clip.mp4" is not. A missing folder, or a plain file at that path, adds nothing.
	 */
	public void loadFiles() {
		File file = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
		if (file.isDirectory()) {
			files = file.listFiles();
			// null when the folder cannot be listed, e.g. without the storage permission
			if (files == null) return;
			for (File entry : files) {
				if (this.fileType.equals("gif")) {
					if (entry.getAbsoluteFile().toString().contains(".gif")) {
						this.imagePaths.add(entry.getAbsolutePath());
					}
				} else if (this.fileType.equals("mp4") && entry.getAbsoluteFile().toString().contains(".mp4")) {
					this.imagePaths.add(entry.getAbsolutePath());
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(free.legend.textanimationmaker.gifmaker.R.layout.activity_my_image);
		// Read first because the title, the file filter and the viewer chosen on a tap all branch
		// on it.
		this.fileType = getIntent().getExtras().getString("extention");
		this.titleView = (TextView) findViewById(free.legend.textanimationmaker.gifmaker.R.id.textView1);
		if (this.fileType.equals("gif")) {
			this.titleView.setText("Gif Gallery");
		} else if (this.fileType.equals("mp4")) {
			this.titleView.setText("Video Gallery");
		}
		this.adManager = new AdManager(this);
		AdView adView = (AdView) findViewById(free.legend.textanimationmaker.gifmaker.R.id.adView);
		this.adManager.loadBanner(adView);
		this.adManager.loadInterstitial(this);
		this.gridView = (GridView) findViewById(free.legend.textanimationmaker.gifmaker.R.id.gallryGridView);
		((ImageView) findViewById(free.legend.textanimationmaker.gifmaker.R.id.gridbackimageView1)).setOnClickListener(new BackClickListener());
		// Uses the shared thread pool instead of the default serial executor. The grid has no
		// adapter until the task's onPostExecute runs.
		new LoadFilesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}

	public class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			TextMyImageActivity.this.onBackPressed();
		}
	}

	/**
	 * onPreExecute shows a progress dialog on the UI thread, doInBackground loads the paths, and
	 * onPostExecute attaches the adapter. The Boolean result is always false, and onPostExecute
	 * does not read it.
	 */
	public class LoadFilesTask extends AsyncTask<Void, Void, Boolean> {
		public ProgressDialog pd;

		@Override
		public Boolean doInBackground(Void... voidArr) {
			TextMyImageActivity.this.loadFiles();
			return Boolean.valueOf(false);
		}

		@Override
		@SuppressLint({"NewApi"})
		public void onPostExecute(Boolean bool) {
			super.onPostExecute(bool);
			// Dismissed before the adapter is built, so the dialog closes even if that step
			// throws. Any such exception is swallowed and the grid stays empty.
			this.pd.dismiss();
			try {
				if (TextMyImageActivity.this.imagePaths != null && TextMyImageActivity.this.imagePaths.size() >= 0) {
					TextMyImageActivity textMyImageActivity = TextMyImageActivity.this;
					TextMyImageActivity.this.adapter = new ImageGridAdapter(textMyImageActivity, textMyImageActivity.imagePaths, TextMyImageActivity.this.fileType);
					TextMyImageActivity.this.gridView.setAdapter(TextMyImageActivity.this.adapter);
					// The click listener is attached only together with the adapter, so no tap can
					// be handled before loading ends.
					TextMyImageActivity.this.gridView.setOnItemClickListener(new GridItemClickListener());
				}
			} catch (Exception unused) {
			}
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			this.pd = new ProgressDialog(TextMyImageActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
			this.pd.setMessage("Please Wait...");
			this.pd.show();
		}
	}

	public class GridItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
			// Stored before the viewer starts so onActivityResult knows which entry to remove.
			// Each viewer gets show=true, which makes its delete button visible.
			TextMyImageActivity.this.selectedPosition = i;
			// An interstitial is shown on about half of the clicks.
			if (TextMyImageActivity.this.fileType.equals("gif")) {
				TextMyImageActivity.this.startActivityForResult(new Intent(TextMyImageActivity.this.getApplicationContext(), TextShowGifActivity.class).putExtra("path", TextMyImageActivity.this.imagePaths.get(i)).putExtra("show", true), 111);
				if (new Random().nextInt(2) == 1) {
					TextMyImageActivity.this.adManager.showInterstitial(TextMyImageActivity.this.getApplicationContext());
				}
			} else if (TextMyImageActivity.this.fileType.equals("mp4")) {
				TextMyImageActivity.this.startActivityForResult(new Intent(TextMyImageActivity.this.getApplicationContext(), TextShowVideoActivity.class).putExtra("path", TextMyImageActivity.this.imagePaths.get(i)).putExtra("show", true), 112);
				if (new Random().nextInt(2) == 1) {
					TextMyImageActivity.this.adManager.showInterstitial(TextMyImageActivity.this.getApplicationContext());
				}
			}
		}
	}
}
