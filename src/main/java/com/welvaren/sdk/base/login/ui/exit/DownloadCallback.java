/*
 * Finishes an image download: on success it stores the saved path as ExitUi.picturePath for the
 * next show, and on failure it only logs and leaves picturePath unchanged.
 */
package com.welvaren.sdk.base.login.ui.exit;

import com.welvaren.util.Ut;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;

import java.io.File;

final class DownloadCallback extends RequestCallBack<File> {
	/**
	 * Target file path, fixed when the download starts.
	 */
	final String path;

	DownloadCallback(String path){
		super();
		this.path = path;
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		ExitUi.picturePath = path;

		Ut.base_i("exitUi文件下载成功："+ExitUi.picturePath);


	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Ut.base_e("exitUi文件下载失败："+msg);
	}
}
