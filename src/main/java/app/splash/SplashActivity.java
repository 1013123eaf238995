/*
 * Abstract launcher screen that builds its whole layout in code. This is a white full-screen
 * layout with a splash picture chosen by orientation, an age-rating badge chosen from manifest
 * metadata, and optional text along the bottom. onCreate is final, so subclasses act only through
 * four hooks, called in this order: beforeSplashViews, showPrivacyPolicy (only when no stored
 * privacy flag decrypts to true), startSdk, and jumpToNext three seconds later if the activity is
 * not finishing.
 */
package app.splash;

import app.prefs.PrefsUtil;
import app.resource.DensityUtil;
import app.resource.ResourceLookup;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrimex.core.data.SdkConfig;
import com.evrimex.core.util.common.ZyLog;

import java.lang.ref.WeakReference;

public abstract class SplashActivity extends Activity {
    public ImageView ratingImage;
    public ImageView splashImage;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 禁止启动检测、解决栈异常启动
        if (!isTaskRoot() || savedInstanceState != null) {
            ZyLog.showError("禁止启动，栈异常 ...");
            finish();
            return;
        }
        // The cutout mode field exists only from API 28, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;  // 设置绘制到刘海
            getWindow().setAttributes(lp);
        }
        // Sticky immersive mode hides both system bars and lays content behind them; a swipe
        // brings the bars back only briefly.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        // setForceDarkAllowed is available only from API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ViewGroup rootView = getWindow().getDecorView().findViewById(android.R.id.content);
            // 关闭默认深色模式
            rootView.setForceDarkAllowed(false);
        }
        // Must run before the privacy read and write below, which dereference PrefsUtil.prefs.
        PrefsUtil.prefs = getApplication().getSharedPreferences("AboutSp", MODE_PRIVATE);  // 初始化本地存储
        // Must run before the findDrawable calls below.
        ResourceLookup.ResourceLookupHolder.instance.contextRef = new WeakReference<>(getApplication());  // 初始化资源
        // Has to precede setContentView, since the window rejects feature requests after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Runs after storage and resources are ready but before any view is added.
        beforeSplashViews();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );  // 界面布局
        RelativeLayout contentView = new RelativeLayout(this);  // 添加布局
        contentView.setBackgroundColor(Color.WHITE);
        setContentView(contentView, lp);
        // 添加开屏
        splashImage = new ImageView(this);
        splashImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        splashImage.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        splashImage.setLayoutParams(params1);
        boolean isShu = SdkConfig.get().getConfig().getGameIsShu();  // 是否竖屏
        splashImage.setImageResource(isShu ? ResourceLookup.ResourceLookupHolder.instance.findDrawable("zy_age_v") : ResourceLookup.ResourceLookupHolder.instance.findDrawable("zy_age_h"));
        contentView.addView(splashImage);
        // 添加适龄
        ratingImage = new ImageView(this);
        ratingImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The badge is a fixed 76 by 140 dp box, converted to pixels by DensityUtil.dpToPx.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(this, 76), DensityUtil.dpToPx(this, 140));
        params2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);  // 显示在右上角
        params2.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);  // RTL兼容
        // Offsets the badge 30 dp from the top and from the right edge.
        params2.setMargins(0, DensityUtil.dpToPx(this, 30), DensityUtil.dpToPx(this, 30), 0);
        ratingImage.setLayoutParams(params2);
        // Default used when the manifest metadata cannot be read.
        int adaptiveAge = 12;
        Bundle bundle = null;
        try {
            bundle = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            ZyLog.showLog("ManifestUtil#getApplicationMetaInfo is null");
        }
        // getInt returns 0 for a missing key, and 0 falls to the default branch, so the 12 badge
        // is shown.
        if (bundle != null) { adaptiveAge = bundle.getInt("ZY_ADAPTIVE_AGE"); }  // 获取适龄信息
        // Only 8, 16 and 18 have their own badge; every other value, including 12 and 0, shows the
        // 12 badge.
        switch (adaptiveAge) {
            case 8:
                ratingImage.setImageResource(ResourceLookup.ResourceLookupHolder.instance.findDrawable("zy_age_8")); break;
            case 16:
                ratingImage.setImageResource(ResourceLookup.ResourceLookupHolder.instance.findDrawable("zy_age_16")); break;
            case 18:
                ratingImage.setImageResource(ResourceLookup.ResourceLookupHolder.instance.findDrawable("zy_age_18")); break;
            default:
                ratingImage.setImageResource(ResourceLookup.ResourceLookupHolder.instance.findDrawable("zy_age_12")); break;
        }
        contentView.addView(ratingImage);
        // 添加文号
        String softInformation = SdkConfig.get().getSoftInformation();
        if (!TextUtils.isEmpty(softInformation)) {
            TextView softTextView = new TextView(this);
            softTextView.setTextColor(Color.BLACK);// 设置文字颜色
            // Converts 12 dp into sp so the text ignores the user font scale. If dpToPx yields 36
            // px and scaledDensity is 4.5, then 36 / 4.5 + 0.5 = 8.5, which truncates to 8 sp and
            // draws 36 px.
            softTextView.setTextSize((int) ((DensityUtil.dpToPx(this, 12) / getResources().getDisplayMetrics().scaledDensity) + 0.5f));
            softTextView.setGravity(Gravity.CENTER);
            softTextView.setText(softInformation);
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // 20 dp margins on the left, right and bottom keep the text off the edges.
            params3.setMargins(DensityUtil.dpToPx(this, 20), 0, DensityUtil.dpToPx(this, 20), DensityUtil.dpToPx(this, 20));
            contentView.addView(softTextView, params3);
        }
        // 同意隐私
        if (!PrefsUtil.isPrivacyAgreed()) { showPrivacyPolicy(); }  // 显示隐私弹窗
        PrefsUtil.put("KEY_AGREE_PRIVACY", Boolean.TRUE);
        // Called in the same pass right after showPrivacyPolicy returns, without waiting for any
        // result from it.
        startSdk();  // 启动SDK
        //添加定时器倒计时计数
        startSplashTimer();
    }

    public final void startSplashTimer() {
        // The posted task keeps a reference to this activity until it runs 3000 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(this::onSplashTimeout, 3000L);
    }

    /**
     * Skips navigation when the activity is already finishing.
     */
    private void onSplashTimeout() {
        // A splash that relaunched itself on return to the foreground leaves this to the new one.
        if (!isFinishing()) jumpToNext();  // 关闭开屏
    }

    /**
     * Subclass hooks, invoked only from onCreate and the splash timer.
     */
    public abstract void showPrivacyPolicy();
    public abstract void startSdk();
    public abstract void beforeSplashViews();
    public abstract void jumpToNext();
}
