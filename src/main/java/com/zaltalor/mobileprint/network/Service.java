package com.zaltalor.mobileprint.network;

import android.os.Looper;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.reflect.TypeToken;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.bean.ContentBean;
import com.zaltalor.mobileprint.bean.HttpBean;
import com.zaltalor.mobileprint.bean.ListInfoBean;
import com.zaltalor.mobileprint.bean.ResourceBean;

import db.CategoriesBean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Client of the content-template service. Each call is a GET below the base URL of the string
 * resource main_content_base_url; the answer is a JSON HttpBean whose data is emitted once. An
 * HTTP error status, an unreadable answer or an answer without data ends in onError.
 * <p>
 * A call made on a worker thread runs its request on the subscribing thread, so a caller can use
 * the result before it goes on (ContentFragment attaches each child's resources in turn this
 * way). A call made on the main thread, where network access is not allowed, runs on the io
 * scheduler and delivers on the main thread.
 */
public class Service {

    private static final int TIMEOUT_MS = 15 * 1000;

    /**
     * Content categories matching the query, e.g. type=resource.
     */
    public Flowable<List<CategoriesBean>> categories(HttpMap map) {
        return get("categories", map, TypeToken.getParameterized(List.class, CategoriesBean.class).getType());
    }

    /**
     * Resources matching the query, e.g. those of category_id.
     */
    public Flowable<ListInfoBean<ResourceBean>> resources(HttpMap map) {
        return get("resources", map, TypeToken.getParameterized(ListInfoBean.class, ResourceBean.class).getType());
    }

    /**
     * Detail of the resource with this id.
     */
    public Flowable<ContentBean> resourceDetail(String id, HttpMap map) {
        return get("resources/" + id, map, ContentBean.class);
    }

    private <T> Flowable<T> get(final String path, final HttpMap map, final Type dataType) {
        Flowable<T> flowable = Flowable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                String query = map.toQuery();
                String body = request(Utils.getApp().getString(R.string.main_content_base_url) + path
                        + (query.isEmpty() ? "" : "?" + query));
                HttpBean<T> bean = GsonUtils.fromJson(body, TypeToken.getParameterized(HttpBean.class, dataType).getType());
                if (bean == null || bean.getData() == null) {
                    throw new IOException("no data in answer of " + path);
                }
                return bean.getData();
            }
        });
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        return flowable;
    }

    /**
     * The UTF-8 body of a GET to url; throws for a status outside 2xx.
     */
    private String request(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("Accept", "application/json");
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            StringBuilder body = new StringBuilder();
            try (InputStream is = connection.getInputStream();
                 BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"))) {
                char[] buffer = new char[4096];
                int len;
                while ((len = reader.read(buffer)) != -1) {
                    body.append(buffer, 0, len);
                }
            }
            return body.toString();
        } finally {
            connection.disconnect();
        }
    }
}
