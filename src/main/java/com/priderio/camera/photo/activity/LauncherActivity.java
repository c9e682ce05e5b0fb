/*
 * Shows a full-screen splash screen that fetches ad settings from a server and then either shows a
 * splash ad or goes straight to MainActivity. init resets the ad counters and calls queryAdMethod.
 * The server response is written into static AdConfig fields: code ids, the adDisable flag and two
 * amounts. showMain then waits one second, starts analytics and the ad SDK if ads are still
 * enabled, and calls loadSplashAd. SDK init failure, ad load errors, timeouts, and the ad's skip
 * or time-over callbacks all lead to goToMainActivity. Network errors retry through the shared
 * loadCount counter before the screen moves on.
 */
package com.priderio.camera.photo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.priderio.camera.photo.R;
import com.priderio.camera.photo.ad.AdConfig;
import com.priderio.camera.photo.ad.TTAdManagerHolder;
import com.priderio.camera.photo.base.BaseActivity;
import com.priderio.camera.photo.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

/**
 *  闪屏页
 */
public class LauncherActivity extends BaseActivity {

    /**
     * Ad loader created fresh on each loadSplashAd call from TTAdManagerHolder's manager.
     */
    private TTAdNative mTTAdNative;

    /**
     * Passed as the last argument of loadSplashAd; if no ad arrives within it, onTimeout sends the
     * user to MainActivity.
     */
    private static final int AD_TIME_OUT = 3000;

    /**
     * Filled by LauncherActivity_ViewBinding and cleared to null when bindings are removed, which
     * is why the ad callback and onDestroy null-check it before use.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Retry counter shared by both config requests. It starts at 1. The first failure raises it to
     * 2 and retries, and the second raises it to 3 and retries. On the third failure 3 > 2 holds,
     * so showMain runs: three requests in all.
     */
    private int loadCount = 1;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity; onDestroy drops anything still queued.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content view is set, so both window calls
        // come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void init() {
        //判断是否要关闭当前页面
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Zeroes the shared static ad counters at the start of each fresh launch, before the
        // config request is sent.
        AdConfig.showVideoCount = 0;
        AdConfig.showDialogAdCount = 0;
        queryAdMethod();
    }

    /**
     * Starts analytics with the channel name from resources and automatic page collection; it is
     * only reached from showMain when ads are enabled.
     */
    private void initUmeng() {
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public void finish() {
        // Turns off the exit animation for every way this screen closes, including
        // goToMainActivity and the brought-to-front case in init.
        super.finish();
        overridePendingTransition(0, 0);
    }

    private void showMain(){
        // An empty splash code id forces ads off whatever the server said, so the delayed task
        // below skips SDK setup and goes straight to MainActivity.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())){
            //为空则禁用广告功能
            AdConfig.adDisable = true;
        }
        // Waits 1000 ms on the main thread's looper before SDK setup. onDestroy cancels the wait.
        mHandler.postDelayed(() -> {
            // adDisable is read when the delayed task runs, not when it is posted.
            if (!AdConfig.adDisable) {
                initUmeng();
                Log.i("广告TAG", "开始初始化");
                // If the SDK is already initialised, for example from an earlier launch in the
                // same process, the ad loads at once; otherwise loading waits for the init success
                // callback.
                if (TTAdSdk.isInitSuccess()) {
                    Log.i("广告TAG", "初始化成功1");
                    loadSplashAd();
                } else {
                    TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            Log.i("广告TAG", "初始化成功");
                            loadSplashAd();
                        }

                        @Override
                        public void fail(int code, String message) {
                            Log.i("广告TAG", "初始化失败");
                            // Marking ads off here also affects later screens; MainActivity's
                            // showDialogAd returns early when this flag is set.
                            AdConfig.adDisable = true;
                            goToMainActivity();
                        }
                    });
                }
            } else {
                goToMainActivity();
            }
        }, 1000);
    }

    /**
     * Sends a form POST keyed by the package name and parses it into AdConfigModel. RxLife.toMain
     * delivers the result on the main thread and ties the subscription to this activity's
     * lifecycle.
     */
    private void queryAdMethod() {
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", "com.priderio.camera.photo")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        // Only a 200 code with a non-null map copies settings; any other response
                        // decides adDisable from closeAd alone, so a non-200 reply with closeAd 0
                        // leaves ads on.
                        if (model.getCode()==200) {
                            Map<String, String> configMap = model.getObj();
                            if (configMap != null) {
                                AdConfig.setAdAppId(configMap.get("appName"));
                                AdConfig.setSplashCodeId(configMap.get("huawei"));
                                AdConfig.setVideoCodeId(configMap.get("vivo"));
                                AdConfig.setDialogCodeId(configMap.get("xiaomi"));
                                AdConfig.setBannerCodeId(configMap.get("oppo"));
                                String channel = getString(R.string.channel);
                                // With closeAd -1, and for any channel other than huawei or vivo,
                                // ads are disabled when the map's entry under the channel name
                                // equals "1.1", ignoring case. For channel "xiaomi" with closeAd 0
                                // and entry "1.1", adDisable becomes true. For huawei or vivo,
                                // only closeAd == 1 disables ads.
                                if (model.getCloseAd() == -1) {
                                    AdConfig.adDisable = "1.1".equalsIgnoreCase(configMap.get(getString(R.string.channel)));
                                } else if ("huawei".equals(channel) || "vivo".equals(channel)) {
                                    AdConfig.adDisable = model.getCloseAd() == 1;
                                } else {
                                    AdConfig.adDisable = "1.1".equalsIgnoreCase(configMap.get(getString(R.string.channel)));
                                }

                                // A missing or non-numeric value leaves the previous rewardAmount
                                // in place; the parse error is only printed.
                                String meizu = configMap.get("meizu");
                                if (!TextUtils.isEmpty(meizu)) {
                                    try {
                                        AdConfig.rewardAmount = Integer.parseInt(meizu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                String baidu = configMap.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdConfig.dialogAdAmount = Integer.parseInt(baidu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adDisable = model.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = model.getCloseAd() == 1;
                        }
                        // Every successful response reaches showMain, whichever branch set the
                        // flag.
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failed requests call this method again rather than resubscribing, so
                        // each retry is a new request counted against loadCount.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            queryAdMethod();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initAdConfig() {
        // Same request and parsing as queryAdMethod, but keyed by the ad app id that queryAdMethod
        // stores. It adds one rule: status "0" together with a channel entry of "1.1" turns ads
        // off before the closeAd checks are reached.
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", AdConfig.getAdAppId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        if (model.getCode()==200) {
                            Map<String, String> configMap=model.getObj();
                            if (configMap != null) {
                                if ("0".equals(configMap.get("status")) && "1.1".equalsIgnoreCase(configMap.get(getString(R.string.channel)))) {
                                    AdConfig.adDisable = true;
                                } else {
                                    String channel = getString(R.string.channel);
                                    if (model.getCloseAd() == -1) {
                                        AdConfig.adDisable = "1.1".equalsIgnoreCase(configMap.get(getString(R.string.channel)));
                                    } else if ("huawei".equals(channel) || "vivo".equals(channel)) {
                                        AdConfig.adDisable = model.getCloseAd() == 1;
                                    } else {
                                        AdConfig.adDisable = "1.1".equalsIgnoreCase(configMap.get(getString(R.string.channel)));
                                    }
                                }
                                String meizu = configMap.get("meizu");
                                if (!TextUtils.isEmpty(meizu)) {
                                    try {
                                        AdConfig.rewardAmount = Integer.parseInt(meizu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                String baidu = configMap.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdConfig.dialogAdAmount = Integer.parseInt(baidu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adDisable = model.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = model.getCloseAd() == 1;
                        }
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Retries count against the same loadCount as queryAdMethod, so failures
                        // from both requests share one limit.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            initAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载广告
     */
    final void loadSplashAd() {
        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // Requests a splash ad for the configured code id at 1080 by 1920, with AD_TIME_OUT as the
        // wait limit.
        mTTAdNative.loadSplashAd(new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setImageAcceptedSize(1080, 1920)
                .build(), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ttSplashAd == null) {
                    return;
                }
                View view = ttSplashAd.getSplashView();
                // The ad view is attached only while the container is still bound and the activity
                // is not finishing; otherwise the user is sent on to MainActivity.
                if (view != null && mSplashContainer != null && !isFinishing()) {
                    // Clears the container first so a repeated load never stacks two ad views.
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // If ads were turned off by this point, the ad view stays visible but the
                    // container and view are disabled and made non-clickable, so taps on them do
                    // nothing.
                    if (AdConfig.adDisable) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                } else {
                    goToMainActivity();
                }
                // Only skip and time-over navigate away; click and show events are logged only.
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        goToMainActivity();
                    }
                });
                // A download listener is attached only to download-type ads; hasShow becomes true
                // on the first progress event and stays true.
                if (ttSplashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }

            }
        }, AD_TIME_OUT);
    }

    /**
     *  跳转到主页页面
     */
    final void goToMainActivity() {
        // Finishing after starting MainActivity removes the splash screen from the back stack, so
        // pressing back from the main screen does not return here.
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaches any ad view still shown, and removes the pending one-second task so SDK setup
        // and navigation cannot run after destruction.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
