/*
 * "More" screen showing the app's version name and the current cache size, with a row that clears
 * caches after a confirmation. The clear runs on a worker thread and reports back through a
 * Handler, which shows a toast and updates the size text on the thread that created it. No network
 * calls are made, so the network callbacks are left empty.
 */
package com.zalralix.buy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.util.DataCleanManager;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

/**
 * 更多
 */
public class MoreActivity extends BaseActivity {
    @Bind(R.id.tv_activity_version_num)
    TextView tv_activity_version_num;//版本号
    @Bind(R.id.rl_fragment_set_my_cache)
    RelativeLayout rl_fragment_set_my_cache;//清除缓存
    @Bind(R.id.tv_activity_version_cache)
    TextView tv_activity_version_cache;//缓存大小
    /**
     * Created with the activity, so handleMessage runs on the main thread and can touch views;
     * what 1 means success, any other value failure.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Util.getInstance().showToastS(mContext, "缓存清除成功");
                // After a successful clear, the size is shown as zero without being measured
                // again.
                tv_activity_version_cache.setText("0kb");
            } else {
                Util.getInstance().showToastS(mContext, "缓存清除失败");
            }
        }
    };
    private String folderSize;


    @Override
    protected View createSuccessView() {
        View view = View.inflate(mContext, R.layout.activity_version, null);
        return view;
    }

    @Override
    public void initView() {
        setTitle("更多");
        tv_activity_version_num = (TextView) getLyContentView().findViewById(R.id.tv_activity_version_num);//版本号
        tv_activity_version_num.setText(Util.getVersionName(getCurrentActivity()));
        rl_fragment_set_my_cache.setOnClickListener(new View.OnClickListener() {//清除缓存
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        try {
            // If measuring throws, folderSize keeps its previous value, which is null on first
            // entry.
            folderSize = DataCleanManager.getCacheSize(mContext.getCacheDir());//获取缓存大小
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_activity_version_cache.setText(folderSize);
    }

    /**
     * 清除缓存弹出框
     */
    protected void showDeleteDialog() {
        new AlertDialog.Builder(this).setTitle("确定清除吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cache deletion and Glide's disk-cache clear are file work that must stay
                        // off the main thread, so they run on this new thread.
                        new Thread() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                // Any exception in the three steps marks the whole clear as
                                // failed, even if earlier steps already deleted files.
                                try {
                                    DataCleanManager.cleanInternalCache(mContext);
                                    DataCleanManager.cleanExternalCache(mContext);
                                    Glide.get(mContext).clearDiskCache();
                                    msg.what = 1;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    msg.what = -1;
                                }
                                // The result is posted back to the handler instead of updating
                                // views from this worker thread.
                                handler.sendMessage(msg);
                            }
                        }.start();
                    }
                }).setNegativeButton("取消", null).create().show();
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {

    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {

    }
}
