package common.android.base.utils;

import io.reactivex.Maybe;
import io.reactivex.Single;

public final class RxUtils {

  private RxUtils() {}

  /** The source run once, its result replayed to every later subscriber. */
  public static <T> Maybe<T> cache(Maybe<T> source) {
    return source.cache();
  }

  /** The source run once, its result replayed to every later subscriber. */
  public static <T> Single<T> cache(Single<T> source) {
    return source.cache();
  }
}
