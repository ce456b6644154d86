/*
 * A single shared loader hands out a new Request for each load call. error and placeholder only
 * record resource ids on that Request, and into passes the model and both ids to Glide in one
 * chain.
 */
package com.weltario.lib.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads a URL or a resource into an ImageView through Glide: load(...).error(...).placeholder(...).into(view). */
public class CommonImageLoader {
    private static final CommonImageLoader INSTANCE = new CommonImageLoader();

    public static CommonImageLoader getInstance() {
        return INSTANCE;
    }

    public Request load(Object model) {
        return new Request(model);
    }

    public static class Request {
        private final Object model;
        /**
         * Both ids stay 0 when not set and are passed to Glide unchanged.
         */
        private int error;
        private int placeholder;

        Request(Object model) {
            this.model = model;
        }

        public Request error(int resId) {
            this.error = resId;
            return this;
        }

        public Request placeholder(int resId) {
            this.placeholder = resId;
            return this;
        }

        public void into(ImageView view) {
            // Glide.with(view) scopes the load to the view's host, so Glide can stop the load when
            // that host goes away.
            Glide.with(view).load(model).error(error).placeholder(placeholder).into(view);
        }
    }
}
