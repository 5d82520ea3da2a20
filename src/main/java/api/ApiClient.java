package api;

import android.os.Handler;
import android.os.Looper;

import com.galtetor.mystreaming.AppConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static ApiService service = null;
    private static String serviceUrl = null;

    // Rebuilt when AppConfig.BASE_URL changes (tests point it at the stand-in server).
    public static synchronized ApiService getService() {
        if (service == null || !AppConfig.BASE_URL.equals(serviceUrl)) {
            serviceUrl = AppConfig.BASE_URL;
            service = new Retrofit.Builder()
                    .baseUrl(serviceUrl + "/")
                    // Replies run on the main thread, as Retrofit does on a device.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
