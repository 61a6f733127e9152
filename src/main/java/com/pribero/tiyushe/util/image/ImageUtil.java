/*
 * Shrinks a bitmap in two stages: it re-encodes the bitmap as JPEG, lowering quality in proportion
 * to how far the encoded size exceeds maxSize kilobytes, then decodes those bytes again with a
 * power-style inSampleSize derived from the requested width and height.
 */
package com.pribero.tiyushe.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 图片工具
 */
public class ImageUtil {

    public static Bitmap compress(Bitmap bmp, int reqWidth, int reqHeight, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos); //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中

        // Integer division gives how many times the full-quality JPEG exceeds maxSize KB; e.g. 350
        // KB against 100 KB gives 3 and quality 100/3 = 33, while anything under twice the limit
        // gives 0 or 1 and keeps quality 100.
        int size = baos.toByteArray().length / (maxSize * 1024);
        if (size > 1) {
            baos.reset();//重置baos即清空baos；
            bmp.compress(Bitmap.CompressFormat.JPEG, 100 / size, baos);//根据压缩比例计算压缩质量，把压缩后的数据存放到baos中
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this decode returns no pixels and only fills outWidth and
        // outHeight.
        Bitmap tempBitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float ww = reqWidth;//设置宽度
        float hh = reqHeight;//设置高度
        //缩放比。取宽、高缩放比中较小的一个
        int be = 1; //be=1表示不缩放
        float w2 = (float) w / ww;
        float h2 = (float) h / hh;
        // The smaller of the two ratios is used so neither side drops below the request; e.g.
        // 2000x1000 against 500x500 gives ratios 4 and 2, so be is 2. A ratio under 1 truncates to
        // 0 and is raised back to 1.
        if (w2 > h2)
            be = (int) h2;
        else
            be = (int) w2;

        if (be <= 0) be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        tempBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, newOpts);
        return tempBitmap;
    }

}
