/*
 * Retrofit declaration of the backend endpoints. Each method becomes an HTTP call under the base
 * URL and always sends the api key first: as a form field on POST calls and as a query parameter
 * on GET calls. Account calls (login, register, change password) and the two play trackers reply
 * with a CallbackUser, while channel listings and search reply with CallbackChannel.
 */
package api;

import com.galtetor.mystreaming.callbacks.CallbackCategories;
import com.galtetor.mystreaming.callbacks.CallbackChannel;
import com.galtetor.mystreaming.callbacks.CallbackSettings;
import com.galtetor.mystreaming.callbacks.CallbackUser;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * The form field named email carries the username argument.
     */
    @FormUrlEncoded
    @POST("api/login")
    Call<CallbackUser> login(@Field("api_key") String apiKey, @Field("email") String username, @Field("password") String password, @Field("device") String device);

    @FormUrlEncoded
    @POST("api/register")
    Call<CallbackUser> register(@Field("api_key") String apiKey, @Field("name") String name, @Field("password") String password, @Field("email") String email);

    @GET("api/settings")
    Call<CallbackSettings> getSettings(@Query("api_key") String apiKey);

    @GET("api/categories")
    Call<CallbackCategories> getCategories(@Query("api_key") String apiKey);

    /**
     * Paged listing: page and count choose the slice. The by-category variant below adds
     * category_id in front of them.
     */
    @GET("api/channels")
    Call<CallbackChannel> getChannels(@Query("api_key") String apiKey, @Query("page") int page, @Query("count") int count);

    @GET("api/channels")
    Call<CallbackChannel> getChannelsByCategory(@Query("api_key") String apiKey, @Query("category_id") int categoryId, @Query("page") int page, @Query("count") int count);

    /**
     * Form-encoded POST that reports a play of a channel's first link. Its reply is parsed as a
     * CallbackUser; the second-link call below works the same way.
     */
    @FormUrlEncoded
    @POST("api/link1_play")
    Call<CallbackUser> trackLink1Play(@Field("api_key") String apiKey, @Field("channel_id") int channelId);

    @FormUrlEncoded
    @POST("api/link2_play")
    Call<CallbackUser> trackLink2Play(@Field("api_key") String apiKey, @Field("channel_id") int channelId);

    @GET("api/search")
    Call<CallbackChannel> searchChannels(@Query("api_key") String apiKey, @Query("query") String query);

    /**
     * Sends the email with both the old and the new password as form fields, and parses the reply
     * as a CallbackUser.
     */
    @FormUrlEncoded
    @POST("api/change_password")
    Call<CallbackUser> changePassword(@Field("api_key") String apiKey, @Field("email") String email, @Field("old_password") String oldPassword, @Field("new_password") String newPassword);
}
