/*
 * Parses the exit_ui reply and copies its item settings into ExitUi's static fields, then makes
 * sure the promo image is cached locally.
 */
package com.welvaren.sdk.base.login.ui.exit;

import com.welvaren.util.common.StringUtil;
import com.welvaren.util.Ut;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;

import java.io.File;

import org.json.JSONObject;

final class ConfigCallback extends RequestCallBack<String> {
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		Ut.base_i("result:" + result);
		try {
			JSONObject resultJson = new JSONObject(result);
			String code = resultJson.getString("code");
			// Only code "1" is applied; any other code, bad JSON or a missing key ends in the
			// catch, and the fields already copied are kept.
			if ("1".equals(code)) {
				String content = resultJson.getString("content");
				JSONObject response = new JSONObject(content);

				// Empty values leave the current field alone, so defaults such as open_web, a and
				// hk survive.
				if (!"".equals(response.getString("item_url")))
					ExitUi.itemUrl = response.getString("item_url");

				if (!"".equals(response.getString("item_click")))
					ExitUi.itemClick = response.getString("item_click");

				if (!"".equals(response.getString("item_extra")))
					ExitUi.itemExtra = response.getString("item_extra");

				if (!"".equals(response.getString("ab_test")))
					ExitUi.abTest = response.getString("ab_test");

				if (!"".equals(response.getString("region")))
					ExitUi.region = response.getString("region");


				if (!"".equals(response.getString("picture_url"))) {
					// 取得要寫入軟體的相片檔路徑
					String imgUrl = response.getString("picture_url");
					// A null path, from an empty URL or a missing context, skips the image.
					String imgPath = ExitUi.getCachePath(ExitUi.appContext,imgUrl);
					Ut.base_i("exit Ui path："+imgPath);
					if(!StringUtil.isEmpty(imgPath)) {
						File file = new File(imgPath);

						// A file from an earlier download is used at once; otherwise picturePath
						// is set only after DownloadCallback succeeds.
						if (file.exists()) {
							ExitUi.picturePath = imgPath;
						} else {
							ExitUi.downloadImage(imgUrl, imgPath);


						}
					}
				}
			}

		} catch (Exception e) {

			e.printStackTrace();


		}
	}


	@Override
	public void onFailure(HttpException error, String msg) {
		Ut.base_e("exit ui 获取配置信息失败："+msg);
	}
}
