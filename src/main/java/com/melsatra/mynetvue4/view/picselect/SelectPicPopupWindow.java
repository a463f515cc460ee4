/*
 * Shows a popup offering camera capture, gallery pick or cancel, then carries the chosen image
 * through a UCrop square crop and saves the result through CameraUtils under NVAppConfig.HEAD. The
 * flow spans several activity round trips, so the host activity must pass each result to
 * onActivityResult. A camera or gallery result starts the crop, and the crop result is loaded and
 * saved, returning its path. Every file it touches is named from the id given to the constructor.
 */
package com.melsatra.mynetvue4.view.picselect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.media.NvMediaUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.FileProviderUtils;
import com.melsatra.mynetvue4.utils.Permission.ENvAppPermission;
import com.melsatra.mynetvue4.utils.Permission.NvAppPermissionCallback;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SelectPicPopupWindow extends PopupWindow {

	private Button            takePhotoBtn, pickPhotoBtn, cancelBtn;
	/**
	 * Built from the constructor id, e.g. id 42 gives "42.png". It names the camera output, the
	 * crop file (with a "crop_" prefix in the cache directory) and the saved result, so the saved
	 * crop replaces the camera shot at the same path in NVAppConfig.HEAD.
	 */
	private String            IMAGE_FILE_NAME;
	private View              mMenuView;
	public static final int      REQUESTCODE_PICK = 33;
	public static final int      REQUESTCODE_TAKE = 34;
	public static final int      REQUESTCODE_CUTTING = 35;
	final public static Logger   LOG = LoggerFactory.getLogger(SelectPicPopupWindow.class.getSimpleName());
	BaseActivity              activity;

	@SuppressLint("InflateParams")
	public SelectPicPopupWindow(Context context, long id) {
		super(context);
		this.activity = (BaseActivity) context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		mMenuView      = inflater.inflate(R.layout.view_select_pic, null);
		takePhotoBtn   = (Button) mMenuView.findViewById(R.id.takePhotoBtn);
		pickPhotoBtn   = (Button) mMenuView.findViewById(R.id.pickPhotoBtn);
		cancelBtn      = (Button) mMenuView.findViewById(R.id.cancelBtn);
		IMAGE_FILE_NAME= id +".png";

		// 取消按钮
		cancelBtn.setOnClickListener(itemsOnClick);
		// 从相册中选取
		pickPhotoBtn.setOnClickListener(itemsOnClick);
		// 拍照
		takePhotoBtn.setOnClickListener(itemsOnClick);

		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可获得焦点
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体的半透明背景
		this.setBackgroundDrawable(new ColorDrawable(0x80000000));
		
		// mMenuView添加OnTouchListener监听判断获取触屏位置，如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {

				// Top of the visible panel inside the full-width content view; a touch released
				// above it, on the dimmed background, closes the popup, and every touch is
				// consumed.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}

	/**
	 * 为弹出窗口实现监听类
	 */

	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		// Closes the popup before handling the button, so the camera path continues only through
		// the permission callback.
		public void onClick(View v) {
			dismiss();
			switch (v.getId()) {
			case R.id.takePhotoBtn:
				activity.checkPermissionGranted(ENvAppPermission.CAMERA, new NvAppPermissionCallback() {
					@Override
					public void onAppPermissionGrantedResult(ENvAppPermission permission, boolean granted) {
						if (granted) {
							// The camera writes to this file through a FileProvider uri, and the
							// take result reads the same path back, since that branch does not use
							// the returned intent.
							File out = new File(NVAppConfig.HEAD, IMAGE_FILE_NAME);
							Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
							intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.getUriForFile(activity,out));
							activity.startActivityForResult(intent, REQUESTCODE_TAKE);
						} else {
							LOG.info("permission:{} is not granted !! ", permission.getName());
						}
					}
				});

				break;
			case R.id.pickPhotoBtn:
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
				activity.startActivityForResult(intent, REQUESTCODE_PICK);
				break;
			case R.id.cancelBtn:
			default:
				dismiss();
				break;
			}
		}
	};
	
	/**
	 * The host activity has to forward its results here. The return value is the saved path, or ""
	 * for steps that only start the next screen.
	 */
	public String onActivityResult(int requestCode, int resultCode, Intent data) {
		// Stays empty for the pick and take steps, which only start the crop; only the crop steps
		// return a saved path.
		String chacheName = "";
		switch (requestCode) {
			case REQUESTCODE_PICK:
				if (resultCode == Activity.RESULT_OK && data != null) {
					// 读取相册缩放图片
					try {
	                    //开始裁剪
	                    startPhotoZoom(data.getData());
	                } catch (NullPointerException e) {
	                    e.printStackTrace();
	                }
				}
				break;
			// Reads a bitmap from the "data" extra without checking the result code.
			case REQUESTCODE_CUTTING:
				// 处理结果
				if (data != null) {
					chacheName = setPic(data);
				}
				break;
			case REQUESTCODE_TAKE:
				if (resultCode == Activity.RESULT_OK) {
					// 调用剪裁
					File out = new File(NVAppConfig.HEAD, IMAGE_FILE_NAME);
					startPhotoZoom(Uri.fromFile(out));
				}
				break;
			// On success the cropped file is loaded and saved; a crop error goes to
			// ExceptionUtils; any other result, such as cancelling, returns "".
			case UCrop.REQUEST_CROP:
				if (resultCode == Activity.RESULT_OK) {
                        final Uri resultUri = UCrop.getOutput(data);
                        chacheName = setPic(activity,resultUri);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            ExceptionUtils.handleException(activity,cropError);
        }
				break;
		}
		return chacheName;
	}
	/**
	 * Turns the source into a file-scheme uri, then starts UCrop locked to 1:1 with a circular dim
	 * overlay but no grid or frame; its result comes back with UCrop.REQUEST_CROP.
	 */
	public void startPhotoZoom(Uri uri) {
		uri = NvMediaUtils.getFileSchemeUri(activity,uri);
		UCrop.Options options = new UCrop.Options();
		options.setCircleDimmedLayer(true);
		options.setShowCropGrid(false);
		options.setShowCropFrame(false);
		// The crop result is written to a separate file in the cache directory, as a square of at
		// most 300x300.
		Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "crop_" + IMAGE_FILE_NAME));
		UCrop.of(uri, destination)
				.withAspectRatio(1, 1)
				.withMaxResultSize(300, 300)
				.withOptions(options)
				.start(activity);
	}

	/**
	 * A missing "data" extra gives a null bitmap, which CameraUtils.saveFile turns into "".
	 */
	private String setPic(Intent data) {
		// 处理结果
		String fileName = "";
		Bundle bundle 	= data.getExtras();
		if (bundle != null) {
			Bitmap    bm = bundle.getParcelable("data");;
			new BitmapDrawable(null, bm);
			fileName = CameraUtils.saveFile(activity, IMAGE_FILE_NAME, bm);
		}
		return fileName;
	}

	/**
	 * Decodes the whole image behind the uri and saves it as JPEG bytes into NVAppConfig.HEAD;
	 * null arguments or a read failure return "".
	 */
	private String setPic(Context mcontent ,Uri uri) {
		String fileName = "";
		if(mcontent == null || uri == null){
			LOG.warn("set pic fail,context is null?{}, uri is null?{}", mcontent == null, uri == null);
			return fileName;
		}
		try {
			 Bitmap    bm = MediaStore.Images.Media.getBitmap(mcontent.getContentResolver(), uri);
			 fileName = CameraUtils.saveFile(activity, IMAGE_FILE_NAME, bm);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
		return fileName;
	}

}
