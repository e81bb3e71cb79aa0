package com.valberel.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit = null;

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
                    .baseUrl("https://api-host.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }

        return retrofit;
    }
}
