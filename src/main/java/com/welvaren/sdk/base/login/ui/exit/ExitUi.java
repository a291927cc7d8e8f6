/*
 * Drives the exit dialog from static state that it shares with the listener classes in this
 * package. init must run first to store the context and config. fetchConfig then asks the server
 * for the promo item, and ConfigCallback fills itemUrl, itemClick, itemExtra, abTest, region and,
 * once the image is cached, picturePath. show builds a fresh dialog from a layout class, hands it
 * picturePath as read at that moment, and wires the click listeners, which read the same fields.
 */
package com.welvaren.sdk.base.login.ui.exit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import com.welvaren.net.WelvarenLogoutListener;
import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.ServerConfig;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.config.SdkConfig;
import com.welvaren.util.common.permission.PermissionUtil;
import com.welvaren.util.common.StringUtil;
import com.welvaren.sdk.base.util.UrlUtil;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.ui.ViewClassNames;
import com.welvaren.sdk.base.login.ui.logout.layout.LandscapeLogoutLayout;
import com.welvaren.sdk.base.login.ui.logout.layout.PortraitLogoutLayout;
import com.welvaren.sdk.base.ui.DialogFactory;
import com.welvaren.sdk.common.util.BackgroundUtil;
import com.welvaren.util.Ut;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.client.HttpRequest;

import java.net.URLEncoder;

public class ExitUi {

	private static boolean useAltLayout = false;

	static WelvarenLogoutListener logoutListener;

	static Dialog dialog = null;

	static Context appContext;

	/**
	 * Local file path of the promo image; it stays empty until ConfigCallback finds the image
	 * cached or DownloadCallback finishes saving it.
	 */
	static String picturePath = "";

	static String itemUrl = "";

	public static SdkConfig sdkConfig = null;

	/**
	 * Decides what a tap on the content frame does: open_fb, open_gp, or anything else to open
	 * itemUrl in a web dialog.
	 */
	static String itemClick = "open_web";

	static String itemExtra = "";

	static String abTest = "a";

	static String region = "hk";

	static long lastKeyTime = 0;

	private static DialogInterface.OnKeyListener keyListener = new BackKeyListener();

	/**
	 * 预先设定的View实现类的类名列表
	 */
	private static String[] getCandidateClassNames() {

		return ViewClassNames.viewLogoutClasses;

	}

	public static void init(Context context) {

		appContext = context;
		sdkConfig = SdkConfig.getInstance(context);

		useAltLayout = BackgroundUtil.isTablet(context);
	}

	/**
	 * 弹出退出界面
	 * 
	 * @param activity
	 *            当前的Activity
	 * @param listener
	 *            退出回调函数
	 */
	public static void show(Activity activity, WelvarenLogoutListener listener) {
		logoutListener = listener;

		dialog = DialogFactory.create(appContext);


		dialog.setOnKeyListener(keyListener);

		// Back cancels the dialog because BackKeyListener never consumes the key, while taps
		// outside the dialog are ignored.
		dialog.setCancelable(true);

		dialog.setCanceledOnTouchOutside(false);

		dialog.setOnDismissListener(new DismissListener());

		dialog.getWindow().setWindowAnimations(0);

		ExitUiView layoutView = createView(appContext);
		// The layout must have set cancelButton, contentFrame and exitButton inside
		// createContainer, since the listeners are attached to them next.
		dialog.setContentView(layoutView.createContainer(appContext,picturePath));

		layoutView.cancelButton.setOnClickListener(new CancelClickListener());

		layoutView.contentFrame.setOnClickListener(new ItemClickListener());

		layoutView.exitButton.setOnClickListener(new ExitClickListener());

		dialog.show();
	}

	/**
	 * 创建退出界面的View实例，优先使用预先设定的类名中找到的第一个实现类，找不到或创建失败时按设备类型使用默认布局
	 * 
	 * @param context
	 *            上下文
	 * @return 返回创建的实例对象
	 */

	private static ExitUiView createView(Context context) {
		// A class named in ViewClassNames wins; if none loads or its no-argument construction
		// fails, the device type picks the landscape layout for tablets and portrait otherwise.
		Class<?> clazzView = findViewClass();
		if (clazzView != null) {
			try {

				return (ExitUiView) clazzView.newInstance();
			} catch (Exception e) {

			}
		}

		return BackgroundUtil.isTablet(context) ? new LandscapeLogoutLayout()
				: new PortraitLogoutLayout();
	}

	/**
	 * 查找一个View实现类，按照预先设定的类名顺序查找，返回找到的第一个类
	 * 
	 * @return 返回找到的类，没有找到合适的类，返回null
	 */
	private static Class<?> findViewClass() {

		Class<?> clazz = null;

		String[] classNames = getCandidateClassNames();

		for (String className : classNames) {

			try {

				// Stops at the first name that loads, so list order sets priority; clazz stays
				// null if every lookup fails.
				clazz = Class.forName(className);
				break;
			} catch (ClassNotFoundException e) {
				continue;
			}

		}

		return clazz;

	}

	/**
	 * UI层析构
	 */
	public static void clear() {

		// The dialog is only dropped, not dismissed; init must run again before the next show.
		appContext = null;
		logoutListener = null;
		dialog = null;
	}

	public static void fetchConfig() {
		RequestParams params = new RequestParams();
		LoginManager.getInstance().deviceInfo.addDeviceInfo(params);
		// Needs a logged-in user and a prior init, since it reads the current user's token and
		// sdkConfig.clientId.
		params.addBodyParameter("oauth_token", LoginManager.getInstance().getCurrentUser().oauthToken);
		params.addBodyParameter("client_id",sdkConfig.clientId);
		String url = ServerConfig.host + "sdk/game/exit_ui";
		HttpUtils httpUtils = new HttpUtils();
		Ut.base_i("exit_ui:" + url);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new ConfigCallback());

	}

	static String getCachePath(Context context,String imgUrl){
		// Returns null for an empty URL or a missing context, which ConfigCallback treats as no
		// path and skips the download.
		if (StringUtil.isEmpty(imgUrl) || context == null)  {
			Ut.base_e("exit_ui传入参数非法:imgUrl:" + imgUrl);
			return null;
		}
		String imagePath = "";
		// With storage permission the image goes under external storage, otherwise under the app's
		// files directory, in a per-region folder named from the URL.
		if (PermissionUtil.checkStoragePermission(context)) {
			Ut.base_i("exit_ui有sd卡权限");
			imagePath = Environment.getExternalStorageDirectory() + "/welvaren/cache/haiwai/" + WelvarenSDK.mRegion + "/"
					+ UrlUtil.toFileName(imgUrl);
		}else{
			Ut.base_i("exit_ui没有sd卡权限");
			imagePath = context.getFilesDir() + "/welvaren/cache/haiwai/"+ WelvarenSDK.mRegion + "/"
					+ UrlUtil.toFileName(imgUrl);
		}
		return imagePath;
	}

	static void  downloadImage(String url,String path){
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.download(url,path,true,true,new DownloadCallback(path));
	}


	/**
	 * 生成查询字符串
	 *
	 * @param params
	 *            查询字典
	 * @return 返回查询字符串
	 */
	public static String buildQuery(WelvarenParameters params) {
		if (params == null)
			return "";
		StringBuilder query = new StringBuilder();
		boolean first = true;

		for (int i = 0; i < params.size(); i++) {
			if (first)
				first = false;
			else
				query.append("&");
			// Example: keys a and b with values "1 2" and "x" give a=1+2&b=x, because URLEncoder
			// turns a space into a plus sign.
			if (params.getKey(i) != null && params.getValue(i) != null)
				query.append(URLEncoder.encode(params.getKey(i)) + "="
						+ URLEncoder.encode(params.getValue(i)));
		}
		return query.toString();
	}

}
