/*
 * Static helpers that point a Fresco SimpleDraweeView at an image source: a URL string, a Uri or a
 * drawable resource id. Plain loads go through setImageURI; GIFs, blurred images and the
 * int-corner variant build their own ImageRequest or DraweeController. Some overloads change the
 * view's rounding or swap in a new GenericDraweeHierarchy, so a later plain load on the same view
 * keeps that rounding, placeholder and fade. No state is kept between calls.
 */
package com.pribero.tiyushe.util.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.util.DensityUtils;

public class FrescoImgUtil {
    //加载网络图片
    public static void loadImage(String uri, SimpleDraweeView mContent) {
        // Null or empty URIs are ignored and the view keeps what it shows. The ".gif" check is
        // case-sensitive and matches only the end of the string, so "a.GIF" or "a.gif?w=1" load as
        // still images without autoplay.
        if (!TextUtils.isEmpty(uri)) {
            if (uri.endsWith(".gif")) {
                loadGif(uri, mContent);
            } else {
                mContent.setImageURI(uri);
            }
        }
    }

    //加载 资源ID
    public static void loadImageResId(int uri, SimpleDraweeView mContent) {
        mContent.setImageURI("res://com.pribero.tiyushe/" + uri);
    }

    //加载 gif
    public static void loadGif(String url, SimpleDraweeView mDraweeView) {
        // A fresh controller is built without setOldController, so the view's previous controller
        // is replaced rather than reused.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true) //自动播放gif动画
                .setUri(url)
                .build();
        mDraweeView.setController(controller);
    }

    //加载图片
    public static void loadImageUri(Uri uri, SimpleDraweeView mDraweeView) {
        // A null Uri is skipped instead of clearing the view.
        if (uri != null) {
            mDraweeView.setImageURI(uri);
        }
    }


    /**
     * @param mSimpleDraweeView 控件
     * @param drawId            资源文件ID
     */
    public static void loadImageXml(SimpleDraweeView mSimpleDraweeView, int drawId) {
        mSimpleDraweeView.setImageURI(Uri.parse("res://com.pribero.tiyushe/" + drawId));
    }


    /**
     * 单独设置某个图片的四个圆角（左上、右上、右下、左下）圆角
     *
     * @param url
     * @param mSdvImg
     * @param topLeft
     * @param topRight
     * @param bottomRight
     * @param bottomLeft
     */
    public static void loadImage(String url, SimpleDraweeView mSdvImg, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // The url must be non-null, as there is no empty check here. The radii go to Fresco as
        // given, in pixels, with no dp conversion.
        Uri uri = Uri.parse(url);
        mSdvImg.setImageURI(uri);
        // Edits the rounding params already on the view's hierarchy and writes them back, so the
        // view must have rounding params set, e.g. from its layout or an earlier call.
        RoundingParams roundingParams = mSdvImg.getHierarchy().getRoundingParams();
        roundingParams.setCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
        mSdvImg.getHierarchy().setRoundingParams(roundingParams);

    }

    /**
     * 加载默认占位图
     * @param mContext
     * @param url
     * @param mSdv
     * @param img_placeholder
     */
    public static void loadImage(Context mContext, String url, SimpleDraweeView mSdv,
                                 int img_placeholder) {
        Uri uri = Uri.parse(url);
        mSdv.setImageURI(uri);
        // A fixed 3-pixel radius on every corner; the overlay colour paints the area outside the
        // rounded corners white instead of clipping it, so it only blends on a white background.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(3f); //单独设置圆角值
        roundingParams.setOverlayColor(mContext.getResources().getColor(R.color.white)); //设置圆角外的叠加颜色
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(mContext.getResources())
                .setFadeDuration(300)
                .setPlaceholderImage(img_placeholder)
                .setRoundingParams(roundingParams)
                .build();
        // The URI is set before the hierarchy is replaced; the new hierarchy brings the 300 ms
        // fade and the given placeholder drawable.
        mSdv.setHierarchy(hierarchy);
    }

    /**
     * 单独设置某个图片的四个圆角（左上、右上、右下、左下）圆角
     *
     * @param url
     * @param mSdvImg
     * @param topLeft
     * @param topRight
     * @param bottomRight
     * @param bottomLeft
     */
    public static void loadImage(Context mContext, String url, SimpleDraweeView mSdvImg, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        Uri uri = Uri.parse(url);
        // Each dp radius is converted with DensityUtils.dip2px before Fresco sees it, unlike the
        // float overload, which takes pixels.
        RoundingParams roundingParams = RoundingParams.fromCornersRadii(DensityUtils.dip2px(mContext, topLeft), DensityUtils.dip2px(mContext, topRight), DensityUtils.dip2px(mContext, bottomRight), DensityUtils.dip2px(mContext, bottomLeft));

        GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(mContext.getResources());
        if (roundingParams != null) {
            hierarchyBuilder.setRoundingParams(roundingParams);
        }
        // Placeholder, failure and retry images are all the launcher icon; CENTER_CROP fills the
        // view and cuts off overflow.
        GenericDraweeHierarchy hierarchy = hierarchyBuilder
                .setFadeDuration(300)
                .setPlaceholderImage(R.drawable.ic_launcher)
                .setFailureImage(R.drawable.ic_launcher)
                .setRetryImage(R.drawable.ic_launcher)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build();

        //图片请求类
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)//支持图片渐进式加载
                .build();

        // Tap-to-retry lets a failed load be restarted by tapping the view, which shows the retry
        // image meanwhile.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(true) //自动播放gif动画
                .setTapToRetryEnabled(true)//启用点击重试功能
                .build();

        // The hierarchy is attached before the controller so the controller draws into the new
        // hierarchy.
        mSdvImg.setHierarchy(hierarchy);
        mSdvImg.setController(controller);

    }

    /**
     * @param mSimpleDraweeView
     * @param iterations        迭代的次数,数 值越大,模糊效果越明显
     * @param blurRadius        模糊得半径像素.一般设置1~25之间,数值越大越模糊
     */
    public static void showUrlBlur(SimpleDraweeView mSimpleDraweeView, String url, int iterations, int blurRadius) {
        // Any exception while building the request, e.g. from Uri.parse on a null url, is printed
        // and swallowed, leaving the view unchanged.
        try {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url)) //设置图片资源(可以是http链接，项目中的drawable资源)
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(iterations, blurRadius)) //处理过程（这里是可以进行模糊功能）
                    .build();
            // Passing the current controller lets Fresco reuse it for the new blurred request
            // instead of allocating another.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(mSimpleDraweeView.getController())
                    .setImageRequest(request)
                    .build();
            mSimpleDraweeView.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
