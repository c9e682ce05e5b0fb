/*
 * Each subscription opens its own connection, writes the &-joined URL-encoded pairs as the body,
 * and errors with an IOException on any status but 200.
 */
package rxhttp.wrapper.param;

import android.net.Uri;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Stand-in for RxHttp (not served): a form POST to the base URL on an io thread, read by Gson. */
public class RxHttp {

  private static String baseUrl = "";
  private final String url;
  private final StringBuilder form = new StringBuilder();

  private RxHttp(String url) {
    this.url = url;
  }

  public static void init(String url) {
    baseUrl = url;
  }

  public static RxHttp postForm(String url) {
    return new RxHttp(baseUrl + url);
  }

  public RxHttp add(String key, Object value) {
    form.append(form.length() == 0 ? "" : "&").append(Uri.encode(key)).append('=').append(Uri.encode(String.valueOf(value)));
    return this;
  }

  public <T> Observable<T> asClass(Class<T> type) {
    return Observable.fromCallable(() -> {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setConnectTimeout(5000);
      connection.setDoOutput(true);
      connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        throw new IOException(url + " answered " + connection.getResponseCode());
      }
      return new Gson().fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8), type);
    }).subscribeOn(Schedulers.io());
  }
}
