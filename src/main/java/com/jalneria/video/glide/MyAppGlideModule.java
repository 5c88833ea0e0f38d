/*
 * Tunes the builder passed to a(): a calculator built from the context supplies three defaults,
 * defaultMemoryCacheSize, defaultBitmapPoolSize and defaultArrayPoolSize. Global request options
 * prefer RGB_565 decoding, and the builder gets a new object for each default, sized at half that
 * default. c() returns false and b() leaves the registry untouched.
 */
package com.jalneria.video.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.b;
import com.bytedance.sdk.commonsdk.biz.proguard.a5.i;
import com.bytedance.sdk.commonsdk.biz.proguard.b4.c;
import com.bytedance.sdk.commonsdk.biz.proguard.k4.j;
import com.bytedance.sdk.commonsdk.biz.proguard.k4.k;
import com.bytedance.sdk.commonsdk.biz.proguard.l4.l;
import com.bytedance.sdk.commonsdk.biz.proguard.y4.a;

/**
 * Glide 全局配置
 */
@c
public class MyAppGlideModule extends a {
    @Override
    public void a(@NonNull Context context, @NonNull b builder) {
        //指定默认配置
        //根据手机配置调整内存缓存和 BitmapPool 大小
        l calculator = new l.a(context).a();
        int defaultMemoryCacheSize = calculator.d();
        int defaultBitmapPoolSize = calculator.b();
        int defaultArrayPoolSize = calculator.a();

        //配置全局加载请求参数
        builder.h(new i()
                //采用16位位图
                .D(com.bytedance.sdk.commonsdk.biz.proguard.g4.b.PREFER_RGB_565)
        );

        //内存缓存、Bitmap 池和数组池均取默认大小的一半
        builder.q(new com.bytedance.sdk.commonsdk.biz.proguard.l4.i(defaultMemoryCacheSize / 2));
        // Integer division halves each default and drops any odd remainder, so a default of 1001
        // becomes 500.
        builder.e(new k(defaultBitmapPoolSize / 2));
        builder.d(new j(defaultArrayPoolSize / 2));
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public void b(Context context, com.bumptech.glide.a glide, Registry registry) {
    }
}
