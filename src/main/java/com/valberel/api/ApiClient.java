package com.valberel.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit = null;

    /**
     * The service's address: the system property "api.base.url" when set (runs on a machine
     * without the real server point it at a stand-in), else the live server.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "https://api-host.example/");

    /**
     * Builds the Retrofit instance on the first call and returns that same instance afterwards, so
     * every ApiInterface proxy made from it shares one OkHttp client.
     */
    public static Retrofit getClient() {

        if (retrofit == null) {
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

            OkHttpClient client = new OkHttpClient().newBuilder()
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .build();
        }

        return retrofit;
    }
}
