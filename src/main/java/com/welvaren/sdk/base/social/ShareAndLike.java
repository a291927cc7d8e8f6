/*
 * Shows a dialog of social actions for one role on one server, and decides whether a successful
 * Facebook or VK share earns that day's reward. showShareAndLikeDialog first asks the backend for
 * the last share times and the server clock. If the request fails, or the reply can't be parsed,
 * it uses times stored in shared preferences and the device clock instead. Either way the times go
 * into a ResTimeEntry held by the share callback. On success, shareSuc applies a 24-hour window,
 * reports to the backend, records the time locally and notifies the listener. The flow keeps its
 * state in static fields (dialog, activity, role, server, listener), so only one dialog runs at a
 * time, and dismissAndRelease clears that state.
 */
package com.welvaren.sdk.base.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.base.config.SdkConfig;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.social.third.fb.FBShareInformation;
import com.welvaren.sdk.base.social.third.fb.FbLike;
import com.welvaren.sdk.base.social.ui.FBVKShareDialog;
import com.welvaren.sdk.base.ui.WebPageDialog;
import com.welvaren.sdk.storage.SharedPrefsReader;
import com.welvaren.sdk.storage.SharedPrefsWriter;
import com.welvaren.sdk.common.util.LogUtil;
import com.welvaren.util.common.ReflectUtil;
import com.welvaren.social.FBLikeDoc;
import com.welvaren.social.FBShareDoc;
import com.welvaren.social.WelvarenSocialCallback;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;
import com.welvaren.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理第三方平台分享与点赞的管理类
 * 
 */
public class ShareAndLike {
	
	/**
	 * 回调参数中失败原因的键
	 */
	public static final String FAILED_REASON_MSG = "msg";
	private static final String TAG = "43_FB_SHARE";
	/**
	 * Values placed under FAILED_REASON_MSG: "0" when the share itself failed, "1" when it
	 * succeeded but the reward was already taken within the window.
	 */
	private static final String SHARE_FAILED_NOT_REWARD = "0";
	private static final String REWARD_ALREADY_TAKEN = "1";
	
	private static final String FB_APP_ID = "";
	/**
	 * Preference file that holds the last rewarded share time. The two node names below also serve
	 * as share-type ids, passed to shareSuc and used as parameter names in the backend update.
	 */
	private static final String RECORD_TIME_SP_FILE = "time_record_third_share";
	private static final String SHARE_FB_TIME_SP_NODE = "fb_shared";
	private static final String SHARE_VK_TIME_SP_NODE = "vk_shared";
	/**
	 * Key under which every result callback carries the share type.
	 */
	private static final String SHARE_TYPE = "type_shared";

	
	/**
	 * Single dialog instance; while it is showing, showShareAndLikeDialog returns without doing
	 * anything.
	 */
	private static FBVKShareDialog mDialog = null;
	/**
	 * Set true just before the status request is sent and cleared in both response paths; while it
	 * is true, showShareAndLikeDialog drops the call and no callback ever fires.
	 */
	static boolean mIsDoingGetShareTimeServer = false;
	/**
	 * Role and server of the current request, used as request parameters and as part of the local
	 * preference key.
	 */
	private static String mRoleId = null;
	private static String mServerId = null;
	/**
	 * Listener and activity of the dialog currently shown, set in showCommunityActivityDialog;
	 * dismissAndRelease clears the activity.
	 */
	static SsjjHaiWaiListener mCallback = null;
	static Activity mActivity = null;
	private static final String FB_LIKE_INFO = "fb_like";
	private static final String FB_SHARE_INFO = "fb_share";
	/**
	 * Defaults filled by init; showLikePage reads mLikeInfo, not the like doc passed to the
	 * dialog.
	 */
	private static FBShareDoc mShareInfo = null;
	private static FBLikeDoc mLikeInfo = null;
	
	/**
	 * 初始化
	 * @param context
	 * @param params
	 */
	public static void init(Context context,SsjjHaiWaiParams params){
		// Only the params are read; the context is not used.
		initFnInfo(params);
	}
	
	/**
	 * 初始化从ShareDoc,LikeInfo
	 * @param params
	 */
	private static void  initFnInfo(SsjjHaiWaiParams params){
		//分享
		Object shareArg = params.getObj(FB_SHARE_INFO);
		// Prefers a doc passed in params under fb_share; otherwise it reads static fields by
		// reflection, with empty strings as defaults.
		if(shareArg!=null && shareArg instanceof FBShareDoc){
			mShareInfo = (FBShareDoc)shareArg;
		}else{
			try {
				String link  = (String)ReflectUtil.getStaticField("com.ssjj.fnsdk.platform.FNConfigJP","fbShareLink","");
				String imageUrl  = (String)ReflectUtil.getStaticField("com.ssjj.fnsdk.platform.FNConfigJP","fbShareImageUrl","");
				mShareInfo = new FBShareDoc();
				mShareInfo.link = link;
				mShareInfo.imageUrl = imageUrl;
			} catch (Exception e) {
				mShareInfo = new FBShareDoc();
			}
		}
		
		Object likeArg = params.getObj(FB_LIKE_INFO);
		if(likeArg!=null && likeArg instanceof FBLikeDoc){
			mLikeInfo =(FBLikeDoc)likeArg;
		}else{
			try {
				String fbPageId  = (String)ReflectUtil.getStaticField("com.ssjj.fnsdk.platform.FNConfigJP","fbPageId","");
				String fbLikeUrl  = (String)ReflectUtil.getStaticField("com.ssjj.fnsdk.platform.FNConfigJP","fbLikeUrl","");
				// If reflection throws, mLikeInfo keeps its previous value, which is null on the
				// first init, and showLikePage then does nothing.
				mLikeInfo =new FBLikeDoc(fbPageId, fbLikeUrl);
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * 显示分享与点赞的弹窗
	 * @param activity
	 * @param shareDoc
	 * @param callback
	 */
	public static void showShareAndLikeDialog(final Activity activity,final FBShareDoc shareDoc,final FBLikeDoc likeDoc,
			final CallbackManager callbackManager,final int initialTab,final String roleId,final String serverId,
			final SsjjHaiWaiListener callback){
		// A second request while the dialog is open gets no callback.
		if(mDialog !=null && mDialog.isShowing()){
			LogUtil.logInfo(TAG, "分享窗口正在显示...");
			return;
		}
		
		// Stored before the request because getShareTimeServer and getSpKey read these statics.
		mRoleId = roleId;
		mServerId = serverId;
		if (!mIsDoingGetShareTimeServer) {
			ShareAndLike.getShareTimeServer(new RequestCallBack() {

				@Override
				public void onSuccess(ResponseInfo responseInfo) {
					if (responseInfo != null) {
						LogUtil.logInfo(TAG, "获取后台数据成功:" + (String) responseInfo.result);
						// parse returns null on a nonzero code or malformed JSON, which sends the
						// flow to the local-time path.
						ResTimeEntry res = new ResTimeEntry().parse((String) responseInfo.result);
						if(res!=null){
							ShareAndLike.showCommunityActivityDialog(activity,shareDoc,callbackManager,likeDoc,initialTab, res,callback);
						}else{
							LogUtil.logError(TAG, "服务器下发信息解析错误...");
							ShareAndLike.doShareAndLikeByLocalTime(activity,shareDoc,callbackManager,likeDoc,initialTab,callback);
						}
					} else {
						LogUtil.logError(TAG, "服务器下发内容为空...");
						ShareAndLike.doShareAndLikeByLocalTime(activity,shareDoc,callbackManager,likeDoc,initialTab,callback);
					}
					// Cleared only after the dialog has been built, so a repeat call made during
					// the request is ignored.
					mIsDoingGetShareTimeServer = false;
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					LogUtil.logInfo(TAG,"获取后台分享时间失败，使用本地时间,msg:"+msg+",error:"+error.getExceptionCode());
					ShareAndLike.doShareAndLikeByLocalTime(activity,shareDoc,callbackManager,likeDoc,initialTab,callback);
					mIsDoingGetShareTimeServer = false;
				}

			});
		}
	}
	/**
	 * 分享到FB
	 * @param activity
	 * @param shareDoc
	 * @param callbackManager
	 * @param callback
	 */
	public static void shareToFB(final Activity activity,final FBShareDoc shareDoc,final CallbackManager callbackManager,final WelvarenSocialCallback callback){
		// The init must come first, because the singleton keeps the doc, callback manager and
		// callback that shareToFB uses.
		FBShareInformation.getInstance().init(activity,shareDoc,callbackManager,callback);
		FBShareInformation.getInstance().shareToFB();

	}
	
	/**
	 * 显示FB点赞
	 * @param activity
	 */
	public static void showLikePage(final Activity activity,String reason){
		if(mLikeInfo!=null){
			FbLike.showFbLikeView(activity,mLikeInfo.getFacebookPageId(), mLikeInfo.getFacebookAppLink(),reason);
		}
	}
	/**
	 * 显示点赞
	 * @param mActivity
	 * @param pageId
	 * @param pageUrl
	 */
	public static void showFbLikeView(Activity mActivity, String pageId, String pageUrl) {
		try {
			// Tries the Facebook app's page URI first; if no activity handles it, startActivity
			// throws and the page URL opens in an in-app web dialog instead.
			Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("fb://page/"+pageId));		
			mActivity.startActivity(intent);
		}catch (Exception e) { 
			new WebPageDialog(mActivity,pageUrl,null).showPage("fbLike",LocaleStrings.localize("Facebook點讚"));
		}
	}
	
	/**
	 * 找服务器获取分享的相关信息
	 * @param callback
	 */
	private static void getShareTimeServer(RequestCallBack callback) {
		String url = SdkConfig.apiBaseUrl + "api/util/social_status";
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// Adds the common params, the server and role set by the caller, and the current user's
		// token.
		LoginManager.requestHelper.addCommonParams(params);
		params.addQueryStringParameter("server_id",mServerId);
		params.addQueryStringParameter("role_id", mRoleId);
		params.addBodyParameter("oauth_token", LoginManager.getInstance().getCurrentUser().oauthToken);
		// Set before send so that a second tap during the request is rejected.
		mIsDoingGetShareTimeServer = true;
		httpUtils.send(HttpMethod.GET, url, params, callback);
	}
	/**
	 * 根据本地时间判断是否有奖励
	 */
	static void doShareAndLikeByLocalTime(Activity activity,FBShareDoc shareDoc,CallbackManager callbackManager,
			FBLikeDoc likeDoc,int initialTab,SsjjHaiWaiListener callback){
		LogUtil.logInfo(TAG, "根据本地时间判断是否启用FB分享...");
		
		String localShareTimeFb = getShareTimeLocal(activity,SHARE_FB_TIME_SP_NODE);
		String localShareTimeVk= getShareTimeLocal(activity,SHARE_VK_TIME_SP_NODE);
		
		ResTimeEntry res = new ResTimeEntry();
		// A missing local record counts as 0, so isNewDay sees a gap of decades and allows the
		// reward.
		res.fbShareTime = localShareTimeFb!=null?Long.valueOf(localShareTimeFb):0;
		res.vkShareTime = localShareTimeVk!=null?Long.valueOf(localShareTimeVk):0;
		// The device clock, in seconds, stands in for the server time.
		res.serverCurrentTime =System.currentTimeMillis()/1000;
		
		ShareAndLike.showCommunityActivityDialog(activity, shareDoc, callbackManager, likeDoc, initialTab, res,callback);
	}
	
	/**
	 * 显示分享、关注、点赞窗体
	 */
	static void showCommunityActivityDialog(Activity activity,FBShareDoc shareDoc,CallbackManager callbackManager,
			FBLikeDoc likeDoc,int initialTab,ResTimeEntry res,SsjjHaiWaiListener callback){
		mCallback = callback;
		mActivity = activity;
		// Each call builds a new dialog and replaces the static reference. The FB share callback
		// captures res, so the reward check uses the times fetched for this dialog.
		mDialog = new  FBVKShareDialog(activity,shareDoc,initialTab,callbackManager);
		mDialog.setFBLikeListener(new FbLikeCallback(likeDoc,activity));
		mDialog.setTwFollowListener(new TWFollowCallback());
		mDialog.setTwShareListener(new TWShareCallback());
		mDialog.setFbShareListener(new FbShareCallback(res));
		if(!mDialog.isShowing()){
			mDialog.show();
		}else{
			LogUtil.log("mDialog正在显示");
		}
	}
	
	/**
	 * 分享成功后调用
	 * @param sucShareType
	 */
	static void shareSuc(String sucShareType,ResTimeEntry res){
		// Seconds since the epoch, as a string, in the same unit as the server times.
		String currentTime = String.valueOf(System.currentTimeMillis()/1000);
		if(res!=null){
			boolean isCanReward = false;
			//VK
			if(SHARE_VK_TIME_SP_NODE.equals(sucShareType)){
				isCanReward = isNewDay(res.serverCurrentTime, res.vkShareTime);
			}
			//FB
			if(SHARE_FB_TIME_SP_NODE.equals(sucShareType)){
				isCanReward = isNewDay(res.serverCurrentTime, res.fbShareTime);
			}
			
			LogUtil.logInfo(TAG,"shareType:"+sucShareType+"isCanReward:"+isCanReward);
			
			// Order: backend update, then local record, then a callback with code 0. The local
			// record lets the offline fallback see this share later.
			if(isCanReward){
				//1发送服务器
				sendShareTimeToServer(sucShareType);
				//2本地一份
				setLocalShareSucTime(mActivity, sucShareType, currentTime);
				//3发送分享成功事件
				SsjjHaiWaiParams params = new SsjjHaiWaiParams();
				params.add(SHARE_TYPE, sucShareType);
				mCallback.onCallback(0,"分享成功...",params);
			}else{
				SsjjHaiWaiParams params = new SsjjHaiWaiParams();
				params.add(SHARE_TYPE, sucShareType);
				params.add(FAILED_REASON_MSG,REWARD_ALREADY_TAKEN);
				mCallback.onCallback(1, LocaleStrings.localize("分享成功，但今天已領取獎勵，請明天再來"), params);
			}
			// The dialog closes in both branches; when res is null nothing happens at all, not
			// even a callback.
			dismissAndRelease();
		}
	}

	/**
	 * 发送分享成功时间到服务器
	 * @param shareType
	 */
	private static void sendShareTimeToServer(final String shareType) {
		String url = SdkConfig.apiBaseUrl +"api/util/update_social_status";
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		LoginManager.requestHelper.addCommonParams(params);
		params.addQueryStringParameter("server_id",mServerId);
		// The share type string itself is the parameter name, e.g. fb_shared=true.
		params.addBodyParameter(shareType, "true");
		params.addQueryStringParameter("role_id",mRoleId);
		params.addBodyParameter("oauth_token", LoginManager.getInstance().getCurrentUser().oauthToken);
		
		// The result is only logged; if the update fails, the local record written in shareSuc
		// still stands.
		httpUtils.send(HttpMethod.GET, url, params,new RequestCallBack() {
			@Override
			public void onSuccess(ResponseInfo responseInfo) {
				if(responseInfo!=null){
					try {
						JSONObject jsonObject = new JSONObject((String)responseInfo.result);
						int code = jsonObject.optInt("code");
						if (code == 0){
							LogUtil.logInfo(TAG, "发送FB分享时间成功...");
						}else{
							LogUtil.logInfo(TAG, "发送FB分享时间失败...,cdoe:"+code);
						}} catch (JSONException e) {
						e.printStackTrace();
						LogUtil.logInfo(TAG, "发送FB分享时间失败..." + e.getMessage().toString());
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtil.logError(TAG, "发送FB分享时间失败...,msg:" + msg);
			}
			
		});
	}
	/**
	 * 关闭弹窗并释放引用
	 */
	static void dismissAndRelease(){
		LogUtil.logInfo(TAG,"释放FB点赞分享弹窗...");
		if(mDialog!=null){
			if(mDialog.isShowing()){
				mDialog.dismiss();
			}
		}
		// The references are cleared even if the dialog was not showing, so the next call starts
		// from a fresh dialog.
		mDialog = null;
		mActivity = null;
	}
	
	/**
	 * 获取本地分享缓存数据
	 * @param context
	 * @param shareType
	 */
	private static String getShareTimeLocal(Context context,String shareType){
		// Returns null when no share has been recorded for this key.
		String result = SharedPrefsReader.getString(context, RECORD_TIME_SP_FILE, getSpKey(shareType),null);
		return result;
	}
	
	/**
	 * 设置本地分享缓存
	 * @param context
	 * @param shareType
	 * @param currentTime
	 */
	private static void setLocalShareSucTime(Context context,String shareType,String currentTime){
		if(currentTime!=null){
			SharedPrefsWriter.putString(context, RECORD_TIME_SP_FILE, getSpKey(shareType), currentTime);
		}
	}
	
	/**
	 * Scopes the record per share type, client, server and role; e.g. type fb_shared, client c,
	 * server s1 and role r1 give fb_sharedc_s1_r1.
	 */
	private static String getSpKey(String shareType){
		return shareType+WelvarenSDK.mClientId+"_"+mServerId+"_"+mRoleId;
	}
	
	/**
	 * 判断距上次分享是否已超过24小时，可用于判断是否有奖励
	 * @param serverTime
	 * @param shareTime
	 */
	private static boolean isNewDay(long serverTime,long shareTime){
		boolean result ;
		long millisPerSecond = 1000; 
		long serverCurrent = serverTime*millisPerSecond;
		long shareCurrent = shareTime*millisPerSecond;
		
		long elapsedMillis = serverCurrent-shareCurrent;
		long millisPerHour = 1000*60*60;
		
		// Converts seconds to milliseconds, then the difference to hours. Example: server 200000
		// and share 113600 differ by 86400 s, which is 24.0 h, not more than 24, so false; one
		// second later gives true. This is a rolling 24-hour window, not a calendar day.
		double elapsedHours = elapsedMillis*1.0/millisPerHour;
		
		if (elapsedHours <= 24) {
			result = false;
		} else{
			result = true;
		}
		return result;
	}
	
	/**
	 * 监听FB分享结果的回调
	 */
	static class FbShareCallback implements WelvarenSocialCallback{
		/**
		 * Times captured when the dialog was built; they are not refreshed while it stays open.
		 */
		private ResTimeEntry mShareResponse = null;
		public FbShareCallback(ResTimeEntry response) {
			mShareResponse = response;
		}
		@Override
		public void onSuccess() {
			LogUtil.logInfo(TAG,"FB分享成功");
			shareSuc(SHARE_FB_TIME_SP_NODE,mShareResponse);
		}

		@Override
		public void onFail(String msg) {
			// A failed share reports code 1 with reason "0" and closes the dialog; no time is
			// recorded.
			LogUtil.logError(TAG,"FB分享失败...");
			SsjjHaiWaiParams params = new SsjjHaiWaiParams();
			params.add(SHARE_TYPE, SHARE_FB_TIME_SP_NODE);
			params.add(FAILED_REASON_MSG,SHARE_FAILED_NOT_REWARD);
			mCallback.onCallback(1, "FB分享失敗", params);
			dismissAndRelease();
		}
	}
	/**
	 * 监听VK分享结果的回调
	 */
	static class VkShareCallback implements WelvarenSocialCallback{

		/**
		 * Same flow as the FB callback, but it checks and records vkShareTime under the VK node.
		 */
		private ResTimeEntry mShareResponse = null;
		public VkShareCallback(ResTimeEntry response) {
			mShareResponse = response;
		}
		@Override
		public void onSuccess() {
			LogUtil.logInfo(TAG,"VK分享成功");
			shareSuc(SHARE_VK_TIME_SP_NODE,mShareResponse);
		}

		@Override
		public void onFail(String msg) {
			LogUtil.logError(TAG,"Vk分享失败...");
			SsjjHaiWaiParams params = new SsjjHaiWaiParams();
			params.add(SHARE_TYPE, SHARE_VK_TIME_SP_NODE);
			params.add(FAILED_REASON_MSG,SHARE_FAILED_NOT_REWARD);
			mCallback.onCallback(1,"Vk分享失敗", params);
			dismissAndRelease();
		}
	}
	
	static class TWFollowCallback implements WelvarenSocialCallback{

		@Override
		public void onSuccess() {
		}

		@Override
		public void onFail(String msg) {
			
		}
	}
	
	static class TWShareCallback implements WelvarenSocialCallback{

		@Override
		public void onSuccess() {
			
		}

		@Override
		public void onFail(String msg) {
		
		}
		
	}
	
	static class FbLikeCallback implements WelvarenSocialCallback{
		private FBLikeDoc mLikeInfo = null;
		private Activity mActivity = null;
		public FbLikeCallback(FBLikeDoc likeInfo,Activity activity) {
			mLikeInfo = likeInfo;
			mActivity = activity;
		}
		@Override
		public void onSuccess() {
			// Passes the page id as the reason argument of showLikePage.
			ShareAndLike.showLikePage(mActivity,mLikeInfo.getFacebookPageId());
			// The result goes through WelvarenSDK.postCallback with code -1, not through mCallback.
			WelvarenSDK.postCallback(-1, "FBLike:SUc,code:0,msg:Go fb", true);
		}

		@Override
		public void onFail(String msg) {
			WelvarenSDK.postCallback(-1, "FBLike:Failed,code:-1,msg:"+msg, true);
		}
		
	}
	
	/**
	 * 用于保存返回的服务端各种分享的时间
	 * 
	 */
	public static class ResTimeEntry {
		/**
		 * All three values are in seconds since the epoch.
		 */
		public long fbShareTime;
		public long vkShareTime;
		public long serverCurrentTime;

		public ResTimeEntry() {}

		public ResTimeEntry parse(String json) {
			if (null != json) {
				try {
					JSONObject jsonObj = new JSONObject(json);
					// A missing code key throws and is caught below, so parse returns null.
					int code = jsonObj.getInt("code");
					if (code != 0)
						return null;
					JSONObject result = jsonObj
							.getJSONObject("result");
					// getString throws when a key is absent, and a non-numeric value makes
					// Long.valueOf throw. Both are caught, so parse returns null rather than a
					// partial entry.
					this.fbShareTime = result.getString("fb_share") != null ? Long
							.valueOf(result.getString("fb_share")) : 0;
					this.vkShareTime = result.getString("vk_share") != null ? Long
							.valueOf(result.getString("vk_share")) : 0;
					// The server time is read as an int of seconds and widened to long.
					this.serverCurrentTime = result.getInt("time");
					
					LogUtil.logInfo(TAG,"fbShareTime:"+this.fbShareTime);
					LogUtil.logInfo(TAG,"vkShareTime:"+this.vkShareTime);
					LogUtil.logInfo(TAG,"serverCurrentTime:"+this.serverCurrentTime);
					
					return this;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}
	}
}
