/*
 * Retrofit converter factory that builds, for every response type, a
 * CustomGsonResponseBodyConverter from one shared Gson and that type's adapter. Only response
 * bodies are handled here. Request bodies fall to the base class, which returns null, so Retrofit
 * asks the next factory.
 */
package com.calribex.pj.wyvc.android.base.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 返回数据经 CustomGsonResponseBodyConverter 转换：result 不为 OK 时抛出 ApiException
 */
public class CustomGsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new CustomGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}
