/*
 * Shares a title, text, link and image through the Umeng social SDK to one of three targets,
 * chosen by an int code. The caller builds it with an Activity and supplies content through the
 * four-string constructor or setShareData, then calls share. Results come back through a
 * UMShareListener, which by default shows a toast for success, failure or cancel. One ShareAction,
 * made in the constructor, is reused by every share call. The host Activity forwards
 * onActivityResult here so UMShareAPI receives the results.
 */
package com.lormeza.owner.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.lormeza.owner.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareUtils {
    /**
     * These are the codes share(int) accepts. Any other value shares nothing.
     */
    public static final int TYPE_FRIEND = 1;
    public static final int TYPE_WEIXIN = 2;
    public static final int TYPE_QQ = 3;
    private Activity activity;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String imageUrl;
    private UMShareAPI mShareAPI;
    private ShareAction shareAction;
    private UMShareListener umShareListener;
    /**
     * The content fields start as null here, so setShareData is expected before share.
     */
    public ShareUtils(Activity activity){
        this.activity = activity;
        this.mShareAPI = UMShareAPI.get(activity);
        this.shareAction = new ShareAction(activity);
        init();
    }
    /**
     * Sets the content but not imageUrl, so share falls back to the launcher icon unless
     * setShareData supplies an image.
     */
    public ShareUtils(Activity activity,String shareTitle,String shareContent,String shareUrl){
        this.activity = activity;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.mShareAPI = UMShareAPI.get(activity);
        this.shareAction = new ShareAction(activity);
        init();
    }
    /**
     * Installs the default toast listener. A later non-null setUmShareListener call replaces it.
     */
    private void init() {
        setUmShareListener(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(activity,"分享成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(activity,"分享失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(activity,"分享取消",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Overwrites all four fields, imageUrl included, so passing null clears an image set earlier.
     */
    public void setShareData(String title,String content,String url,String imageUrl){
        shareTitle = title;
        shareContent = content;
        shareUrl = url;
        this.imageUrl = imageUrl;
    }

    /**
     * Returns false only when the target app is not installed, after showing a toast. An unknown
     * type shares nothing but still returns true. A true result means the share was started, not
     * that it succeeded; the outcome arrives later through umShareListener.
     */
    public boolean share(int type){
        UMImage mUMImage;
        // A null or empty imageUrl falls back to the app launcher icon, so every share carries an
        // image.
        if(imageUrl != null && imageUrl.length() > 0)
            mUMImage = new UMImage(activity, imageUrl);
        else
            mUMImage = new UMImage(activity, R.mipmap.ic_launcher);
        Log.i("BellaTro","title:"+shareTitle+"   content:"+shareContent+"   url:"+shareUrl+"      image url:"+imageUrl);
        switch (type){
            case TYPE_FRIEND:
                // The three cases differ only in the SHARE_MEDIA constant and the toast text. The
                // install check and the builder chain are the same in each.
                SHARE_MEDIA wechat_friend = SHARE_MEDIA.WEIXIN_CIRCLE;
                if(!mShareAPI.isInstall(activity,wechat_friend)){
                    Toast.makeText(activity,"未安装微信",Toast.LENGTH_SHORT).show();
                    return false;
                }
                // shareAction is the single instance from the constructor, so each call overwrites
                // its platform, callback and content before share().
                shareAction.setPlatform(wechat_friend)//传入平台
                        .setCallback(umShareListener)//设置回调监听
                        .withTitle(shareTitle)
                        .withText(shareContent)
                        .withMedia(mUMImage)
                        .withTargetUrl(shareUrl)//分享内容
                        .share();
                break;
            case TYPE_WEIXIN:
                SHARE_MEDIA wechat = SHARE_MEDIA.WEIXIN;
                if(!mShareAPI.isInstall(activity,wechat)){
                    Toast.makeText(activity,"未安装微信",Toast.LENGTH_SHORT).show();
                    return false;
                }
                shareAction.setPlatform(wechat)//传入平台
                        .setCallback(umShareListener)//设置回调监听
                        .withTitle(shareTitle)
                        .withText(shareContent)
                        .withMedia(mUMImage)
                        .withTargetUrl(shareUrl)//分享内容
                        .share();
                break;
            case TYPE_QQ:
                SHARE_MEDIA qq = SHARE_MEDIA.QQ;
                if(!mShareAPI.isInstall(activity,qq)){
                    Toast.makeText(activity,"未安装QQ",Toast.LENGTH_SHORT).show();
                    return false;
                }
                shareAction.setPlatform(qq)//传入平台
                        .setCallback(umShareListener)//设置回调监听
                        .withTitle(shareTitle)
                        .withText(shareContent)
                        .withMedia(mUMImage)
                        .withTargetUrl(shareUrl)//分享内容
                        .share();
                break;
            default:
                break;
        }
        return true;
    }

    public UMShareListener getUmShareListener() {
        return umShareListener;
    }

    /**
     * Null is ignored, so the default toast listener from init stays in place.
     */
    public void setUmShareListener(UMShareListener umShareListener) {
        if(umShareListener == null)
            return;
        this.umShareListener = umShareListener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }
}
