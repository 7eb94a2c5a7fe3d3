/*
 * Retrofit converter that checks the response envelope before decoding the body with the given
 * type adapter. The body is read once as a string. A non-null result other than "OK" ends the call
 * with an ApiException; anything else is read again from that string by the adapter.
 */
package com.calribex.pj.wyvc.android.base.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 描述：增加返回操作
 */
public class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    /**
     * 对返回数据进行处理
     *
     * @param value response data
     * @return data
     * @throws IOException
     */
    @Override
    public T convert(ResponseBody value) throws IOException {
        // A body can be consumed only once, so the text is kept and reused for both parses.
        String response = value.string();
        BaseEntity httpResponse = null;
        T data=null;
        try {
            // Parse failures are ignored and leave httpResponse null, so the adapter decides.
            httpResponse = gson.fromJson(response, BaseEntity.class);
        }catch (Exception e){

        }
        // For example, result "NG" with reason "-205" throws ApiException(cmd, "NG", "-205"),
        // while a missing result or "OK" goes on to the adapter.
        if (httpResponse != null && null!=httpResponse.getResult()&&!httpResponse.getResult().equals("OK")){
            //result不为OK时按接口错误抛出
            value.close();
            throw new ApiException(httpResponse.getCmd(),httpResponse.getResult(),httpResponse.getReason());
        }
        MediaType mediaType = value.contentType();
        // The string is encoded again with the body's charset, or UTF-8 if none is given, so the
        // reader decodes the same text.
        Charset charset = mediaType != null ? mediaType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
        ByteArrayInputStream bais = new ByteArrayInputStream(response.getBytes(charset));
        InputStreamReader reader = new InputStreamReader(bais, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            data= adapter.read(jsonReader);
        } finally {
            value.close();
        }
        return data;
    }
}
