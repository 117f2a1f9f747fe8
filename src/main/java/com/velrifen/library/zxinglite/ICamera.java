/*
 * Contract to expose the CameraX Camera, start and stop its preview, and release it.
 */
package com.velrifen.library.zxinglite;

import androidx.camera.core.Camera;

public interface ICamera
{
    /**
     * 获取Camera，可通过其调整焦距等
     */
    Camera getCamera ();

    /**
     * 启动相机预览
     */
    void startCamera ();

    /**
     * 停止相机预览
     */
    void stopCamera ();

    /**
     * 释放相机
     */
    void release ();
}
