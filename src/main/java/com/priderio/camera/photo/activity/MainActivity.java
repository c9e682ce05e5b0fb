/*
 * Home screen that shows ads and routes each tile tap through a video ad before opening the chosen
 * tool. init sets the title and, unless ads are disabled, preloads a full-screen video ad, shows a
 * banner and loads a dialog ad. A tap stores the tile id in clickViewId and calls showVideoAd. The
 * overridden adCloseCallBack then requests storage permission and dispatches on the stored id to
 * the camera, the settings page, or a one-item media picker followed by the editor or drawing
 * screen.
 */
package com.priderio.camera.photo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.priderio.camera.photo.R;
import com.priderio.camera.photo.ad.AdActivity;
import com.priderio.camera.photo.ad.AdConfig;
import com.priderio.camera.photo.ad.AdManager;
import com.priderio.camera.photo.entity.MediaModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AdActivity implements View.OnClickListener {

    /**
     * Shared by the camera, settings and drawing branches, each of which overwrites it before
     * starting an activity.
     */
    Intent intent;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.banner_container)
    FrameLayout bannerView;

    /**
     * -1 means no tap is pending; onClick sets it, the permission callback reads it and resets it
     * after a granted dispatch.
     */
    int clickViewId = -1;

    @Override
    protected void init() {
        topBar.setTitle("首页");
        showDialogAd();
    }

    @Override
    @OnClick({R.id.iv_mine, R.id.iv_camera, R.id.iv_edit, R.id.iv_graffiti, R.id.iv_filter, R.id.iv_mosaic, R.id.iv_clip})
    public void onClick(View v) {
        // The id is stored here because navigation does not happen in this method; it waits until
        // adCloseCallBack runs.
        clickViewId = v.getId();
        showVideoAd();
    }

    private void showDialogAd() {
        // With ads disabled, no video, banner or dialog ad is prepared.
        if (AdConfig.adDisable) {
            return;
        }
        AdManager.getInstance()
                .setActivity(this)
                .loadFullVideoAd(false);
        showBannerAd(bannerView);
        //加载插屏广告
        loadDialogAd();
    }

    @Override
    protected void adCloseCallBack() {
        super.adCloseCallBack();
        // Posting to the top bar's queue runs the permission request on the UI thread after the
        // current callback finishes.
        topBar.post(() -> {
            XXPermissions.with(mActivity)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Navigation happens only when every requested permission is granted;
                            // otherwise a toast is shown and clickViewId is left as it was.
                            if (all) {
                                switch (clickViewId) {
                                    case R.id.iv_clip:
                                        //开始跳转
                                        PickerMediaActivity.show(MainActivity.this, 1, arrays -> {
                                            PictureEditorActivity.show(mContext, arrays.get(0).getPath(), 2);
                                        });
                                        break;
                                    case R.id.iv_camera:
                                        //开始跳转
                                        intent = new Intent(mActivity, CameraActivity.class);
                                        startActivity(intent);
                                        break;
                                    case R.id.iv_mine:
                                        //开始跳转
                                        intent = new Intent(mActivity, MineActivity.class);
                                        startActivity(intent);
                                        break;
                                    case R.id.iv_edit:
                                        PickerMediaActivity.show(MainActivity.this, 1, arrays -> {
                                            PictureEditorActivity.show(mContext, arrays.get(0).getPath(), 0);
                                        });
                                        break;
                                    case R.id.iv_filter:
                                        PickerMediaActivity.show(MainActivity.this, 1, arrays -> {
                                            PictureEditorActivity.show(mContext, arrays.get(0).getPath(), 1);
                                        });
                                        break;
                                    case R.id.iv_mosaic:
                                        PickerMediaActivity.show(MainActivity.this, 1, new PickerMediaActivity.PickerListener() {
                                            @Override
                                            public void onPicker(ArrayList<MediaModel> arrays) {
                                                // The drawing screen receives the picked path under
                                                // "camera_path" and a type of 4 for mosaic or 3 for
                                                // graffiti.
                                                intent = new Intent(mContext, DrawBaseActivity2.class);
                                                intent.putExtra("camera_path", arrays.get(0).getPath());
                                                intent.putExtra("type", 4);
                                                startActivity(intent);
                                            }
                                        });

                                        break;
                                    case R.id.iv_graffiti:
                                        PickerMediaActivity.show(MainActivity.this, 1, new PickerMediaActivity.PickerListener() {
                                            @Override
                                            public void onPicker(ArrayList<MediaModel> arrays) {
                                                intent = new Intent(mContext, DrawBaseActivity2.class);
                                                intent.putExtra("camera_path", arrays.get(0).getPath());
                                                intent.putExtra("type", 3);
                                                startActivity(intent);
                                            }
                                        });
                                        break;
                                }
                                // Cleared only after a granted dispatch, so the next tap starts
                                // from no pending target.
                                clickViewId = -1;
                                return;
                            }
                            Toast.makeText(mActivity, "无法访问本地存储!", Toast.LENGTH_SHORT).show();
                        }
                    });
        });

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }
}
