/*
 * Lets the user frame a photo in a square crop window and returns the result on EventBus.
 * prepareImage resolves the URI to a file path and hands GIF files back uncropped. Otherwise it
 * measures the mask and starts loading the image into a native bitmap holder. Decoding, rotating
 * and cropping are posted to a background thread through UiHandler, and preview, error and button
 * updates are posted to the main thread. The static run* methods forward to those private steps.
 * bitmapHolder keeps the working image and currentBitmap the one on screen. The result is posted
 * as a ChoosePhotoDoneEvent, or as a ChoosePhotoCancelEvent on back.
 */
package com.lornelio.music.activities;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.lornelio.music.R;
import com.lornelio.music.events.ChoosePhotoCancelEvent;
import com.lornelio.music.events.ChoosePhotoDoneEvent;
import com.lornelio.music.views.CustomHeaderView;
import com.lornelio.music.views.TouchPinchImageView;
import com.rensabex.bitmap_operations32.JniBitmapHolder;

import unnamed.BitmapDecoder;
import unnamed.ChoosePhotoDoneRunnable;
import unnamed.ChoosePhotoHandleRunnable;
import unnamed.ChoosePhotoHeaderListener;
import unnamed.ChoosePhotoLoadErrorRunnable;
import unnamed.ChoosePhotoLoadRunnable;
import unnamed.ChoosePhotoEnableRotateRunnable;
import unnamed.ChoosePhotoPreviewRunnable;
import unnamed.ChoosePhotoRotateRunnable;
import unnamed.CommonUtil;
import unnamed.DisplayUtil;
import de.greenrobot.event.EventBus;
import unnamed.UiHandler;

public class ChoosePhotoActivity extends BaseActivity {

	private final static String TAG2 = ChoosePhotoActivity.class.getSimpleName();

	public enum PhotoType {
		uploadAvatar("uploadAvatar"),
		uploadPhoto("uploadPhoto"),
		changeProfileBg("changeProfileBg"),
		changeAlbumCover("changeAlbumCover");

		public String value;

		PhotoType(String value) {
			this.value = value;
		}

		/**
		 * Maps a stored string back to its constant. An unknown string returns null, and a null
		 * argument throws NullPointerException from the string switch.
		 */
		public static PhotoType fromValue(String value) {
			PhotoType type = null;

			switch (value) {
				case "uploadAvatar":
					type = uploadAvatar;
					break;
				case "uploadPhoto":
					type = uploadPhoto;
					break;
				case "changeProfileBg":
					type = changeProfileBg;
					break;
				case "changeAlbumCover":
					type = changeAlbumCover;
					break;
			}

			return type;
		}
	}

	protected ImageView imageView;
	protected TouchPinchImageView photoBoard;
	protected PhotoType photoType;
	protected String photoUri;
	protected CustomHeaderView headerView;
	protected ImageButton rotateButton;

	private JniBitmapHolder bitmapHolder;
	private int screenWidth;
	private int topMaskHeight;
	private Bitmap currentBitmap = null;

	protected void prepareImage() {

		applyMiuiStatusBarStyle();

		String file = photoUri;
		if (photoUri.startsWith("content://")) {
			file = BitmapDecoder.getRealPath(this, Uri.parse(photoUri));
		}

		//gif图片不能裁剪
		if (CommonUtil.isGifFile(file)) {
			// GIFs skip cropping: the event carries no bitmap, only the file path. The avatar and
			// profile-background types also show a toast before the screen finishes.
			ChoosePhotoDoneEvent event = new ChoosePhotoDoneEvent(null, photoType, file.toString());
			EventBus.getDefault().post(event);
			if (photoType == PhotoType.uploadAvatar || photoType == PhotoType.changeProfileBg) {
				CommonUtil.showToast(R.string.choose_gif_photo_error);
			}
			finish();
			return;
		}

		// bitmapHolder and screenWidth are set here, before loadImage, because the background load
		// and getTopMaskHeight both read them.
		bitmapHolder = new JniBitmapHolder();
		screenWidth = DisplayUtil.getScreenWidth(this);
		topMaskHeight = getTopMaskHeight();
		initHeader();
		loadImage();
	}


	/**
	 * Height of the mask above the square crop area: half of what remains after the screen-width
	 * square and 98dp of controls are taken from the screen height. Example: on a 1080×1920 screen
	 * where 98dp gives 294px, (840 − 294) / 2 = 273. It reads the screenWidth field, so it must
	 * run after that field is set.
	 */
	public int getTopMaskHeight() {
		int screenHeight = DisplayUtil.getScreenHeight(this);
		int desHeight = Math.abs(screenHeight - screenWidth);
		int buttonsHeight = DisplayUtil.dpToPx(this, 98);

		int resultHeight = (desHeight - buttonsHeight)/2;
		return resultHeight;
	}


	private void initHeader() {
		headerView.setLeftBtnBackArrow();
		headerView.setContentTitleView(getString(R.string.choose_pic));
		headerView.setRightBtnText(getString(R.string.confirm));
		headerView.setCallbackListener(new ChoosePhotoHeaderListener(this));
	}

	public  void onRotateClick(View view){
		switch (view.getId()){
			case R.id.btn_rotate:
				rotateBitmap(-90);
				break;
		}
	}

	/**
	 * Captures what photoBoard shows and crops the square from (0, topMaskHeight) to (screen
	 * width, screenWidth + topMaskHeight). It then recycles the capture and posts the cropped
	 * holder to a background step. Rotation stays disabled until finishWithEvent.
	 */
	public  void saveCroppedPhoto() {
		setRotateEnabled(false);

		JniBitmapHolder holder = new JniBitmapHolder();

		Bitmap bitmap = BitmapDecoder.captureBitmap(photoBoard);
		int screenWidth = DisplayUtil.getScreenWidth(this);

		holder.storeBitmap(bitmap)
				.cropBitmap(0, topMaskHeight, screenWidth, this.screenWidth + topMaskHeight);

		// Lets cleanup
		System.gc();

		bitmap.recycle();

		Matrix matrix = new Matrix();
		float rotation = 0;
		matrix.postRotate(rotation);

		UiHandler.runInBackground(ChoosePhotoHandleRunnable.create(this, holder));
	}

	/**
	 * Takes the bitmap out of the holder and posts a done event with an empty path to the main
	 * thread.
	 */
	private void handleBitmap(JniBitmapHolder holder) {
		Bitmap bitmap = holder.getBitmapAndFree();
		UiHandler.runOnMain(ChoosePhotoDoneRunnable.create(this, new ChoosePhotoDoneEvent(bitmap, photoType,"")));
	}

	/**
	 * Re-enables rotation before posting the event and finishing the screen.
	 */
	private void finishWithEvent(ChoosePhotoDoneEvent event) {
		setRotateEnabled(true);
		EventBus.getDefault().post(event);
		finish();
	}

	private void setRotateEnabled(boolean bool) {
		rotateButton.setEnabled(bool);
	}

	private void loadImage() {
		setRotateEnabled(false);
		// With no URI the rotate button stays disabled and nothing is loaded.
		if (photoUri == null) {
			return;
		}

		UiHandler.runInBackground(ChoosePhotoLoadRunnable.create(this));
	}

	private void loadBitmapFromUri() {
		try {
			int screenWidth = DisplayUtil.getScreenWidth(this);
			// Decodes to fit within screen width on both sides. A null result posts the load error
			// to the main thread.
			Bitmap bitmap = BitmapDecoder.decodeScaled(BitmapDecoder.getRealPath(this, Uri.parse(photoUri)), screenWidth, screenWidth);
			if (bitmap == null) {
				UiHandler.runOnMain(ChoosePhotoLoadErrorRunnable.create(this));
			} else {
				bitmapHolder.storeBitmap(bitmap);
				// The holder keeps its own stored copy, so the decoded bitmap is recycled straight
				// away.
				bitmap.recycle();

				try {
					int degrees = BitmapDecoder.readRotation(this, Uri.parse(photoUri));
					// The stored rotation is negated, so a reading of 90 becomes −90, which
					// applyRotation turns clockwise.
					rotateBitmap(degrees*-1);
				} catch (Exception e) {
					e.printStackTrace();
				}

				UiHandler.runOnMain(ChoosePhotoEnableRotateRunnable.create(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showLoadError() {
		Toast.makeText(this, R.string.image_load_error, Toast.LENGTH_SHORT).show();
	}

	private void enableRotate() {
		setRotateEnabled(true);
	}

	/**
	 * Acts only when the holder yields a bitmap. That bitmap is recycled here, the button is
	 * disabled, and the actual turn runs in the background.
	 */
	private void rotateBitmap(int degree) {
		Bitmap bitmap = bitmapHolder.getBitmap();
		if (bitmap != null) {
			bitmap.recycle();
			rotateButton.setEnabled(false);

			UiHandler.runInBackground(ChoosePhotoRotateRunnable.create(this, degree));
		}
	}

	private void applyRotation(int degree) {
		// −90 turns clockwise, 90 counter-clockwise and 180 a half turn. Any other value, such as
		// 0, leaves the image as it was but still refreshes the preview.
		if (degree == -90) {
			bitmapHolder.rotateBitmapCw90();
		} else if (degree == 180){
			bitmapHolder.rotateBitmap180();
		}else if(degree == 90){
			bitmapHolder.rotateBitmapCcw90();
		}

		UiHandler.runOnMain(ChoosePhotoPreviewRunnable.create(this));
	}

	private void showPreview() {
		Bitmap bitmap = bitmapHolder.getBitmap();
		if (bitmap == null) {
			Toast.makeText(this, R.string.image_load_error, Toast.LENGTH_LONG).show();
		} else {
			// The bitmap previously on screen is recycled before the new one takes its place, so
			// only one preview bitmap is held at a time.
			if (currentBitmap != null  && !currentBitmap.isRecycled()) {
				currentBitmap.recycle();
			}

			currentBitmap = bitmap;
			// Resets the zoom to 1 and reapplies the mask height for each new preview, then
			// re-enables rotation.
			photoBoard.setScale(1);
			photoBoard.setTopMaskHeight(topMaskHeight);
			photoBoard.setImageBitmap(currentBitmap);
			photoBoard.requestLayout();
			rotateButton.setEnabled(true);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Recycles the on-screen bitmap at most once, checks isRecycled first, and then clears
			// the image view.
			if (currentBitmap != null && !currentBitmap.isRecycled()) {
				currentBitmap.recycle();
				currentBitmap = null;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		BitmapDecoder.clearImage(photoBoard);
	}

	@Override
	public void onBackPressed() {
		// Posts a cancel event so listeners learn that no photo was chosen, then finishes.
		EventBus.getDefault().post(new ChoosePhotoCancelEvent());
		finish();
	}

	/**
	 * Static forwarders to the private steps, for code outside this class; each one only calls the
	 * matching instance method.
	 */
	public static void runLoadBitmap(ChoosePhotoActivity activity) {
		activity.loadBitmapFromUri();
	}

	public static void runApplyRotation(ChoosePhotoActivity activity, int degree) {
		activity.applyRotation(degree);
	}

	public static void runFinishWithEvent(ChoosePhotoActivity activity, ChoosePhotoDoneEvent event) {
		activity.finishWithEvent(event);
	}

	public static void runHandleBitmap(ChoosePhotoActivity activity, JniBitmapHolder holder) {
		activity.handleBitmap(holder);
	}

	public static void runShowPreview(ChoosePhotoActivity activity) {
		activity.showPreview();
	}

	public static void runShowLoadError(ChoosePhotoActivity activity) {
		activity.showLoadError();
	}

	public static void runEnableRotate(ChoosePhotoActivity activity) {
		activity.enableRotate();
	}

}
