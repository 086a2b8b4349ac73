/*
 * Retrofit service declaring form-encoded POST endpoints for streaming URLs, languages, payments,
 * and the recent, purchased and home channel lists. Each method has the JVM shape of a Kotlin
 * suspend function. Retrofit treats the trailing Continuation as the suspension point and resumes
 * it with the Response. The Object return carries the suspension marker or the result. Each call
 * sends the given map as URL-encoded form fields, with the path resolved against the base URL of
 * whichever Retrofit instance creates this interface.
 */
package com.evnevio.android.network;

import app.data.model.ChannelResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import app.network.model.PaymentData;

import retrofit2.Response;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {


    /**
     * With Response<Object> the body type is left unspecified, so callers must interpret it
     * themselves. The PaymentData and ChannelResponse endpoints below are instead typed by the
     * converter.
     */
    @FormUrlEncoded
    @POST("getStreamingURLList")
    Object getStreamingURLList(@FieldMap Map<String, String> map, Continuation<? super Response<Object>> co);

    @FormUrlEncoded
    @POST("getLanguages")
    Object getLanguageList(@FieldMap Map<String, String> map, Continuation<? super Response<Object>> co);

    @FormUrlEncoded
    @POST("letsPayForSinglePackage")
    Object paymentComplete(@FieldMap Map<String, String> map, Continuation<? super Response<Object>> co);

    @FormUrlEncoded
    @POST("getPaymentData")
    Object getPaymentData(@FieldMap Map<String, String> map, Continuation<? super Response<PaymentData>> co);

    @FormUrlEncoded
    @POST("getRecentVideo")
    Object getRecentVideoList(@FieldMap Map<String, String> map, Continuation<? super Response<ChannelResponse>> co);

    @FormUrlEncoded
    @POST("getPaidChannel")
    Object getPurchasedList(@FieldMap Map<String, String> map, Continuation<? super Response<ChannelResponse>> co);

    @FormUrlEncoded
    @POST("getHomeData")
    Object getHomeData(@FieldMap Map<String, String> map, Continuation<? super Response<ChannelResponse>> co);

    @FormUrlEncoded
    @POST("letsPayForAds")
    Object removeAdsPaymentComplete(@FieldMap Map<String, String> map, Continuation<? super Response<Object>> co);

    @FormUrlEncoded
    @POST("letsCheckout")
    Object bucketPaymentComplete(@FieldMap Map<String, String> map, Continuation<? super Response<Object>> co);

}
