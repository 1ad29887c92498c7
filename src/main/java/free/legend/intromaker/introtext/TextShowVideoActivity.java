/*
 * Plays one saved MP4 full screen, with back, delete and share buttons. onCreate reads the path
 * and the "show" flag from the extras, starts playback in a VideoView with a MediaController and
 * routes the buttons to onClick. Delete removes the file, then clears its media index entry
 * through deleteFromMediaStore and returns RESULT_OK. Share attaches the file through the URI from
 * getShareUri, together with a text message.
 */
package free.legend.intromaker.introtext;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import core.app.util.common.ads.AdManager;

import free.legend.textanimationmaker.gifmaker.R;

import java.io.File;
import java.io.IOException;

public class TextShowVideoActivity extends AppCompatActivity implements View.OnClickListener {
	public ImageButton backButton;
	public AdManager adManager;
	public ImageButton deleteButton;
	public File file;
	public ImageButton shareButton;
	public boolean showActions;

	/**
	 * Picks the URI kind by API level: from 24 on, a FileProvider content URI whose authority is
	 * the package name followed by ".provider"; below that, a file URI. A NullPointerException is
	 * swallowed and gives null.
	 */
	public Uri getShareUri(String packageName, File file) {
		Uri uri = null;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				uri = FileProvider.getUriForFile(this, packageName + ".provider", file);
			} else {
				uri = Uri.fromFile(file);
			}
		} catch (NullPointerException unused) {
		}
		return uri;
	}

	@SuppressLint({"NewApi"})
	public void deleteFromMediaStore(ContentResolver resolver, File file2) {
		try {
			String str = null;
			try {
				str = file2.getCanonicalPath();
			} catch (IOException unused) {
				str = file2.getAbsolutePath();
			}
			Uri contentUri = MediaStore.Files.getContentUri("external");
			String[] strArr = {str};
			if (resolver.delete(contentUri, "_data=?", strArr) == 0) {
				String absolutePath = file2.getAbsolutePath();
				if (!absolutePath.equals(str)) {
					resolver.delete(contentUri, "_data=?", new String[]{absolutePath});
				}
			}
		} catch (Exception unused) {
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_back:
				onBackPressed();
				return;
			case R.id.btn_delete:
				// Acts only when the file still exists. Setting RESULT_OK before onBackPressed is
				// what lets the caller drop the grid entry.
				if (this.file.exists()) {
					this.file.delete();
					deleteFromMediaStore(getContentResolver(), this.file);
					setResult(RESULT_OK);
					onBackPressed();
					return;
				}
				return;
			case R.id.btn_share:
				String string = getResources().getString(R.string.app_name);
				Intent intent = new Intent("android.intent.action.SEND");
				intent.putExtra("android.intent.extra.SUBJECT", string);
				intent.putExtra("android.intent.extra.STREAM", getShareUri(getPackageName(), this.file));
				intent.setType("video/mp4");
				// Receivers that read EXTRA_TEXT get a promotional message along with the attached
				// video.
				intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
				intent.putExtra("android.intent.extra.TEXT", "\nNow create a Coolest text animation for story or status using Legend Animated Text\n\nhttps://play.google.com/store/apps/details?id=free.legend.textanimationmaker.gifmaker\n\n");
				startActivity(Intent.createChooser(intent, "Share Image"));
				return;
			default:
				return;
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_show_video);
		String string = getIntent().getExtras().getString("path");
		this.showActions = getIntent().getExtras().getBoolean("show");
		// Kept as a field because delete and share act on it after onCreate returns.
		this.file = new File(string);
		this.adManager = new AdManager(this);
		AdView adView = (AdView) findViewById(R.id.adView);
		this.adManager.loadBanner(adView);
		VideoView videoView = (VideoView) findViewById(R.id.videoView1);
		this.backButton = (ImageButton) findViewById(R.id.btn_back);
		this.deleteButton = (ImageButton) findViewById(R.id.btn_delete);
		this.shareButton = (ImageButton) findViewById(R.id.btn_share);
		// A false or absent "show" hides delete. Share still works.
		if (!this.showActions) {
			this.deleteButton.setVisibility(View.GONE);
		}
		this.backButton.setOnClickListener(this);
		this.deleteButton.setOnClickListener(this);
		this.shareButton.setOnClickListener(this);
		// The controller is anchored to the video view, so its playback controls appear over the
		// video.
		MediaController mediaController = new MediaController(this);
		mediaController.setAnchorView(videoView);
		// The plain file path from the extras is handed to VideoView as a URI, and playback starts
		// as soon as setup ends.
		Uri parse = Uri.parse(string);
		videoView.setMediaController(mediaController);
		videoView.setVideoURI(parse);
		videoView.requestFocus();
		videoView.start();
	}
}
