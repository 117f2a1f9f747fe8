package com.velrifen.library.zxinglite;

/**
 * 相机管理接口
 */
public interface ICameraControl
{
    /**
     * 放大
     */
    void zoomIn ();

    /**
     * 缩小
     */
    void zoomOut ();

    /**
     * 线性放大
     */
    void lineZoomIn ();

    /**
     * 线性缩小
     */
    void lineZoomOut ();

    /**
     * 按线性值设置缩放
     */
    void lineZoomTo (float linearZoom);

    /**
     * 设置缩放比例
     */
    void zoomTo (float zoomRatio);

    /**
     * 是否支持闪光灯
     */
    boolean hasFlashUnit ();

    /**
     * 是否开启闪光灯
     */
    boolean isTorchEnabled ();

    /**
     * 启用或关闭闪光灯
     */
    void enableTorch (boolean torch);
}
