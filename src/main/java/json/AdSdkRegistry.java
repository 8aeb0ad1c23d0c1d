package json;

import com.google.gson.Gson;

/** The Gson instance the ad back end's JSON contexts share. */
public final class AdSdkRegistry {
    public final Gson gson;

    public AdSdkRegistry(Gson gson) {
        this.gson = gson;
    }
}
