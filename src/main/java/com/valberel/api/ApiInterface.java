/*
 * Declares the Retrofit calls against the server's single PHP endpoint, which Retrofit turns into
 * HTTP requests at run time. Almost every call names its server action through a "method" value:
 * form-encoded POST fields for most calls, multipart text parts for the two uploads, and a query
 * parameter for getType. Typed calls are decoded by Gson into model classes. The calls declared as
 * Object come back as Gson's generic maps, lists, strings and doubles, which callers must pick
 * apart themselves.
 */
package com.valberel.api;

import com.valberel.model.CompletedFiles;
import com.valberel.model.FileUpload;
import com.valberel.model.GeneralModel;
import com.valberel.model.MyFileModel;
import com.valberel.model.OrderByIdModel;
import com.valberel.model.TypesModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiInterface {
    @FormUrlEncoded
    @POST("/api/webservice.php")
    Call<Object> login(@Field("method") String method , @Field("email") String username , @Field("password") String password ,
                       @Field("login") String login, @Field("device_id") String deviceId);


    @FormUrlEncoded
    @POST("/api/webservice.php")
    Call<Object> register(@Field("first_name") String fname , @Field("last_name") String lname ,
                          @Field("email") String email , @Field("password") String password ,
                          @Field("mobile") String mobile , @Field("method") String method,
                          @Field("telephone_prefix") String telephone_prefix, @Field("country") String country,
                          @Field("iso_code") String iso_code,@Field("device_id") String deviceId);


    @FormUrlEncoded
    @POST("/api/webservice.php")
    Call<GeneralModel> forgotPassword(@Field("method") String method , @Field("user_email") String user_email);

    @FormUrlEncoded
    @POST("/api/webservice.php")
    Call<GeneralModel> resetPassword(@Field("method") String method , @Field("user_password") String user_password ,
                                 @Field("otp") String otp);

    /**
     * The new password travels under the wire name "user_password"; the form name in each
     * annotation, not the Java parameter name, is what the server receives.
     */
    @FormUrlEncoded
    @POST("/api/webservice.php")
    Call<GeneralModel> setPassword(@Field("method") String method , @Field("old_password") String old_password ,
                                @Field("user_password") String new_password , @Field("user_id") String id ,
                                    @Field("accesstoken") String accesstoken);

    @Multipart
    @POST("/api/webservice.php")
    Call<MyFileModel> uploadPaper(@Part("method") RequestBody method ,
                                  @Part MultipartBody.Part[] paper ,
                                  @Part("file_name") RequestBody file_name,
                                  @Part("file_word_no") RequestBody file_word_no ,
                                  @Part("order_id") RequestBody order_id ,
                                  @Part("writer_order_status") RequestBody writer_order_status ,
                                  @Part("comment") RequestBody comment ,
                                  @Part("user_id") RequestBody id ,
                                  @Part("accesstoken") RequestBody accesstoken);

    @FormUrlEncoded
    @POST("/api/webservice.php")
    Call<Object> getOrder(@Field("method") String method , @Field("user_id") String user_id ,
                          @Field("accesstoken") String accesstoken);

    /**
     * A null method is dropped from the query string, which would send the request with no action
     * at all.
     */
    @GET("/api/webservice.php")
    Call<TypesModel> getType(@Query("method") String method);

    @FormUrlEncoded
    @POST("/api/webservice.php")
    Call<GeneralModel> updateProfile(@Field("method") String method , @Field("accesstoken") String accesstoken ,
                              @Field("user_id") String id , @Field("fullname") String Name,
                              @Field("telephone") String mob , @Field("iso_code") String iso_code);


    /**
     * The writer_id argument is sent under the form name "user_id".
     */
    @FormUrlEncoded
    @POST("/api/webservice.php")
    Call<GeneralModel> sendFeedback(@Field("method") String method ,@Field("accesstoken") String accesstoken ,
                @Field("user_id") String writer_id, @Field("feedback") String feedback);


    /**
     * Each filter is optional on the client side: a null argument leaves that field out of the
     * request, while an empty string still sends the field with no value.
     */
    @FormUrlEncoded
    @POST("/api/webservice.php")
    Call<Object> getOrderStatusWise(@Field("method") String method ,
                                    @Field("user_id") String user_id,
                                    @Field("accesstoken") String accesstoken,
                                    @Field("payment_status") String payment_status ,
                                    @Field("order_type") String order_type,
                                    @Field("assigned_date_from") String assigned_date_from ,
                                    @Field("assigned_date_to") String assigned_date_to ,
                                    @Field("spec_month_year") String spec_month_year,
                                    @Field("date_filter_type") String date_filter_type);

    @FormUrlEncoded
    @POST("/api/webservice.php")
    Call<OrderByIdModel> getOrderById(@Field("method") String method , @Field("user_id") String id ,
                                      @Field("order_id") String order_id , @Field("accesstoken") String accesstoken);

    @FormUrlEncoded
    @POST("/api/webservice.php")
    Call<CompletedFiles> getCompletedFiles(@Field("method") String method , @Field("user_id") String id ,
                                      @Field("accesstoken") String accesstoken, @Field("order_id") String order_id );

    /**
     * The user_id argument is sent as "writer_id", unlike the other calls, which send it as
     * "user_id".
     */
    @FormUrlEncoded
    @POST("/api/webservice.php")
    Call<GeneralModel> applyJob(@Field("method") String method , @Field("writer_id") String user_id ,
                                @Field("order_id") String order_id ,
                                @Field("writer_comments") String writer_comments ,
                                @Field("rating") String rating , @Field("accesstoken") String accesstoken);

    @FormUrlEncoded
    @POST("/api/webservice.php")
    Call<GeneralModel> cancelApplication(@Field("method") String method , @Field("user_id") String user_id ,
                                         @Field("order_id") String order_id , @Field("accesstoken") String accesstoken);

    /**
     * Only the action and the user id are sent; unlike the other account calls, no access token is
     * included.
     */
    @FormUrlEncoded
    @POST("/api/webservice.php")
    Call<GeneralModel> logout(@Field("method") String method , @Field("user_id") String id);

    @Multipart
    @POST("/api/webservice.php")
    Call<FileUpload> uploadNewFile(@Part("method") RequestBody method , @Part MultipartBody.Part[] paper ,
                                    @Part("order_id") RequestBody order_id , @Part("user_id") RequestBody id ,
                                    @Part("accesstoken") RequestBody accesstoken);

    /**
     * The action travels in the URL query rather than a form field. The path has no leading slash,
     * so it resolves against the base URL's own path, while the leading-slash paths above resolve
     * from the host root. Both forms reach the same endpoint only while the base URL's path is
     * "/", as it is for the default address.
     */
    @FormUrlEncoded
    @POST("api/webservice.php?method=deleteOrder")
    Call<GeneralModel> deleteOrder(@Field("accesstoken") String accesstoken ,@Field("user_id") String  user_id ,
                                       @Field("order_id") String order_id);
}
