package com.example.zxwzl.utlis.configuration;

import com.zhongjh.common.engine.ImageEngine;

/**
 * 交给选择器的 Glide 图片加载引擎（选择器用系统相册，自己画缩略图，未向引擎要求任何方法）
 */
public class Glide4Engine implements ImageEngine {
}
