package com.pribero.tiyushe.myinterface;

/**
 * 上传图片回调
 */
public interface UploadImageLisenter {
    //添加图片
    void addImage();
    //删除图片
    void deleteImage(int pos);
    //查看图片
    void LookImage(int pos);
}
