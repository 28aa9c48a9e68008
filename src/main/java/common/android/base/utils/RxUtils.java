package common.android.base.utils;

import io.reactivex.Maybe;
import io.reactivex.Single;

import timber.log.Timber;

public final class RxUtils {

  private RxUtils() {}

  /** The source with each of its errors logged; every subscriber runs it anew. */
  public static <T> Maybe<T> logErrors(Maybe<T> source) {
    return source.doOnError(Timber::w);
  }

  /** The source with each of its errors logged; every subscriber runs it anew. */
  public static <T> Single<T> logErrors(Single<T> source) {
    return source.doOnError(Timber::w);
  }
}
