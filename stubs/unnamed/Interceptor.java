// Stand-in name for okhttp3.Interceptor (R8-renamed): extends the real interface. The files implement
// intercept(OkHttpCacheProvider2) (the chain stand-in); the real intercept(Chain) hands on to it.
package unnamed;

public interface Interceptor extends okhttp3.Interceptor {
    /** okhttp3.Interceptor.intercept(chain), with the stand-in types. */
    Response intercept(OkHttpCacheProvider2 chain);

    @Override
    default okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) {
        Response response = intercept(new OkHttpCacheProvider2(chain));
        return response == null ? null : response.real;
    }
}
