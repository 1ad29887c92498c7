/*
 * Shows one saved GIF full screen, with back, delete and share buttons. onCreate reads the path
 * and the "show" flag from the extras, loads the image through Glide into a custom target and
 * routes all three buttons to onClick. Delete removes the file and its media index row, then
 * returns RESULT_OK to the caller. Share sends the file to a chooser with a URI built by
 * getShareUri.
 */
package free.legend.intromaker.introtext;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.google.android.gms.ads.AdView;

import core.app.util.common.ads.AdManager;

import free.legend.textanimationmaker.gifmaker.R;

import java.io.File;
import java.io.IOException;

public class TextShowGifActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageButton backButton;
    public AdManager adManager;
    public ImageButton deleteButton;
	/**
	 * Built from the "path" extra in onCreate and read by the delete and share actions.
	 */
	public File file;
	public ImageButton shareButton;
	public boolean showActions;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_show_gif);
		final String string = getIntent().getExtras().getString("path");
		// An absent "show" reads as false, which hides delete. Share stays
		// available either way.
		this.showActions = getIntent().getExtras().getBoolean("show");
		this.file = new File(string);
		this.adManager = new AdManager(this);
		AdView adView = (AdView) findViewById(R.id.adView);
		this.adManager.loadBanner(adView);
		final ImageView imageView = (ImageView) findViewById(R.id.imageView1);
		this.backButton = (ImageButton) findViewById(R.id.btn_back);
		this.deleteButton = (ImageButton) findViewById(R.id.btn_delete);
		this.shareButton = (ImageButton) findViewById(R.id.btn_share);
		if (!this.showActions) {
			this.deleteButton.setVisibility(View.GONE);
		}
		this.backButton.setOnClickListener(this);
		this.deleteButton.setOnClickListener(this);
		this.shareButton.setOnClickListener(this);
		// The target's onResourceReady receives the loaded resource and sets it on imageView,
		// cast to Drawable. Its onLoadCleared does nothing.
		Glide.with(this).load(string).into(new CustomTarget<Drawable>() {
			@Override
			public void onLoadCleared(Drawable drawable) {
			}

			@Override
			public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
				imageView.setImageDrawable((Drawable) resource);
			}
		});
	}

	/**
	 * On API 24 and up it returns a content URI from FileProvider, with the authority made of the
	 * package name plus ".provider"; package "a.b" gives "a.b.provider". Older versions get a
	 * plain file URI. A NullPointerException yields null, and onClick puts that null into the
	 * share intent unchanged.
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
				// If the file is already gone, nothing happens and no result is set. Otherwise the
				// index row is removed after the file, and RESULT_OK is set before onBackPressed
				// finishes the activity, so the caller receives it.
				if (this.file.exists()) {
					this.file.delete();
					deleteFromMediaStore(getContentResolver(), this.file);
					setResult(RESULT_OK);
					onBackPressed();
					return;
				}
				return;
			case R.id.btn_share:
				// The app name goes in as the subject. The chooser lets the user pick the
				// receiving app.
				String string = getResources().getString(R.string.app_name);
				Intent intent = new Intent("android.intent.action.SEND");
				intent.putExtra("android.intent.extra.SUBJECT", string);
				intent.putExtra("android.intent.extra.STREAM", getShareUri(getPackageName(), this.file));
				intent.setType("image/gif");
				startActivity(Intent.createChooser(intent, "Share Image"));
				return;
			default:
				return;
		}
	}
}
