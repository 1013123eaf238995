/*
 * Collects the layout settings for a banner shown in an activity. The constructor uses reflection
 * to read a FrameLayout field, named by bannerContainerVariableName, from the activity object,
 * with the field looked up on the class named by clazzName. It then sets the defaults: bottom
 * position, full screen width, a height at the ratio 6.4 and zero margins. The setters replace
 * these defaults. Sizes and margins are held in pixels. Each setter except setBannerPosition reads
 * the activity through the weak reference when it converts dp.
 */
package com.evrimex.core.data;

import app.resource.DensityUtil;

import android.app.Activity;
import android.content.res.Configuration;
import android.widget.FrameLayout;

import com.evrimex.core.util.common.ZyLog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public final class BannerConfig {

    /**
     * A weak reference, so this config does not on its own keep the activity from being garbage
     * collected.
     */
    private WeakReference<Activity> mWeakReferenceActivity;

    private final String clazzName;

    private final String bannerContainerVariableName;

    private FrameLayout container;

    /**
     * These are pixel values, or negative layout constants passed through setBannerSize.
     */
    private int width, height;

    private BannerPosition position;

    private int marginLeft, marginTop, marginRight, marginBottom;

    public BannerConfig(Activity activity, String clazzName, String bannerContainerVariableName) {
        if (mWeakReferenceActivity == null) {
            mWeakReferenceActivity = new WeakReference<>(activity);
        }
        this.clazzName = clazzName;
        this.bannerContainerVariableName = bannerContainerVariableName;

        reflectContainer();
        setDefaultConfig();
    }

    private void reflectContainer() {
        try {
            // Passing false loads the class without running its static initializers.
            // getDeclaredField finds only fields declared directly on that class, including
            // private ones, and not inherited fields.
            Field field = Class.forName(
                    clazzName, false, mWeakReferenceActivity.get().getClassLoader()
            ).getDeclaredField(bannerContainerVariableName);
            //获取该成员变量的访问权,这样就可以访问私有的成员变量
            field.setAccessible(true);
            //然后获取到实例
            container = (FrameLayout) field.get(mWeakReferenceActivity.get());
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            // On failure the error is logged and container stays null, so getContainer returns
            // null.
            ZyLog.showError("获取banner容器失败," + e.getMessage());
        }
    }

    private void setDefaultConfig() {
        position = BannerPosition.BOTTOM;
        width = DensityUtil.getScreenWidth(mWeakReferenceActivity.get());
        if (mWeakReferenceActivity.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the height comes from the screen height. For example, a screen height
            // of 1080 gives 1080 / 6.4 = 168.75, which is truncated to 168.
            height = (int) (DensityUtil.getScreenHeight(mWeakReferenceActivity.get()) / 6.4f);
        } else {
            // In portrait the height comes from the width. A width of 1080 likewise gives 168.
            height = (int) (width / 6.4f);
        }
        marginLeft = 0;
        marginTop = 0;
        marginRight = 0;
        marginBottom = 0;
    }

    public FrameLayout getContainer() {
        return container;
    }

    public int getHeight() {
        return height;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public BannerPosition getPosition() {
        return position;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Each argument is passed through DensityUtil.dpToPx, and the getters return the converted
     * values.
     */
    public void setBannerMargin(int left, int top, int right, int bottom) {
        this.marginLeft = DensityUtil.dpToPx(mWeakReferenceActivity.get(), left);
        this.marginTop = DensityUtil.dpToPx(mWeakReferenceActivity.get(), top);
        this.marginRight = DensityUtil.dpToPx(mWeakReferenceActivity.get(), right);
        this.marginBottom = DensityUtil.dpToPx(mWeakReferenceActivity.get(), bottom);
    }

    public void setBannerPosition(BannerPosition position) {
        this.position = position;
    }

    /**
     * Negative values are stored unconverted, so layout constants such as MATCH_PARENT (-1) keep
     * their value. Zero and positive values go through dpToPx.
     */
    public void setBannerSize(int width, int height) {
        // For example, setBannerSize(-1, 50) keeps width at -1 and stores dpToPx(50) as the
        // height.
        if (width < 0) {
            this.width = width;
        } else {
            this.width = DensityUtil.dpToPx(mWeakReferenceActivity.get(), width);
        }
        if (height < 0) {
            this.height = height;
        } else {
            this.height = DensityUtil.dpToPx(mWeakReferenceActivity.get(), height);
        }
    }

    public enum BannerPosition{
        TOP,CENTER,BOTTOM
    }

}
