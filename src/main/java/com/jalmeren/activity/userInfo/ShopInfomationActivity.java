/*
 * Shows the details of the logged-in user's first pay shop and lets the user edit them or replace
 * the shop logo. Each onResume posts that shop's id to the shop info endpoint and fills the rows
 * from the first record returned. Values changed in InfomationChangeActivity, which the name and
 * contact rows open, therefore appear on return. A logo change runs through a choice dialog,
 * runtime permission requests, the camera or gallery, and a crop. onActivityResult then shrinks
 * the crop, saves it to a fixed file on external storage and uploads that file, and the reply
 * updates the cached login data.
 */
package com.jalmeren.activity.userInfo;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalmeren.R;
import com.jalmeren.activity.userInfo.entity.ShopInfo;
import com.jalmeren.activity.userInfo.entity.ShopLogo;
import com.jalmeren.common.activity.BaseActivity;
import com.jalmeren.entity.LoginEntity;
import com.jalmeren.util.AppState;
import com.jalmeren.util.BitmapUtil;
import com.jalmeren.util.CommonUtils;
import com.jalmeren.util.FileUtils;
import com.jalmeren.util.ImageUtils;
import com.jalmeren.util.LogUtils;
import com.jalmeren.util.okhttp.CommonCallBack;
import com.jalmeren.util.okhttp.JsonParameter;
import com.jalmeren.util.upload.FileUpload;
import com.jalmeren.util.upload.listener.impl.UIProgressListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShopInfomationActivity extends BaseActivity {

	private String TAG = "ShopInfomationActivity";

	@Bind(R.id.title_center)
	AppCompatTextView titleCenter;
	@Bind(R.id.toolbarTop)
	Toolbar toolbarTop;
	@Bind(R.id.shop_sn)
	TextView shopSn;
	@Bind(R.id.logo_img)
	ImageView logoImg;
	@Bind(R.id.shop_logo)
	RelativeLayout shopLogo;
	@Bind(R.id.shop_names)
	TextView shopNames;
	@Bind(R.id.shop_name)
	RelativeLayout shopName;
	@Bind(R.id.shop_addresss)
	TextView shopAddresss;
	@Bind(R.id.shop_address)
	RelativeLayout shopAddress;
	@Bind(R.id.shop_address_details)
	TextView shopAddressDetails;
	@Bind(R.id.shop_address_detail)
	RelativeLayout shopAddressDetail;
	@Bind(R.id.linkman)
	TextView linkman;
	@Bind(R.id.shop_contact_people)
	RelativeLayout shopContactPeople;
	@Bind(R.id.phone)
	TextView phone;
	@Bind(R.id.shop_contact)
	RelativeLayout shopContact;
	/**
	 * Holds the last shop record from the server. It is an empty ShopInfo from onCreate until the
	 * first response arrives, and the edit handlers read their default text from it.
	 */
	private ShopInfo shopInfo;
	private String dataForm;
	// 用户相片
	String imgPath;
	/**
	 * Refers to user_img.jpg inside the myfile folder on external storage. onActivityResult saves
	 * each cropped logo there, and setMyImage checks that file before uploading.
	 */
	File file;
	/**
	 * Set only after a crop succeeds. While it is non-null, setInfo does not load the server logo,
	 * so a refresh on resume does not replace the logo the user just picked.
	 */
	Bitmap imgBitmap;
	List<FileUpload> fileUploadList;
	/**
	 * Keeps the dialog choice across the permission round trip, because onRequestPermissionsResult
	 * calls selectPhotoAction again without passing the choice.
	 */
	SelectAction selectAction;
	private int imageFlag = 1;// 单次上传一个文件，切记


	private static final int REQUESTCODE_CAMERA = 100;// 照相权限未获得申请码
	private static final int REQUESTCODE_WRITESTORAGE = 101;// 写文件权限为获得申请码

	@Override
	protected int getLayoutResource() {
		return R.layout.shop_infomation;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		fileUploadList = new ArrayList<>();
		shopInfo = new ShopInfo();
		//1获得外存路径
		imgPath = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+ "myfile";
		//2创建自己的文件夹并返回file对象
		File file = new File(imgPath);
		if (!file.exists())//判断文件夹存不存在
		{
			file.mkdirs();//如果不存在则创建自己的文件夹
		}
		//3拿到储存图片的路径 注意一定要加上文件名否则java.io  .FileNotFoundException: Is a directory
		imgPath = file.getAbsolutePath() + File.separator + "user_img.jpg";//储存图片路径和名字
		// The field file is later set from the full image path, not from the local directory
		// object above, which shadows the field only inside onCreate.
		LogUtils.e(TAG, ""+imgPath);
		//4创建文件对象
		this.file = new File(imgPath);
	}

	private void setInfo(ShopInfo shopInfo)
	{
		// Concatenating with an empty string turns the shop number into text whatever its type,
		// and shows "null" instead of failing if it is missing.
		shopSn.setText("" + shopInfo.getShopSn());
		// A logo value of "0" shows the bundled logo; any other value is handed to Glide as the
		// image to load, skipping Glide's memory cache.
		if(shopInfo.getLogo().equals("0")){
			logoImg.setImageResource(R.mipmap.logo);
		}else {
			if (imgBitmap==null) {
				Glide.with(activity)
						.load(shopInfo.getLogo())
						.asBitmap()
						.skipMemoryCache(true)
						.dontAnimate()
						.fitCenter()
						.into(logoImg);
			}
		}
		shopNames.setText(shopInfo.getName());
		shopAddresss.setText(shopInfo.getProvinceName()+" "+shopInfo.getCityName()+" "+shopInfo.getAreaName());
		shopAddressDetails.setText(shopInfo.getAddressDetail());
		linkman.setText(shopInfo.getLinkman());
		phone.setText(shopInfo.getPhone());
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reloading on every resume, not once in onCreate, makes edits saved in the change screens
		// show up when the user comes back.
		getUserInfo();
	}

	private void getUserInfo()
	{
		// Requires the cached login data to hold at least one pay shop; only the first shop's id
		// is sent.
		String dataForm = new JsonParameter()
						.add("shopId",AppState.getUserInfo(activity).getPayShopList().get(0).getId()+"")
						.build();
		httpGo("/shopRepor/shopInfo", dataForm,new CommonCallBack<List<ShopInfo>>(activity, false) {
			@Override
			public void onSuccess(List<ShopInfo> shopInfoList)
			{
				super.onSuccess(shopInfoList);
				// A null or empty list leaves the previous shopInfo and the screen unchanged; only
				// the first record is used.
				if (shopInfoList!=null&&shopInfoList.size()>0)
				{
					shopInfo = shopInfoList.get(0);
					setInfo(shopInfo);
				}
			}
		});
	}

	/**
	 * 修改店铺名字
	 */
	@OnClick(R.id.shop_name)
	void shopNameClick()
	{
		Intent intent = new Intent(activity, InfomationChangeActivity.class);
		// The tag and the current name travel as the extras shop_info_tag and DEFAULT_TEXT; the
		// two contact handlers use the same keys with their own tag.
		intent.putExtra("shop_info_tag", "shop_name");
		intent.putExtra("DEFAULT_TEXT", shopInfo.getName());
		startActivity(intent);
	}

	/**
	 * 联系人名字修改
	 */
	@OnClick(R.id.shop_contact_people)
	void contactNameClick()
	{
		Intent intent = new Intent(activity, InfomationChangeActivity.class);
		intent.putExtra("shop_info_tag", "shop_contact_people");
		intent.putExtra("DEFAULT_TEXT", shopInfo.getLinkman());
		startActivity(intent);
	}

	/**
	 * 联系人电话修改
	 */
	@OnClick(R.id.shop_contact)
	void contactClick()
	{
		Intent intent = new Intent(activity, InfomationChangeActivity.class);
		intent.putExtra("shop_info_tag", "shop_contact");
		intent.putExtra("DEFAULT_TEXT", shopInfo.getPhone());
		startActivity(intent);
	}

	/**
	 * 设置店铺Logo
	 */
	@OnClick(R.id.shop_logo)
	void shopLogoClick()
	{
		showImagePickDialog();
	}

	private void setMyImage()
	{
		LogUtils.e(TAG, ""+file.isFile()+file.exists());
		//5设置给imageview当前用户相片
		if (file.isFile()&&file.exists())
		{
			// Reached only when the file saved by onActivityResult exists; the in-memory bitmap is
			// shown, and the file on disk at imgPath is what gets uploaded.
			logoImg.setImageBitmap(imgBitmap);
			changeLogo(imgPath);
		}else {
			// If the file is missing, the bundled logo is shown and nothing is uploaded.
			logoImg.setImageResource(R.mipmap.logo);
		}
	}

	private void changeLogo(String path)
	{
		// One logo per upload: the entry of an earlier change is not sent again.
		fileUploadList.clear();
		fileUploadList.add(new FileUpload(new File(path),imageFlag));
		// shopId again comes from the first pay shop, the same one getUserInfo loads.
		dataForm = new JsonParameter()
				.add("userId",AppState.getUserInfo(activity).getId()+"")
				.add("shopId", AppState.getUserInfo(activity).getPayShopList().get(0).getId()+"")
				.build();
		httpUpload("/payShop/setShopLogo", dataForm,fileUploadList, new UIProgressListener() {
			@Override
			public void onUIProgress(long currentBytes, long contentLength, boolean done) {
			}
		}, new CommonCallBack<ShopLogo>(activity) {
			@Override
			public void onSuccess(ShopLogo data) {
				super.onSuccess(data);
				// The returned logo address is written into the first pay shop of the cached login
				// data, which is then stored again through AppState.setUserInfo.
				LoginEntity loginEntity = AppState.getUserInfo(activity);
				loginEntity.getPayShopList().get(0).setLogo(data.getShopLogo());
				AppState.setUserInfo(activity,loginEntity);
				CommonUtils.showToast(activity,"logo修改成功！");
			}
		});
	}

	public void showImagePickDialog()
	{
		String[] choices = {"拍照", "从手机中选择"};
		new AlertDialog.Builder(this).setItems(choices, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				// which is the item index: 0 takes a photo, 1 picks one from the phone. Both
				// choices then go through the same permission check.
				switch (which) {
					case 0:
						selectAction = SelectAction.BYCAREMA;
						selectPhotoAction();
						break;

					case 1:
						selectAction = SelectAction.BYFILE;
						selectPhotoAction();
						break;
				}
			}
		}).show();
	}

    void selectPhotoAction(){
        // From API 23 on, permissions are requested one at a time, storage first and then camera.
        // The picker opens only once both are granted, and the camera permission is needed for the
        // gallery choice too. Each grant re-enters this method through onRequestPermissionsResult,
        // so a first run can take two requests before anything opens. Below API 23 the picker
        // opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTCODE_WRITESTORAGE);
            }else {
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUESTCODE_CAMERA);
                } else {
                    if (selectAction == SelectAction.BYCAREMA) {
                        ImageUtils.openCameraImage(activity);
                    } else {
                        ImageUtils.openLocalImage(activity);
                    }
		        }
            }
        } else {
            if (selectAction == SelectAction.BYCAREMA) {
                ImageUtils.openCameraImage(activity);
            } else {
                ImageUtils.openLocalImage(activity);
            }
        }
    }

    /**
     * 权限申请结果处理，被拒绝时提示，否则继续选择图片
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限s
     * @param grantResults 返回的结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUESTCODE_CAMERA: {
                // An empty grantResults array falls to the else branch and calls selectPhotoAction
                // again, which requests any permission that is still missing.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    CommonUtils.showToast(activity, "获取裁剪图片权限失败");
                } else {
                    selectPhotoAction();
                }
                break;
            }
            case REQUESTCODE_WRITESTORAGE: {
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    CommonUtils.showToast(activity, "获取文件写入权限失败");
                } else {
                    selectPhotoAction();
                }
                break;
            }
            default:
                break;
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.e(TAG,"requestCode"+requestCode+" resultCode"+resultCode+" data"+data);
		// Only a cancelled result is skipped. The camera and crop steps pass their image addresses
		// through static fields of ImageUtils between calls.
		if (resultCode != Activity.RESULT_CANCELED)
		{
			switch (requestCode) {
				case ImageUtils.GET_IMAGE_BY_CAMERA:// 这个是调用照相机拍照获得数据
					LogUtils.e(TAG,String.valueOf(ImageUtils.imageUriFromCamera));
					if (ImageUtils.imageUriFromCamera != null)
					{
						LogUtils.e(TAG,"GET_IMAGE_BY_CAMERA = " + ImageUtils.imageUriFromCamera);
						ImageUtils.cropImage(this, ImageUtils.imageUriFromCamera);
					}
					break;
				case ImageUtils.GET_IMAGE_FROM_PHONE:// 从手机中选则照片data中就有数据
					if (data != null && data.getData() != null)
					{
						LogUtils.e(TAG,"FROM_PHONE_DATA = " + data.getData());
						ImageUtils.cropImage(this, data.getData());
					}
					break;
				case ImageUtils.CROP_IMAGE:// 裁剪完成的图片
					if (ImageUtils.cropImageUri != null)
					{
						// Shows the crop at once, then decodes it, shrinks it with imageZoom,
						// saves it to imgPath and keeps it in imgBitmap. Saving must come before
						// setMyImage, because setMyImage checks the file on disk before uploading.
						logoImg.setImageURI(ImageUtils.cropImageUri);
						Bitmap photo = BitmapUtil.getBitmapFromUri(activity,ImageUtils.cropImageUri);
						photo = imageZoom(photo);
						FileUtils.saveImg(photo ,imgPath);
						imgBitmap = photo;
						setMyImage();//设置头像并且进行储存
						// Cleared so a later CROP_IMAGE result without a new crop cannot reuse
						// this address.
						ImageUtils.cropImageUri = null;
					}
					break;
			}
		}
	}

	/**
	 * 对图片的大小进行处理
	 * @param bitMap 你压缩的符合网络上传的图片
	 * @return 返回比较好看又小的一张图片
	 */
	private Bitmap imageZoom(Bitmap bitMap)
	{
		// 图片允许最大空间 单位：KB
		double maxSize =100.00;
		// 将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// b.length / 1024 is integer division, so 150,000 bytes gives 146 KB, which is over 100
		// and leads to scaling to fit 100 by 100 pixels. A bitmap of 100 KB or less is returned
		// unchanged.
		bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] b = baos.toByteArray();
		// 将字节换成KB
		double mid = b.length / 1024;
		// 判断bitmap占用空间是否大于允许最大空间  如果大于则压缩 小于则不压缩
		if (mid > maxSize)
		{
			// 获取bitmap大小 是允许最大大小的多少倍
			double i = mid / maxSize;
			// 开始压缩，缩放到100x100的范围内
			bitMap = zoomImage(bitMap, 100.0, 100.0);
		}
		return bitMap;
	}

	/**
	 * 图片压缩处理（压缩后的图片大小不大于该大小）
	 * @param bgimage 源图片资源
	 * @param newWidth 压缩后宽度
	 * @param newHeight 压缩后高度
	 * @return 缩放后的图片
	 */
	public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight)
	{
		// 获取这个图片的宽和高
		float width = bgimage.getWidth();
		float height = bgimage.getHeight();
		// 按宽高比选择缩放比例
		float scaleWidth ;
		float scaleHeight ;
		// The side that is longer relative to the target box sets one scale factor, and the other
		// scale works out equal to it, so the aspect ratio is kept. For a 600x800 image, 0.75 is
		// below 1.0, so the height decides: 100 / 800 = 0.125 on both axes, giving 75x100.
		if (width / height >= newWidth / newHeight) {
			scaleWidth = (float) newWidth / width;
			scaleHeight = (height * scaleWidth) / height;
		}else {
			scaleHeight = (float) newHeight / height;
			scaleWidth = (width * scaleHeight) / width;
		}

		// 创建操作图片用的matrix对象
		Matrix matrix = new Matrix();

		// 缩放图片动作
		matrix.postScale(scaleWidth, scaleHeight);

		// The whole image is scaled. In the 800x600 example it becomes 100x75.
		return Bitmap.createBitmap(bgimage,  0,0, (int)width, (int)height, matrix, true);
	}

	@Override
	public String getActivityName() {
		return TAG;
	}

	private enum SelectAction {
		BYCAREMA, BYFILE
	}
}
